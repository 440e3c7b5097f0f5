/*
 * Holds one visit plan, with its customer stops in plan_route and the planner's nickname and role.
 */
package com.tortevik.module_clockin.data.entity

data class ManageStaffVisitIndexEntityItem (
    var id: String,
    var name: String,
    var plan_route: List<ManageStaffVisitPlanRoute>,
    var plan_time: Long,
    var user_nickname:String,
    var role_name:String,//外销专员
)
