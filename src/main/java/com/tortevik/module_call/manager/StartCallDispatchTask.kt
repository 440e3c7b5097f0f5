/*
 * Pool-thread half of StartCallAction: run matches callData.callType against the five CallType
 * codes and calls the matching CallCoreManager method.
 */
package com.tortevik.module_call.manager

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.help.CallDataHelper

/**
 * 在子线程中按拨打类型开始拨打电话
 */
class StartCallDispatchTask(
    private val callData: CallData
) : Runnable {

    override fun run() {
        val callType = callData.callType
        // Codes are compared in order and only the first match runs; an unknown code is ignored
        // without a log. For example, a DIRECT_CALL code goes to startDirectCall.
        if (callType == CallDataHelper.CallType.BACK_CALL.typeCode) {
            CallCoreManager.backCall(callData)
        } else if (callType == CallDataHelper.CallType.DIRECT_CALL.typeCode) {
            CallCoreManager.startDirectCall(callData)
        } else if (callType == CallDataHelper.CallType.POINT_CALL.typeCode) {
            CallCoreManager.pointCall(callData)
        } else if (callType == CallDataHelper.CallType.TRANSFER_CALL.typeCode) {
            CallCoreManager.transferCall(callData)
        } else if (callType == CallDataHelper.CallType.CARD_CALL.typeCode) {
            CallCoreManager.cardCall(callData)
        }
    }
}
