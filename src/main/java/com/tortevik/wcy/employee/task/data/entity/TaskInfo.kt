/*
 * Wraps a single list of Info entries with no paging fields.
 */
package com.tortevik.wcy.employee.task.data.entity

data class TaskInfo(
    val list: List<Info>
)
