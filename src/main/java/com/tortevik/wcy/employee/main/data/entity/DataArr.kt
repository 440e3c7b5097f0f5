/*
 * Holds the target list as data_arr; TargetInfo nests it as target_arr.
 */
package com.tortevik.wcy.employee.main.data.entity

data class DataArr(
    val data_arr: List<EmployeeTargetData>
)
