/*
 * Builds the permission list once, on first access: eight fixed phone, camera, audio, contacts and
 * call-log entries, plus READ_PHONE_NUMBERS from API 29.
 */
package app.userinfo

import android.Manifest
import android.os.Build

object PermissionList {
    private val PERMISSIONS = mutableListOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.READ_CALL_LOG,
    ).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            add(Manifest.permission.READ_PHONE_NUMBERS)
        }
        when {
            // API 30 and up gets MANAGE_EXTERNAL_STORAGE; older levels get the read and write
            // external-storage pair instead.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> add(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
            else -> {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Both accessors return the same mutable list, so a change made through one is seen by every
     * later caller.
     */
    fun getPermissions() = PERMISSIONS
    @get:JvmName("permissions") val permissions get() = PERMISSIONS

}
