/*
 * Reacts to denied permissions for PermissionChecker. The settings chosen by the caller (force,
 * dialog flag, label, fallback) decide whether a denial just runs the fallback or shows a dialog
 * that pushes for the grant.
 */
package com.tortevik.module_common.permission

import androidx.fragment.app.FragmentActivity
import com.tortevik.module_common.R
import com.tortevik.module_common.ktx.logError
import app.permission.PermissionChecker
import app.util.ResourceUtil

open class PermissionHandler {
    var force = false
    var showDialog = false
    var permissionName ="权限"
    /**
     * This is null by default, so a non-forcing denial with no fallback does nothing.
     */
    var fallbackAction: (() -> Unit)? = null

    /**
     * Handles permanent denial. When force is true, confirming the dialog opens the system
     * permission page for the denied permissions, and cancelling only logs.
     */
    open fun doNotAskAgain(activity: FragmentActivity,deniedPermissions: List<String>) {
        logError("PermissionHandler - doNotAskAgain() 被调用 activity = $activity, force = $force, permissionName = $permissionName, deniedPermissions = $deniedPermissions")
        if (!force) {
            fallbackAction?.invoke()
        } else {
            PermissionChecker.showDialog(
                activity,
                """
     由于${ResourceUtil.getString2(R.string.app_name)}无法获取“$permissionName”权限，将不能正常工作，是否前往应用中心设置.
     """.trimIndent(),
                cancelAction = {
                    logError("PermissionHandler - doNotAskAgain() cancelAction 被调用")
                } ,
                confirmAction = {
                    logError("PermissionHandler - doNotAskAgain() confirmAction 被调用")
                    PermissionChecker.startPermissionActivity(activity,deniedPermissions)
                }
            )
        }
    }

    /**
     * Handles an ordinary denial. When force is true, confirming the dialog asks again.
     */
    open fun doOnDenied(activity: FragmentActivity,deniedPermissions: List<String>) {
        logError("PermissionHandler - doOnDenied() 被调用 activity = $activity, force = $force, permissionName = $permissionName, deniedPermissions = $deniedPermissions")
        if (!force) {
            fallbackAction?.invoke()
        } else {
            PermissionChecker.showDialog(
                activity,
                "请允许获取“$permissionName”权限，否则您将无法正常使用${ResourceUtil.getString2(R.string.app_name)}",
                cancelAction = {
                    logError("PermissionHandler - doOnDenied() cancelAction 被调用")
                },
                confirmAction = {
                    logError("PermissionHandler - doOnDenied() confirmAction 被调用")
                    // Ask again for the permissions that were denied
                    PermissionChecker.checkPermissions(activity,deniedPermissions,this)
                }
            )
        }
    }
}
