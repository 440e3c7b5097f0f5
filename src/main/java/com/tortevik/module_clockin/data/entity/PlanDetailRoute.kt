/*
 * Holds one stop of a plan, pairing its planned address and coordinates with the recorded visit
 * time and address.
 */
package com.tortevik.module_clockin.data.entity

data class PlanDetailRoute(
    var id: String,
    var create_time: Long,
    var plan_id: String,
    var custom_id: String,
    var custom_name: String,
    var user_id: String,
    var addr: String,
    var lng: Double,
    var lat: Double,
    var visit_time: Long,
    var visit_addr: String,
    var remark: String
)
