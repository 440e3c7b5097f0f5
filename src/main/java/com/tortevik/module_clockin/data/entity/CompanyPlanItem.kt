/*
 * Holds one plan entry from a CompanyPlanIndexEntity page, with its statuses, type, plan time,
 * user fields and route items.
 */
package com.tortevik.module_clockin.data.entity

data class CompanyPlanItem(
    var check_status: Int,
    var id: String,
    var name: String,
    var plan_route: List<ConpanyPlanRouteItem>,
    var plan_status: Int,
    var plan_time: Long,
    var role_name: String,
    var type: Int,
    var user_id: String,
    var user_nickname: String
)
