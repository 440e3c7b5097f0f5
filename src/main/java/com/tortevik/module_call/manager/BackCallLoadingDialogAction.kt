/*
 * Shows a CommonLoadingCancelDialog that the caller supplies on the given activity, then logs
 * whether its dialog reports that it is showing.
 */
package com.tortevik.module_call.manager

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_common.common.CommonLoadingCancelDialog
import com.tortevik.module_common.ktx.logError

/**
 * 在当前页面显示回电等待弹窗
 */
class BackCallLoadingDialogAction(private val loadingDialog: CommonLoadingCancelDialog) : ((AppCompatActivity) -> Unit) {
    override fun invoke(activity: AppCompatActivity) {

        loadingDialog.show2(activity)

        logError("CallCoreManager - backCall() 在 ${activity::class.java.simpleName} 中成功显示回电等待弹窗 isShowing = ${loadingDialog.dialog?.isShowing}")
    }

}
