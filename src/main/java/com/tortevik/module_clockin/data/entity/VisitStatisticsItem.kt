/*
 * Holds one user's visit count for statistics, with the count kept as a string.
 */
package com.tortevik.module_clockin.data.entity

data class VisitStatisticsItem(
    var user_id:String,
    var visit_count:String,
    var user_nickname:String
)
