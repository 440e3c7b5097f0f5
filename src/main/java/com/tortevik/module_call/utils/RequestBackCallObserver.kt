/*
 * Handles the result of a callback-call dial request. Success hands the entity to callback. A
 * network failure retries via CallUtil.requestBackCall after a one-second sleep. A server failure,
 * or running out of retries, resets the call state.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_call.data.entity.RequestCallEntity
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError

/**
 * @ Description:本类为回拨发起拨号的结果
 *
 */
class RequestBackCallObserver(
    val callData: CallData,
    val retryCount: Int,
    val callback: (RequestCallEntity) -> Unit
) : CallObserver<RequestCallEntity>() {
    override fun onSuccess(data: RequestCallEntity) {
        logError("CallUtil - requestBackCall() 调用回拨发起拨号 成功 phoneNum = ${callData.phoneNumber}, retryCount = $retryCount")
        callback.invoke(data)
    }

    override fun onRxFailure(e: Throwable) {
        // Starting from 0, attempts 0, 1 and 2 allow three tries in total; at 2 the call state is
        // reset and the error goes to the base handler.
        if (retryCount < 2) {
            try {
                // The sleep blocks whichever thread delivers the error.
                Thread.sleep(1000)
            } catch (e: Exception) {
                logDebug("CallUtil - requestBackCall() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
            }
            CallUtil.requestBackCall(callData, retryCount + 1, callback)
        } else {
            CallCoreManager.resetCallState()
            super.onRxFailure(e)
        }
    }

    override fun onServerFailed(data: BaseResponse<RequestCallEntity>) {
        CallCoreManager.resetCallState()
    }
}
