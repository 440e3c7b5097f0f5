/*
 * When run, chooses the dialing method from data.callType and passes data to the matching
 * CallCoreManager entry point. Branches are checked in order, and a callType that matches none of
 * the five codes does nothing.
 */
package com.tortevik.module_call.manager

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.help.CallDataHelper.CallType

/**
 * 按呼叫类型分发到对应的拨号方式
 */
class CallDispatchTask(private val data: CallData) : Runnable{
    override fun run() {
        when {
            data.callType == CallType.BACK_CALL.typeCode -> CallCoreManager.backCall(data) // 点回拨

            data.callType == CallType.DIRECT_CALL.typeCode -> CallCoreManager.directCall(data) // 直拨

            data.callType == CallType.POINT_CALL.typeCode -> CallCoreManager.pointCall(data) // 点拨

            data.callType == CallType.TRANSFER_CALL.typeCode -> CallCoreManager.transferCall(data) // 转拨

            data.callType == CallType.CARD_CALL.typeCode -> CallCoreManager.cardCall(data) // 卡拨方式
        }
    }
}
