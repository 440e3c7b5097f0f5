/*
 * A mutable data class for one user's call statistics. Every count, duration and proportion is a
 * String, so it must be parsed before any arithmetic.
 */
package com.tortevik.wcy.employee.administration.data.entity

data class CallLogChartDetailedItem(
    var id:String,
    var user_id:String,
    var user_nickname:String,
    var mobile:String,
    var total_num:String,
    var connect_num:String,
    var valid_duration:String,
    var call_duration:String,
    var proportion:String
)
