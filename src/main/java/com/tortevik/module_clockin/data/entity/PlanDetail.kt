/*
 * Holds the detail of one plan and its stops in plan_route; user_id is a Long while id is a
 * String.
 */
package com.tortevik.module_clockin.data.entity

data class PlanDetail (
    var id: String,
    var create_time: Long,
    var user_id: Long,//创建人id
    var name: String,
    var plan_time: Long,
    var type: Int,

    var check_status: Int,
    var plan_status: Int,
    var plan_route: List<PlanDetailRoute>
)
