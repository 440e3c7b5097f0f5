/*
 * Maps each filter kind (select, date, search) to an integer code.
 */
package com.tortevik.module_common.entity

/**
 * 筛选数据Type
 */
enum class FilterType(val type: Int) {
    SELECT(0),
    DATE(1),
    SEARCH(2)
}
