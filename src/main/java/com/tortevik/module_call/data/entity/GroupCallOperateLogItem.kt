/*
 * One log record where only id is non-null, and data-class equality compares all five fields.
 */
package com.tortevik.module_call.data.entity

data class GroupCallOperateLogItem(
    var id: Int,
    var username: String?,
    var create_time: String?,
    var operation: String?,
    var message: String?
)
