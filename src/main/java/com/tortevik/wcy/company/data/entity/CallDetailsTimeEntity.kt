/*
 * Label string with a checked flag that defaults to unchecked.
 */
package com.tortevik.wcy.company.data.entity

data class CallDetailsTimeEntity(
    var typeStr: String,
    var isChecked: Boolean = false
)
