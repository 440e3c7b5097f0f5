/*
 * Handles the result of the request that uploads how a call is dialled by card, and passes the
 * returned CallCardBean to the caller's block on the resumed activity. Network failures are
 * retried by calling CallUtil.updateCardCall2 again with retryCount plus one. Server-reported
 * failures and exhausted retries reset the call state through CallCoreManager.
 */
package com.tortevik.module_call.utils

import android.app.Activity
import app.util.ActivityUtil
import com.tortevik.module_call.data.entity.CallCardBean
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.widget.CallObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError

class UpdateCardCallObserver(
    private val callData: CallData,
    private val retryCount: Int,
    private val block: (Activity, CallCardBean) -> Unit
) : CallObserver<CallCardBean>() {

    override fun onServerFailed(data: BaseResponse<CallCardBean>) {
        CallCoreManager.resetCallState()
    }

    override fun onSuccess(data: CallCardBean) {
        logError("CallUtil - updateCardCall() 上传卡拨方式成功 phoneNum = ${callData.phoneNumber}, is_transfer = ${data.is_transfer}, tel_x = ${data.tel_x}, retryCount = $retryCount")
        ActivityUtil.runMainInResumeActivity2 {
            block.invoke(it, data)
        }
    }

    override fun onRxFailure(e: Throwable) {
        // Retries only while retryCount is below 2. A chain that starts at 0 retries with 1, then
        // 2, and gives up after that third attempt fails.
        if (retryCount < 2) {
            try {
                // Waits one second on the current thread before the next attempt.
                Thread.sleep(1_000L)
            } catch (e: Exception) {
                logDebug("CallUtil - updateCardCall() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
            }
            CallUtil.updateCardCall2(callData = callData, retryCount = retryCount + 1, block = block)
        } else {
            CallCoreManager.resetCallState()
            super.onRxFailure(e)
        }
    }

}
