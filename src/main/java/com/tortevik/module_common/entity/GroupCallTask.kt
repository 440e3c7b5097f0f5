/*
 * Holds a task's id, group id, and nullable task and group names.
 */
package com.tortevik.module_common.entity

data class GroupCallTask(
    var id: Int,
    var group_id: Int,
    var name: String?,
    var group_name: String?,
)
