/*
 * Pairs a user with a custom entry and its visit count; visit_count is a String, not a number.
 */
package com.tortevik.module_clockin.data.entity

data class CustomVisitStatisticsItem(var user_id: String,
                                     var custom_id: String,
                                     var visit_count: String,
                                     var user_nickname: String,
                                     var custom_name: String)
