/*
 * Starts a call by its type. On the main thread it hands the work to a pool thread through
 * StartCallDispatchTask; otherwise it picks the CallCoreManager method for callData.callType right
 * here.
 */
package com.tortevik.module_call.manager

import app.util.ActivityUtil
import app.util.ThreadPoolManager
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.help.CallDataHelper

/**
 * 按拨打类型开始拨打电话
 */
class StartCallAction(private val callData: CallData) : () -> Unit {

    override fun invoke() {
        // Both branches end in the same per-type call, so the main thread never runs one of those
        // methods directly.
        if (ActivityUtil.isInMainThread2()) {
            //处于主线程时切换到子线程处理
            ThreadPoolManager.execute2(StartCallDispatchTask(callData))
        } else {
            val callType = callData.callType
            // A callType that matches none of the five codes does nothing.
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
}
