/*
 * Shows CallCoreManager's direct-call dialog in the given activity, logging its shown, added and
 * visible state before and after.
 */
package com.tortevik.module_call.manager

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_common.ktx.logError

/**
 * 在当前 Activity 中显示直拨弹窗
 */
object ShowDirectDialogAction : (AppCompatActivity) -> Unit {

    override fun invoke(act: AppCompatActivity) {
        logError("CallCoreManager - showDirectDialog() 在 ${act.javaClass.simpleName} 中判断 ${CallCoreManager.directCallDialog} isShowing = ${CallCoreManager.directCallDialog?.dialog?.isShowing}, isAdded = ${CallCoreManager.directCallDialog?.isAdded}, isVisible = ${CallCoreManager.directCallDialog?.isVisible}")
        val dialog = CallCoreManager.directCallDialog
        // Nothing happens when the field is null, as it is after HideDirectDialogAction has
        // cleared it.
        if (null != dialog && !dialog.isAdded) {
            //每次显示前判断一下是否已添加，避免重复显示
            dialog.show2(act)
        }
        // The second log records the state after the show attempt so it can be compared with the
        // first.
        logError("CallCoreManager - showDirectDialog() 在 ${act.javaClass.simpleName} 中显示 ${CallCoreManager.directCallDialog} isShowing = ${CallCoreManager.directCallDialog?.dialog?.isShowing}, isAdded = ${CallCoreManager.directCallDialog?.isAdded}, isVisible = ${CallCoreManager.directCallDialog?.isVisible}")
    }
}
