/*
 * Requests the camera permissions for a screen through PermissionChecker, with a PermissionHandler
 * that insists on the grant and names the permission in its dialogs.
 */
package com.tortevik.module_common.permission

import androidx.fragment.app.FragmentActivity
import app.permission.PermissionChecker
import app.permission.PermissionChecker as PermissionLists
import com.tortevik.module_common.ktx.logError

object CameraPermissionUtil {

    /**
     * The caller's block is stored only as fallbackAction. With force set to true, the handler's
     * own denial paths never run it, so when block runs depends on PermissionChecker.
     */
    fun checkPermission(activity: FragmentActivity,block:()->Unit){
        logError("CallPermissionUtil - checkPermission() activity = $activity, block = $block")
        PermissionChecker.checkPermissions(
            activity,PermissionLists.cameraPermissions(),
            PermissionHandler().apply {
                force = true
                showDialog = true
                // This label is inserted into the handler's dialog messages.
                permissionName="相机/相册"
                fallbackAction = {
                    logError("CallPermissionUtil - checkPermission() 是否已经取得全部权限 = ${PermissionChecker.isGranted(activity,PermissionLists.cameraPermissions())}, block = $block")
                    block.invoke()
                }
            })
    }

    // Screens call it under this name too.
    fun checkPermission2(activity: FragmentActivity, block: () -> Unit) = checkPermission(activity, block)
}
