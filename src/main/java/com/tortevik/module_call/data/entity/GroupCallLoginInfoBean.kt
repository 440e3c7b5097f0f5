package com.tortevik.module_call.data.entity

/**
 * 集团:call获取登录用户信息
 */
data class GroupCallLoginInfoBean(
    var id: Int,
    var group_id: Int,
    var name: String?,
    var hash_key: String?,
    var password: String?,
    var user_agent: String?,
    var status: Int,
    var son_status: Int,
    var fs_uri: String?
)
