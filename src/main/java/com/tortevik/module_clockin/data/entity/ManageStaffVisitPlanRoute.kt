/*
 * Holds one customer stop of a visit plan, plus flags that the list display sets after
 * construction.
 */
package com.tortevik.module_clockin.data.entity

data class ManageStaffVisitPlanRoute(
    var addr: String,
    var custom_id: String,
    var custom_name: String,
    var id: String,
    var mobile: String,
    var plan_id: String,
    var visit_time: Long,
    var plan_time: Long,
    var user_nickname:String,
    var role_name:String,//外销专员
){
    /**
     * Fields in the class body are left out of the generated equals, hashCode, toString and copy,
     * so copies reset them to their defaults.
     */
    var splan_name: String? = null

    //作为一级标题的item
    var is_header: Boolean = false

    //进行圆角以及最后一条下划线的显示隐藏
    var is_show_bottom_line: Boolean = false
}
