/*
 * Handles the SMS code request. On success it shows a toast, marks SMS as the countdown target and
 * starts the shared countdown; each path that ends loading dismisses the dialog.
 */
package com.tortevik.module_login.ui

import com.tortevik.module_common.data.network.BaseObserver
import app.util.LogUtils as Logger
import app.util.ToastHelper as ToastUtil

class SendCodeObserver(private val activity: LoginPwdSmsActivity) : BaseObserver<Any>() {
    override fun disLoadingDialog() {
        Logger.debug("disLoadingDialog")
        super.disLoadingDialog()
        activity.dismissLoading()
        // Re-enables the send button when loading ends this way, so another request can be made.
        activity.mViewBinding.sendCodeButton.isEnabled = true
    }

    override fun onOperateComplete() {
        super.onOperateComplete()

        activity.dismissLoading()
    }

    override fun onSuccess(t: Any) {
        Logger.debug("onSuccess")
        ToastUtil.show("发送成功")
        // Must be set before startCountDown so that ticks update the send button.
        activity.sendType = 1
        activity.startCountDown()
    }
}
