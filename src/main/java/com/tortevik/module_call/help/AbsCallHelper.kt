/*
 * Base for call helpers: subclasses supply the service lifecycle callbacks, and the shared hangUp
 * ends a call through LinePhoneService.core. The number, contact name, call id and listener are
 * mutable fields for the current call.
 */
package com.tortevik.module_call.help

import android.os.Handler
import android.os.Looper
import app.util.CollectionUtil
import com.tortevik.module_call.service.LinePhoneService
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError

/**
 *  通话辅助类的基类，提供挂断电话的通用方法
 */
abstract class AbsCallHelper {

    /**
     * Created on first use and bound to the main looper, so posted work runs on the UI thread.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }

    /**通话电话号码*/
    var phoneNumber: String = ""
    /**通话联系人名称*/
    var contactName: String = ""
    /**呼叫ID*/
    var callId = ""
    /**通话状态监听*/
    var listener: LinePhoneService.CallStateListener? = null

    abstract fun onServiceStart()

    abstract fun onServiceCreate()

    abstract fun onServiceDestroy(isNeedSendErrorEvent: Boolean)

    /**
     * 处理挂断电话的通用方法
     */
    fun hangUp() {
        logDebug("AbsCallHelper - handUp() 被调用，用户主动挂断当前直拨电话 core = ${LinePhoneService.core}")
        try {
            // Null means no core or no current call; then the fallback below ends the first entry
            // of calls.
            val terminateCode = LinePhoneService.core?.currentCall?.terminate()
            if (terminateCode == null) {
                // currentCall 为空时，数组不为空则选第一个 Call 来进行挂断操作
                val calls = LinePhoneService.core?.calls
                logError("AbsCallHelper - handUp() 获取到 core?.currentCall 是空的，换成使用 calls 数组的第一个 Call 对象来进行挂断电话操作 calls.size = ${calls?.size}")
                if (CollectionUtil.isArrayNotEmpty(calls)) {
                    calls?.get(0)?.terminate()
                }
            }
            // Also logged when no call was found; exceptions are only logged, never rethrown.
            logDebug("AbsCallHelper - handUp() 成功挂断直拨电话")
        } catch (e: Exception) {
            logError("AbsCallHelper - handUp() 挂断电话发生异常 core = ${LinePhoneService.core}, message = ${e.message}, e = $e")
        }
    }
}
