/*
 * Handles the cancel action of the call result dialog. It resets CallCoreManager.callEnded to
 * false, then lets CallUtil.nextCall decide whether to dial again, passing the dialog's flag
 * through.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_common.ktx.logError

class CallResultCancelListener(
    private val callData: CallData
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        logError("CallUtil - showCallResultDialog() CallResultDialog onCancel() 被调用 关闭弹窗判断是否需要拨打下一个号码")
        CallCoreManager.callEnded.set(false)
        CallUtil.nextCall(callData, false, value)
    }
}
