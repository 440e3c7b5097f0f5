/*
 * Holds one visit record: its planned start, end and plan times and creation time as Long, its
 * statuses and type as Int, and route and route-log lists.
 */
package com.tortevik.module_clockin.data.entity

/**
 * All fourteen properties are non-null vars, so equals, hashCode and copy cover each one.
 */
data class CompanyManageVisitRecordEntity(
    var check_status: Int,
    var create_time: Long,
    var id: String,
    var name: String,
    var plan_end_time: Long,
    var plan_route: List<VisitRecordPlanRoute>,
    var plan_route_log: List<VisitRecordPlanRouteLog>,
    var plan_start_time: Long,
    var plan_status: Int,
    var plan_time: Long,
    var role_name: String,
    var type: Int,
    var user_id: String,
    var user_nickname: String
)
