/*
 * Carries a single non-null integer status, and as a data class it is compared by value.
 */
package com.tortevik.module_call.data.entity

data class GroupCallTaskFuncOpenBean(
    var status: Int
)
