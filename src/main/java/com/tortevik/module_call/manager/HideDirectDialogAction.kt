/*
 * Closes the direct-call dialog held by CallCoreManager and clears the reference, logging its
 * shown, added and visible state first.
 */
package com.tortevik.module_call.manager

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_common.ktx.logError

/**
 * 关闭直拨弹窗
 */
object HideDirectDialogAction : (AppCompatActivity) -> Unit {
    override fun invoke(activity: AppCompatActivity) {
        logError("CallCoreManager - hideDirectDialog() 关闭弹窗 directCallDialog = ${CallCoreManager.directCallDialog} isShowing = ${CallCoreManager.directCallDialog?.dialog?.isShowing}, isAdded = ${CallCoreManager.directCallDialog?.isAdded}, isVisible = ${CallCoreManager.directCallDialog?.isVisible}")
        // A state-loss dismiss lets this run after the activity has saved its state. Once the
        // field is cleared, ShowDirectDialogAction finds nothing to show.
        CallCoreManager.directCallDialog?.dismissAllowingStateLoss()
        CallCoreManager.directCallDialog = null
    }
}
