/*
 * Runs the caller's call-related action behind a permission request for the app's permission list,
 * with the outcome reported through a PermissionHandler callback.
 */
package com.tortevik.module_common.helper

import androidx.fragment.app.FragmentActivity
import app.permission.PermissionChecker
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.permission.PermissionHandler
import app.userinfo.PermissionList
import app.permission.PermissionChecker as PermissionStatus

/**
 * 操作和拨号相关的权限管理类
 * 功能：打电话
 */
object CallPermissionUtil {

    /**
     * The block runs only from inside fallbackAction; that lambda logs whether all permissions are
     * granted but does not check the result, so block runs there regardless.
     */
    fun startCall(activity: FragmentActivity, block: () -> Unit) {
        logError("CallPermissionUtil - startCall() activity = $activity, block = $block")
        PermissionChecker.checkPermissions(
            activity,
            PermissionList.permissions,
            PermissionHandler().apply {
                // Forced mode with a dialog; the permissionName text is passed to the handler as
                // the permission label.
                force = true
                showDialog = true
                permissionName = "APP所需的"
                fallbackAction = {
                    logError(
                        "CallPermissionUtil - startCall() 是否已经取得全部权限 = " +
                                PermissionStatus.isGranted(activity, PermissionList.permissions) + ", block = $block"
                    )
                    block()
                }
            }
        )
    }
}
