/*
 * Detail record for one reminder, adding creator, customer type, status and grade names, and its
 * list of remind-package Staff entries.
 */
package com.tortevik.wcy.employee.remind.data.entity

class RemindInfoBean(
    val id: Int,
    val user_id: Int,
    val customer_id: Int,
    val content: String,
    val customer_name: String,
    val custom_type: Int,
    val remind_start_time: Long,
    val remind_end_time: Long,
    val create_name: String,
    val custom_status_name: String,
    val custom_grade_name: String,
    val user_list: List<Staff>
)
