/*
 * Immutable record of nine non-null strings; even id and is_show are text, so callers parse them.
 */
package com.tortevik.wcy.employee.task.data.entity

data class DynamicField(
    val company_id: String,
    val create_time: String,
    val custom_type: String,
    val field_name: String,
    val field_short: String,
    val field_type: String,
    val id: String,
    val is_show: String,
    val update_time: String
)
