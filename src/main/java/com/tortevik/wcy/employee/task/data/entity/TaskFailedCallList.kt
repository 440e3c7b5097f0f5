/*
 * One failed-call category: its status code, display name and count, all strings.
 */
package com.tortevik.wcy.employee.task.data.entity

data class TaskFailedCallList(
    val missed_status: String,
    val num: String,
    val missed_name: String
)
