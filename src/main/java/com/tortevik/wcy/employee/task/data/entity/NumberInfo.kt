/*
 * Immutable record of three Int and three String properties, with value-based equality.
 */
package com.tortevik.wcy.employee.task.data.entity

data class NumberInfo(
    val id: Int,
    val task_id: Int,
    val show_status: Int,
    val mobile: String,
    val company_name: String,
    val custom_name: String
)
