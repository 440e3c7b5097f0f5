/*
 * Holds one customer stop on a route plan, with the planned location and time beside the recorded
 * visit's location, image, status and time.
 */
package com.tortevik.module_clockin.data.entity

/**
 * Coordinates are kept as strings and times as Long values.
 */
data class PlanRouteDetail(
    var actual_visit_time: Long,
    var addr: String,
    var create_time: Long,
    var custom_id: Int,
    var custom_mobile: String,
    var custom_name: String,
    var id: Int,
    var lat: String,
    var lng: String,
    var plan_id: Int,
    var remark: String,
    var user_id: Int,
    var visit_addr: String,
    var visit_img: String,
    var visit_lat: String,
    var visit_lng: String,
    var visit_status: Int,
    var visit_time: Long
)
