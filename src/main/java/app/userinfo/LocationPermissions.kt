/*
 * Holds the coarse and fine location permission names as one list for callers that handle both
 * together.
 */
package app.userinfo

import android.Manifest

/**
 * 定位权限列表
 */
object LocationPermissions {
val locationPermissions: List<String> = listOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION
)
}
