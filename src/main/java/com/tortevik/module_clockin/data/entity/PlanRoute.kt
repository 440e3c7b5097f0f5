/*
 * Describes one stop on a plan's route, with its customer, visit time and status.
 */
package com.tortevik.module_clockin.data.entity

import java.io.Serializable

data class PlanRoute(
    var id: String,
    var plan_id: String,
    var custom_id: String,
    var visit_time: Long,
    var addr: String,
    var custom_name: String,
    var mobile: String,
    var visit_status: Int,
) : Serializable {
    /**
     * Properties declared in the body are left out of the generated equals, hashCode, toString and
     * copy, and start as null, 0 or false.
     */
    var check_status: Int? = null

    var plan_status: Int? = null
    var splan_name: String? = null

    var type = 0
    var is_show_bottom_line: Boolean = false
    var is_header: Boolean = false
}
