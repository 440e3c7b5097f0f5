package com.tortevik.wcy.employee.administration.data.entity

/**
 * valid_time is a Long, so it holds values beyond Int range.
 */
class IxmeLinPersonnelInfo(
    val user_id: Int,//用户ID
    val free_min: Int,//剩余时长
    val voice_name: String,//话术包名字
    val valid_time: Long,//过期时间
)
