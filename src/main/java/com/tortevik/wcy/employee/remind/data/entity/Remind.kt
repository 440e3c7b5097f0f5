/*
 * One reminder row for RemindAdapter, with times in seconds and an end of 0 showing no end.
 */
package com.tortevik.wcy.employee.remind.data.entity

class Remind(
    val id: Int,
    val user_id: Int,
    val customer_id: Int,
    val content: String,
    val remind_start_time: Long,
    val remind_end_time: Long,
    val colour: String,
    val is_show: Int,
    val customer_mobile: String,
    val customer_name: String,
)
