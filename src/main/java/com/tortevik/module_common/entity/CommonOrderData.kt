/*
 * Holds a name and type with a mutable check flag toggled in place.
 */
package com.tortevik.module_common.entity

data class CommonOrderData(
    val name: String,
    val type: String,
    var check: Boolean
)
