/*
 * Handles the SMS send result: on success it toasts, sets codeType to 1 and starts the countdown.
 * Both loading hooks close the dialog, and one of them also re-enables the SMS button.
 */
package com.tortevik.wcy.employee.my.ui

import com.tortevik.module_common.data.network.BaseObserver
import app.util.ToastHelper

class SmsSendObserver(private val activity: CancelAccountVerifyActivity) : BaseObserver<Any>() {

    override fun onSuccess(data: Any) {
        ToastHelper.showToast("发送成功")
        activity.codeType = 1
        activity.startCountdown()
    }

    override fun disLoadingDialog() {
        activity.dismissLoading()
        activity.mViewBinding.btnGetCode.isEnabled = true
    }

    override fun onOperateComplete() = activity.dismissLoading()
}
