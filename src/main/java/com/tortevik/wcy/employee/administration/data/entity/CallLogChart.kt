/*
 * A mutable data class that pairs per-day CallLogItem rows with string totals for all calls,
 * connected calls and a proportion.
 */
package com.tortevik.wcy.employee.administration.data.entity

data class CallLogChart(
    var list:List<CallLogItem>,
    var sum_total_num:String,
    var sum_connect_num:String,
    var proportion:String,
)
