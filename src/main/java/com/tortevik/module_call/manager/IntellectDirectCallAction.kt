/*
 * Switches a call to direct mode: shows the mode-switch toast, sets callData.callType to
 * DIRECT_CALL's typeCode and passes the same CallData to CallCoreManager.startDirectCall.
 */
package com.tortevik.module_call.manager

import app.util.ToastHelper
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.help.CallDataHelper

class IntellectDirectCallAction(private val callData: CallData) : () -> Unit {

    override fun invoke() {
        ToastHelper.showToast("呼叫受限切换模式中，请稍等！")
        callData.callType = CallDataHelper.CallType.DIRECT_CALL.typeCode
        CallCoreManager.startDirectCall(callData)
    }
}
