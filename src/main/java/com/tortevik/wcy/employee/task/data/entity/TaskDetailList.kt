/*
 * One customer entry within a task, carrying status and grade as both codes and display names,
 * plus a call count.
 */
package com.tortevik.wcy.employee.task.data.entity

data class TaskDetailList(
    val id: String,
    val task_id: String,
    val show_status: Int,
    val user_id: String,
    val mobile: String,
    val custom_status: String,
    val custom_grade: String,
    val company_name: String,
    val custom_name: String,
    val sex: String,
    val update_time: Long,
    val custom_status_name: String,
    val custom_grade_name: String,
    val call_number: Int
)
