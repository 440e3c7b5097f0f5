/*
 * Serializable GPS record for one plan, passed to UploadLocationJobService as an Intent extra.
 */
package com.tortevik.module_clockin.data.params

import java.io.Serializable

data class RecordPlanGpsData(
    var id: String,
    var lng: String,
    var lat: String,
    var addr: String,
    var status: Int,
    var action: String,
    var bd_code: Int
) : Serializable
