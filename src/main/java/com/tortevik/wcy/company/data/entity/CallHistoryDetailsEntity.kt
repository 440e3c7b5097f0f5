/*
 * Holds one call-history record as a mutable data class: the record's fields are plain strings,
 * while defaulted fields carry playback state and four trailing nullable fields may be null.
 */
package com.tortevik.wcy.company.data.entity

/**
 * Equality and hash cover every constructor property, including isPlay and progress, so changing
 * playback state changes both. The last four parameters have no defaults and follow defaulted
 * ones, so callers must pass them, usually by name.
 */
data class CallHistoryDetailsEntity(
    var call_duration: String,
    var call_id: String,
    var caller: String,
    var contacts_name: String,
    var create_time: String,
    var custom_grade: String,
    var custom_grade_name: String,
    var custom_id: String,
    var custom_name: String,
    var custom_status: String,
    var custom_status_name: String,
    var custom_type: String,
    var customer_name: String,
    var department_name: String,
    var id: String,
    var minute: String,
    var mobile: String,
    var mobile_city: String,
    var number_source: String,
    var record_url: String,
    var task_id: String,
    var task_name: String,
    var user_id: String,
    var user_nickname: String,
    var isPlay: Boolean = false,
    var progress:Int=0,
    var call_duration_all:String="",
    var  maxProgeress:Int=0,

    var callee_duration: String?,//被叫号码通话时长
    var caller_duration: String?,//主叫号码通话时长
    var call_status: Int?,//呼叫情况
    var result_desc: String?,//结果描述
)
