/*
 * Runs when the user taps hang-up on a direct call. It asks LinePhoneHelper to hang up, then on a
 * pool thread polls CallCoreManager for about two seconds to see whether the same call is still
 * active, and forces callEnd if it is.
 */
package com.tortevik.module_call.manager

import app.session.LinePhoneHelper
import app.util.ThreadPoolManager
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError

/**
 * 直拨挂断电话回调 action
 */
object DirectCallConnectionCheck : () -> Unit {

    private fun verifyDirectCallConnected() {
        logError("CallCoreManager - showDirectDialog() 开始检查是否成功挂断直拨 phoneNum = ${CallCoreManager.curCallData?.phoneNumber}")
        // This snapshot is taken at the start; a null current call or a different phone number
        // means the hung-up call is gone.
        val tempCallData = CallCoreManager.curCallData
        var retryCount = 0
        // The loop polls every 100 ms and continues only while the same number is current and
        // isStartCall is set. For example, if the call ends by the 3rd check, break leaves
        // retryCount at 3.
        while (retryCount++ < 20) {
            try {
                Thread.sleep(100)//线程休眠 0.1s
            } catch (e: Exception) {
                logDebug("CallCoreManager - backCall() 线程休眠过程中发生异常 e.message = ${e.message}, e = $e")
            }
            if (CallCoreManager.curCallData != null && CallCoreManager.curCallData?.phoneNumber == tempCallData?.phoneNumber && CallCoreManager.isStartCall.get()) {
                continue
            }
            break
        }
        //成功时 retryCount 最大为 20，循环次数用尽时为 21
        if (retryCount > 20) {
            logError("CallCoreManager - showDirectDialog() 挂断直拨失败 phoneNum = ${CallCoreManager.curCallData?.phoneNumber}, retryCount = $retryCount")
            CallCoreManager.callEnd()
        } else {
            logError("CallCoreManager - showDirectDialog() 成功挂断直拨 retryCount = $retryCount")
        }
    }

    override fun invoke() {
        logError("CallCoreManager - showDirectDialog() 用户手动点击直拨挂断按钮 phoneNum = ${CallCoreManager.curCallData?.phoneNumber}")
        val linePhoneHelper = LinePhoneHelper.get()
        linePhoneHelper.hangUp()//执行电话挂断
        logError("CallCoreManager - showDirectDialog() 电话已挂断，如果没有异常日志产生就说明成功挂断")
        // Polling sleeps, so it is moved off the calling thread.
        ThreadPoolManager.execute2(Runnable { verifyDirectCallConnected() })
    }
}
