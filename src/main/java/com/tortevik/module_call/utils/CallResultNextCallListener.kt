/*
 * Handles the dialog's next-call action. It resets CallCoreManager.callEnded to false and hands
 * the call data and flag to CallUtil.nextCall, with false as the second argument.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_common.ktx.logError

class CallResultNextCallListener(
    private val callData: CallData
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        logError("CallUtil - showCallResultDialog() CallResultDialog nextCall() 被调用 拨打下一个号码")
        CallCoreManager.callEnded.set(false)
        CallUtil.nextCall(callData, false, value)
    }
}
