/*
 * Handles the voice code request. On success it toasts, marks voice as the countdown target and
 * starts the shared countdown; loading is dismissed on each ending path.
 */
package com.tortevik.module_login.ui

import com.tortevik.module_common.data.network.BaseObserver
import app.util.ToastHelper as ToastUtil

class VoiceCodeObserver(private val activity: LoginPwdSmsActivity) : BaseObserver<Any>() {
    override fun disLoadingDialog() {
        super.disLoadingDialog()
        activity.dismissLoading()
        // Re-enables the voice trigger so another request can be made.
        activity.mViewBinding.voiceCodeText.isEnabled = true
    }

    override fun onOperateComplete() {
        super.onOperateComplete()

        activity.dismissLoading()
    }

    override fun onSuccess(t: Any) {
        ToastUtil.show("发送成功")
        // Set before startCountDown so ticks update the voice text.
        activity.sendType = 2
        activity.startCountDown()
    }
}
