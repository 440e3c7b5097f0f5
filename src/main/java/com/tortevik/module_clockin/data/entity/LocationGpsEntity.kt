/*
 * Describes a place by name, address, uId, LatLng point and Int distance; every field may be null.
 */
package com.tortevik.module_clockin.data.entity

import com.baidu.mapapi.model.LatLng
import java.io.Serializable

data class LocationGpsEntity(
    var name: String?,
    var address: String?,
    var uId: String?,
    var pt: LatLng?,
    var distance:Int?
) : Serializable
