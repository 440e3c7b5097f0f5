/*
 * Completes the verification flow: success closes the activity, the response message is shown as a
 * toast, and both dismissal hooks clear the activity's loading display.
 */
package com.tortevik.wcy.employee.my.ui

import app.util.ToastHelper
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse

class VerifyCodeObserver(private val activity: TelecomVerificationActivity) :
    BaseObserver<Any>() {
    override fun disLoadingDialog() {
        super.disLoadingDialog()
        activity.dismissLoading()
    }

    override fun onOperateComplete() {
        super.onOperateComplete()
        activity.dismissLoading()
    }

    override fun onSuccess(t: Any) {
// Closing here leaves the screen only after the server accepted the code.
activity.finish()
    }

    override fun onSuccessData(data: BaseResponse<Any>) {
        super.onSuccessData(data)
        ToastHelper.showToast(data.msg)

    }
}
