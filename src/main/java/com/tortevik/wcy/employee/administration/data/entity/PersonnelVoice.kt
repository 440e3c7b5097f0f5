package com.tortevik.wcy.employee.administration.data.entity

/**
 * min is a String here, unlike the Int min in IxmeLinInfo.
 */
class PersonnelVoice(
        val user_id: Int,//人员ID
        val min: String,//剩余分钟
        val user_nickname: String,//名字
        val mobile: String,//手机号
        val voice_name: String//套餐名字
)
