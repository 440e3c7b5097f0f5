/*
 * Same paging shape as TaskDetail, but rows are typed TaskDetailList and non-null.
 */
package com.tortevik.wcy.employee.task.data.entity

data class TaskUnConnectDetail(
    val total: String,
    val last_page: Int,
    val current_page: String,
    val list: List<TaskDetailList>,
    val field: List<DynamicField>
)
