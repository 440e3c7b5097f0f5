/*
 * Dials a direct call from an activity callback: it shows the direct-call dialog first, then
 * places the SIP call through the supplied Core.
 */
package com.tortevik.module_call.manager

import androidx.appcompat.app.AppCompatActivity
import app.session.LinePhoneHelper
import app.util.ToastHelper
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_call.service.LinePhoneService
import org.linphone.core.Core

/**
 * 显示直拨弹窗并拨打直拨
 */
class DirectCallDialAction(
    private val phoneNum: String,
    private val core: Core?,
    private val listener: LinePhoneService.CallStateListener,
) : (AppCompatActivity) -> Unit {

    override fun invoke(activity: AppCompatActivity) {
        logError("CallCoreManager - startDirectCall() 开始拨打直拨 phoneNum = $phoneNum")
        CallCoreManager.showDirectDialog(false)
        // With a null core, nothing is dialed; a toast is shown and resetCallState clears this
        // attempt.
        core?.let {
            LinePhoneHelper.get().callSipPhone(it, phoneNum)
        } ?: run {//core 为空时取消本次拨打
            logDebug("CallCoreManager - 出现了 core 为空的异常情况，取消本次拨打")
            ToastHelper.showToast("直拨账号异常，请联系客服")//单独显示吐司提示
            CallCoreManager.resetCallState()//复位本次拨打信息
        }
    }
}
