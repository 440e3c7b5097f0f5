/*
 * Holds one daytime's total and connected call counts, all as Strings.
 */
package com.tortevik.wcy.employee.administration.data.entity

data class CallLogItem(
    var daytime:String,
    var total_num:String,
    var connect_num:String
)
