/*
 * Handles the choice to dial the next company. It calls CallUtil.startNextCallForward with memo
 * (empty when null), flag (0 when null) and mode, all taken from the stored CallData rather than
 * from the argument.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_common.ktx.logError

class NextCallCompanyListener(private val callData: CallData) : (CallData) -> Unit {

    override fun invoke(it: CallData) {
        logError("CallUtil - nextCall() 启动呼叫类型为新线索，选择拨打下一个企业")
        CallUtil.startNextCallForward(
            callData,
            callData.memo ?: "",
            callData.flag ?: 0,
            callData.mode
        )
    }
}
