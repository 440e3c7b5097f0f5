/*
 * A mutable data class for one page of CallLogChartDetailedItem rows, with Int total, last_page
 * and current_page for paging.
 */
package com.tortevik.wcy.employee.administration.data.entity

data class CallLogChartDetailed(
    var list:List<CallLogChartDetailedItem>,
    var total:Int,
    var last_page:Int,
    var current_page:Int

)
