/*
 * Holds one client stop in a plan and is serializable; coordinates default to 0.0, visit_time to
 * null.
 */
package com.tortevik.module_clockin.data.entity

import java.io.Serializable

data class CreateClockinSplanClientItem(
    var custom_id: String = "",
    var client_name: String = "",
    var addr: String = "",
    var addr_name: String? = "",
    var lng: Double? = 0.0,
    var lat: Double? = 0.0,
    var visit_time: Long? = null
) : Serializable
