/*
 * Holds one logged event on a plan route, with its action text, location, status and code, and
 * offers two checks that classify the event by its action or status.
 */
package com.tortevik.module_clockin.data.entity

import android.text.TextUtils

data class VisitRecordPlanRouteLog(
    var action: String,
    var addr: String,
    var custom_id: String,
    var custom_name: String,
    var id: String,
    var lat: String,
    var lng: String,
    var plan_id: String,
    var route_id: String,
    var status: Int,
    var create_time: Long,
    var bd_code: Int
) {
    //status=3时，是拜访记录失联状态
    fun isLostContact(): Boolean {
        // Either the action text matching or status 3 alone is enough to count as lost contact.
        return TextUtils.equals("失联", action) || status == 3
    }

    fun isStay(): Boolean {
        // Only the action text decides this; the status is not checked.
        return TextUtils.equals("停留", action)
    }


}
