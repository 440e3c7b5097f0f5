/*
 * Holds one page of plan items; the total and page counters are strings.
 */
package com.tortevik.module_clockin.data.entity

data class PlanIndexEntity(
    var list: MutableList<PlanItem>,
    var total: String,
    var last_page: String,
    var current_page: String
)
