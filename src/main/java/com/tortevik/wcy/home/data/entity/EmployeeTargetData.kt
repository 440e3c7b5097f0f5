/*
 * One target row: a title, three number strings and an Int is_complete flag.
 */
package com.tortevik.wcy.home.data.entity

data class EmployeeTargetData(
    val title: String,
    val num: String,
    val new_num: String,
    val abs_num: String,
    val is_complete: Int,
)
