/*
 * Holds one stop of a visit plan: customer, address, visitor, visit time and status codes; by
 * default type is 0, with no header but a footer.
 */
package com.tortevik.module_clockin.data.entity

data class ConpanyPlanRouteItem(
    var addr: String,
    var custom_id: String,
    var custom_name: String,
    var id: String,
    var mobile: String,
    var plan_id: String,
    var visit_time: Long,
    var visit_status: Int,
    var type: Int = 0,
    var role_name: String,
    var user_nickname: String,
    var check_status: Int,
    var plan_status: Int,
    var is_header: Boolean = false, //是否加头
    var is_bottom: Boolean = true  //是否加底
)
