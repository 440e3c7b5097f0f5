/*
 * Reacts to the send-code request: on success it starts the button countdown in the activity, it
 * shows the response message as a toast, and both dismissal hooks remove the activity's loading
 * display.
 */
package com.tortevik.wcy.employee.my.ui

import app.util.LogUtils
import app.util.ToastHelper
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse

class SendCodeObserver(private val activity: TelecomVerificationActivity) :
    BaseObserver<Any>() {
    override fun disLoadingDialog() {
        LogUtils.logInfo("disLoadingDialog")
        super.disLoadingDialog()
        activity.dismissLoading()
    }

    override fun onOperateComplete() {
        super.onOperateComplete()
        activity.dismissLoading()
    }

    override fun onSuccess(t: Any) {
        LogUtils.logInfo("onSuccess")
        // The countdown starts only here, so the send button is locked only after the server
        // accepted the request.
        activity.startCountDown()
    }

    override fun onSuccessData(data: BaseResponse<Any>) {
        super.onSuccessData(data)
        ToastHelper.showToast(data.msg)
    }
}
