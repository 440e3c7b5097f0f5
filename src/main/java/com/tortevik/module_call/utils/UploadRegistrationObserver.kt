/*
 * Handles the quick upload of the call registration. Success posts a CallState.Scheduler event on
 * the event bus. A network failure retries through CallUtil.quickUploadCallRegistration with the
 * same type, data and bean after one second.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.call.CallCustomerInformationBean
import app.call.CallState
import app.util.EventBusHelper

/**
 * @ Description:本类为快速上传沟通登记的结果
 *
 */
class UploadRegistrationObserver(
    val retryCount: Int,
    val callType: Int,
    val callData: CallData,
    val bean: CallCustomerInformationBean
) :
    CallObserver<Any>() {
    override fun onSuccess(data: Any) {
        logError("CallUtil - quickUploadCallRegistration() 快速上传沟通登记结果 上传成功 retryCount = $retryCount")
        EventBusHelper.post2(CallState.Scheduler())
    }

    override fun onRxFailure(e: Throwable) {
        // Unlike the other call observers, running out of retries does not reset the call state,
        // and server failures fall to the base handling.
        if (retryCount < 2) {
            try {
                Thread.sleep(1000)
            } catch (e: Exception) {
                logDebug("CallUtil - quickUploadCallRegistration() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
            }
            CallUtil.quickUploadCallRegistration(callType, callData, bean, retryCount + 1)
        } else {
            super.onRxFailure(e)
        }
    }
}
