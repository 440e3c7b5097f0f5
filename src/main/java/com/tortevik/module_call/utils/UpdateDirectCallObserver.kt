/*
 * Handles the result of uploading the direct-call mode. Success runs callback. A network error
 * retries through CallUtil.updateDirectCall after one second while retryCount is below 2. A server
 * failure, or running out of retries, resets the call state.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError

/**
 * @ Description:本类为上传直拨方式的结果
 *
 */
class UpdateDirectCallObserver(
    val callData: CallData,
    val retryCount: Int,
    val callback: () -> Unit
) : CallObserver<Any?>() {
    override fun onSuccess(data: Any?) {
        logError("CallUtil - updateDirectCall() 上传直拨方式成功 phoneNum = ${callData.phoneNumber}, retryCount = $retryCount")
        callback()
    }

    override fun onRxFailure(e: Throwable) {
        // From a retryCount of 0, this allows up to two retries; at 2 the error goes to the base
        // handler after the reset.
        if (retryCount < 2) {
            try {
                Thread.sleep(1000)
            } catch (e: Exception) {
                logDebug("CallUtil - updateDirectCall() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
            }
            CallUtil.updateDirectCall(callData, retryCount + 1, callback)
        } else {
            CallCoreManager.resetCallState()
            super.onRxFailure(e)
        }
    }

    override fun onServerFailed(data: BaseResponse<Any?>) {
        CallCoreManager.resetCallState()
    }
}
