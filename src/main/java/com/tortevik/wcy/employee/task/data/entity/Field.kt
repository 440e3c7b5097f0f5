/*
 * Immutable field name, short name and string value; equality compares all three.
 */
package com.tortevik.wcy.employee.task.data.entity

data class Field(
    val field_name: String,
    val field_short: String,
    val value: String
)
