/*
 * Holds one page of CompanyPlanItem entries, with current and last page numbers and a total count.
 */
package com.tortevik.module_clockin.data.entity

data class CompanyPlanIndexEntity(
    var current_page: Int,
    var last_page: Int,
    var list: List<CompanyPlanItem>,
    var total: Int
)
