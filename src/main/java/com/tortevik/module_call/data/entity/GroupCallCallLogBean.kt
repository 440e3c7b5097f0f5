/*
 * Wrapper for a list of call-log items that may be null.
 */
package com.tortevik.module_call.data.entity

data class GroupCallCallLogBean(
    var data: List<GroupCallCallLogItem>?
)
