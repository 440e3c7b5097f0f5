/*
 * Holds a name, a client name, a show-title flag and an integer type.
 */
package com.tortevik.module_clockin.data.entity

data class TodaySplanEntity(
    var name: String,
    var client_name: String,
    var is_show_title: Boolean,
    var type: Int
)
