/*
 * Handles the result of a customer-information request: success passes the call data and response
 * to onLoaded, and failure follows a retry ladder set by isRetry and isLastRetry. A first failure
 * in the foreground waits and requests once more, one in the background goes to a retry handler on
 * the resumed activity, and a failed retry that is not the last goes to a confirm handler.
 */
package com.tortevik.module_call.manager

import app.userinfo.AppStatusHelper
import app.util.ActivityUtil
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.call.CallCustomerInformationBean

/**
 * 自定义网络请求获取拨号弹窗的观察者，控制接口调用行为
 */
class CustomerInformationObserver(
    private val onLoaded: (CallData, CallCustomerInformationBean) -> Unit,
    private val callData: CallData,
    private val isRetry: Boolean,
    private val isLastRetry: Boolean
) : CallObserver<CallCustomerInformationBean>() {

    //复位获取客户信息标志位
    override fun onResponse(data: BaseResponse<CallCustomerInformationBean>) {
        CallCoreManager.isGettingCustomerInformation.set(false)
    }

    //成功则继续执行下一步
    override fun onSuccess(data: CallCustomerInformationBean) {
        onLoaded(callData, data)
    }

    //默认拨打电话直接 failed 时先重试一次，然后弹窗提示，由用户自己手动重试
    override fun onRxFailure(e: Throwable) {
        if (isRetry) {
            // When the retry is marked last, the base failure handling runs and the shared
            // in-progress flag is cleared so a later request can begin.
            if (isLastRetry) {//最后一次也失败了，执行默认的异常处理逻辑
                super.onRxFailure(e)
                CallCoreManager.isGettingCustomerInformation.set(false)
                return
            }
            logDebug("CallCoreManager - getCustomerInformation() 两次获取客户数据都失败了，弹出 '当前网络波动，获取拨号弹窗失败，是否重新获取' 弹窗给用户自己去处理")
            ActivityUtil.runMainInResumeActivity2(
                RxFailureConfirmDialogHandler(callData, onLoaded)
            )
        } else {
            if (AppStatusHelper.isForeground()) {
                logError("CallCoreManager - getCustomerInformation() 当前 App 处于前台，休眠 500 毫秒后再去尝试重新请求一次")
                try {
                    // This blocks the current thread, and an interrupt is only logged; the second
                    // request still goes ahead.
                    Thread.sleep(500)
                } catch (e: Exception) {
                    logDebug(
                        "CallCoreManager - getCustomerInformation() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e"
                    )
                }
                // The second attempt runs with isRetry true and isLastRetry false, so if it fails
                // as well the branch above shows the confirm handler instead of retrying again.
                CallCoreManager.getCustomerInformation(
                    true, false, callData, onLoaded
                )
            } else {
                ActivityUtil.runMainInResumeActivity2(
                    RxFailureRetryHandler(callData, onLoaded)
                )
            }
        }
    }
}
