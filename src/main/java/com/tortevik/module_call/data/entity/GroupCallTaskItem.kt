/*
 * One task record where only name is nullable, the counts are Int and create_time is a Long.
 */
package com.tortevik.module_call.data.entity

data class GroupCallTaskItem(
    var id: Int,
    var group_id: Int,
    var name: String?,
    var status: Int,
    var called_number_count: Int,
    var number_count: Int,
    var extension_count: Int,
    var create_time: Long
)
