package com.tortevik.wcy.employee.administration.data.entity

/**
 * min is an Int here, unlike the String min in PersonnelVoice.
 */
class IxmeLinInfo(
    val user_id: Int,//人员ID
    val min: Int,//剩余分钟
    val user_nickname: String,//名字
    val mobile: String,//手机号
    val role_name: String//职位名字
)
