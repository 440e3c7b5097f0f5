/*
 * Starts a forwarded call when invoked with an activity and a card: it logs the card's call_id
 * with the number from the CallData it was built with, stamps CallCoreManager.callStartTime, then
 * hands the activity and CallData to CallUtil.setSystemTransferCall.
 */
package com.tortevik.module_call.manager

import android.app.Activity
import com.tortevik.module_call.data.entity.CallCardBean
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_common.ktx.logError

class CallCoreManagerTransferCall3(private val callData: CallData) : Function2<Activity, CallCardBean, Unit> {
    override fun invoke(activity: Activity, data: CallCardBean) {
        logError("CallCoreManager - transferCall() 准备开始拨打呼转 call_id = ${data.call_id} phoneNum = ${callData.phoneNumber}")
        // Set before the system call is made, so the start time is recorded even if
        // setSystemTransferCall does not return normally.
        CallCoreManager.callStartTime = System.currentTimeMillis()

        CallUtil.setSystemTransferCall(activity,callData)
    }
}
