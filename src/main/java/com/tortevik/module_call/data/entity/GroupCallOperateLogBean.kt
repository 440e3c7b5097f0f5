/*
 * Holds a nullable list of GroupCallOperateLogItem entries, so null must be handled apart from an
 * empty list.
 */
package com.tortevik.module_call.data.entity

data class GroupCallOperateLogBean(
    var data: List<GroupCallOperateLogItem>?
)
