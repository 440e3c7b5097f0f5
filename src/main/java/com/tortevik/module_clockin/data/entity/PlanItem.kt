/*
 * Describes one plan, its integer status codes and its mutable list of route stops.
 */
package com.tortevik.module_clockin.data.entity

data class PlanItem(
    var id: String,
    var name: String,
    var plan_time: String,
    var type: Int,
    var check_status: Int,
    var plan_status: Int,
    var plan_route: MutableList<PlanRoute>,
)
