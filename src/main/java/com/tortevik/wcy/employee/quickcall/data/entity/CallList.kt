/*
 * One call log row; show_status 0 means the mobile is copied unmasked.
 */
package com.tortevik.wcy.employee.quickcall.data.entity

data class CallList(
    val id: Int,
    val mobile: String,
    val custom_name: String,
    val company_name: String,
    val call_status: Int,
    val call_num: Int,
    val update_time: Long,
    val call_duration: String,
    val show_status: Int,
    val custom_type: Int
)
