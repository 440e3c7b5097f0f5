/*
 * One record where id and son_status are non-null, and both text fields may be null.
 */
package com.tortevik.module_call.data.entity

data class GroupCallSeatItem(
    var id: Int,
    var mobile: String?,
    var user_nickname: String?,
    var son_status: Int
)
