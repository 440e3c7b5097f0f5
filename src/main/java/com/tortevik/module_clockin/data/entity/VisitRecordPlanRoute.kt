/*
 * Holds one stop of a visit plan: the customer, the planned location and time, and what was
 * recorded when the visit actually happened.
 */
package com.tortevik.module_clockin.data.entity

data class VisitRecordPlanRoute(
    var actual_visit_time: Long,
    var addr: String,
    var create_time: Long,
    var custom_id: String,
    var custom_name: String,
    var id: String,
    var lat: String,
    var lng: String,
    var mobile: String,
    var plan_id: String,
    var remark: String,
    var user_id: String,
    var visit_addr: String,
    var visit_img: String,
    var visit_lat: String,
    var visit_lng: String,
    var visit_status: Int,
    var visit_time: Long
) {
    /**
     * Declared in the class body, so it is left out of equals, hashCode, copy and toString, and
     * starts false on every instance.
     */
    var isSelf = false
}
