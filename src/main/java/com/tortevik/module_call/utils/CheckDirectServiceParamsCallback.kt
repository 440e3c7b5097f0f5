/*
 * Runs when direct-dial parameter checks find bad user data: it logs, resets the call state, and
 * shows a toast asking the user to log in again.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_common.ktx.logDebug
import app.util.ToastHelper

/**
 * @ Description:检查直拨参数时用户信息出现异常执行的回调
 *
 */
object CheckDirectServiceParamsCallback : () -> Unit {
    override fun invoke() {
        logDebug("CallUtil - checkDirectServiceParams() 用户信息出现异常，请重新登录")
        CallCoreManager.resetCallState()
        ToastHelper.showToast("用户信息出现异常，请重新登录")
    }
}
