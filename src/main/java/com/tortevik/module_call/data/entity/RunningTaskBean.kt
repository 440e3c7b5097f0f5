/*
 * Describes a task and its group; every field is nullable and mutable.
 */
package com.tortevik.module_call.data.entity

data class RunningTaskBean(
    var id: Int?,
    var name: String?,
    var group_id: Int?,
    var group_name: String?
)
