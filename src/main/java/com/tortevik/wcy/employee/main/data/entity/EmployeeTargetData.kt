package com.tortevik.wcy.employee.main.data.entity

/**
 *   目标实体类
 */
data class EmployeeTargetData(
    val title: String,
    val num: String,
    val new_num: String,
    val abs_num: String,
    val is_complete:Int
)
