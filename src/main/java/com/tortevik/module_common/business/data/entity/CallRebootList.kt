/*
 * Wraps a list of CallRebootItem entries in a single value.
 */
package com.tortevik.module_common.business.data.entity

data class CallRebootList(
    var list : List<CallRebootItem>
)
