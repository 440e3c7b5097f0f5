/*
 * Immutable record holding a keyed field name, a nullable value of any type and a display flag.
 */
package com.tortevik.wcy.employee.task.data.entity

data class AssemblyData(
    val field_tb_key: String,
    val field_name: String,
    val field_value: Any?,
    val isShow: Boolean
)
