/*
 * One page of failed-call summaries; unlike TaskDetail, its list is non-null.
 */
package com.tortevik.wcy.employee.task.data.entity

data class TaskFailedCall(
    val total: String,
    val last_page: Int,
    val current_page: String,
    val list: List<TaskFailedCallList>
)
