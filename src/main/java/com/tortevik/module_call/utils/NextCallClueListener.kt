/*
 * Handles the choice to dial the next number. It calls CallUtil.startNextCallForward with token
 * (empty when null), priority (0 when null) and a null mode, all taken from the stored CallData
 * rather than from the argument.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_common.ktx.logError

class NextCallClueListener(private val callData: CallData) : (CallData) -> Unit {

    override fun invoke(it: CallData) {
        logError("CallUtil - nextCall() 启动呼叫类型为新线索，选择拨打下一个号码")
        CallUtil.startNextCallForward(
            callData,
            callData.token ?: "",
            callData.priority ?: 0,
            null
        )
    }
}
