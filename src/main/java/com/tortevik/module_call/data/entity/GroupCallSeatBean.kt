/*
 * Holds a nullable list of GroupCallSeatItem entries, so null is a separate case from an empty
 * list.
 */
package com.tortevik.module_call.data.entity

data class GroupCallSeatBean(
    var data: List<GroupCallSeatItem>?
)
