/*
 * Holds a list of EmployeeTargetData under the single data_arr property.
 */
package com.tortevik.wcy.home.data.entity

data class DataArr(
    val data_arr: List<EmployeeTargetData>,
)
