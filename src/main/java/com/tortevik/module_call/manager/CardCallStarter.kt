/*
 * Runs once a card-call request returns its CallCardBean. It stores call_id in callData.remark,
 * records CallCoreManager.callStartTime, and dials callData.phoneNumber with the given cardSlotId.
 */
package com.tortevik.module_call.manager

import android.app.Activity
import android.net.Uri
import com.tortevik.module_call.data.entity.CallCardBean
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_common.ktx.logError

class CardCallStarter(
    private val callData: CallData,
    private val cardSlotId: Int
) : (Activity, CallCardBean) -> Unit {

    override fun invoke(activity: Activity, data: CallCardBean) {
        logError("CallCoreManager - cardCall() 准备开始拨打卡拨 phoneNum = ${callData.phoneNumber}")
        // 使用获取到的call_id进行赋值
        val callNo = data.call_id
        callData.remark = callNo
        // 设置正式开始拨打的时间
        CallCoreManager.callStartTime = System.currentTimeMillis()
        val uri = Uri.parse("tel:${callData.phoneNumber}")
        logError("CallCoreManager - cardCall() 开始拨打卡拨 uri = $uri")
        CallUtil.callPhone2(activity, uri, cardSlotId)
        // Status checking starts only after the dial request, so remark and the start time are
        // already set when it runs.
        CallCoreManager.checkPhoneStatus()
    }
}
