/*
 * Mirrors SmsSendObserver for voice codes: on success it toasts, sets codeType to 2 and starts the
 * countdown. Both loading hooks close the dialog, and one of them also re-enables the voice text.
 */
package com.tortevik.wcy.employee.my.ui

import com.tortevik.module_common.data.network.BaseObserver
import app.util.ToastHelper

class VoiceSendObserver(private val activity: CancelAccountVerifyActivity): BaseObserver<Any>() {
    override fun onSuccess(data: Any) {
        ToastHelper.showToast("发送成功")
        activity.codeType = 2
        activity.startCountdown()
    }

    override fun disLoadingDialog() {
        activity.dismissLoading()
        activity.mViewBinding.tvText.isEnabled = true
    }

    override fun onOperateComplete() {
        activity.dismissLoading()
    }
}
