package com.tortevik.module_call.data.entity

/**
 * 集团:call获取来电信息
 */
data class GroupCallInComingInfoBean(
    var show_status: Int,
    var custom_name: String?
)
