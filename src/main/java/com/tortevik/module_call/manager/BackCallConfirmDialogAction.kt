/*
 * Shows a confirm dialog on the given activity with the server message from entity, offering card
 * dialing as the second choice. The first button reads "呼叫下个号码" for a continuous call and "取消"
 * otherwise. Card dialing runs on a pool thread through the companion's startCardCallAsync.
 */
package com.tortevik.module_call.manager

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.data.entity.RequestCallEntity
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.help.CallDataHelper.CallType
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_common.common.CommonConfirmDialog
import com.tortevik.module_common.ktx.logError
import app.util.ThreadPoolManager

/**
 * 在当前页面显示呼叫高频弹窗
 */
class BackCallConfirmDialogAction(
    private val safeCallData: CallData,
    private val entity: RequestCallEntity,
    private val callData: CallData
) : ((AppCompatActivity) -> Unit){
    override fun invoke(activity: AppCompatActivity) {
        logError("CallCoreManager - backCall() 准备在 ${activity::class.java.simpleName} 中显示呼叫高频弹窗 isContinuousCall = ${safeCallData.isContinuousCall}")

        // 获取当前App视图后调用
        CommonConfirmDialog.newInstance(
            entity.msg,
            if (safeCallData.isContinuousCall) {
                "呼叫下个号码"
            } else {
                "取消"
            },
            "使用卡拨",
            false, false, {
                // Call state is reset first, so a continuous run moves on to the next number from
                // a reset state. For a call that is not continuous, this button does nothing else.
                CallCoreManager.resetCallState()
                if (safeCallData.isContinuousCall) {
                    CallUtil.nextCall(safeCallData, false, false)
                }
            }, {
                // Marks safeCallData as a card call, then starts card dialing for callData on a
                // ThreadPoolManager thread rather than inside the dialog callback.
                safeCallData.callType = CallType.CARD_CALL.typeCode
                ThreadPoolManager.execute2 { startCardCallAsync(callData) }
            }).show2(activity)

        logError("CallCoreManager - backCall() 成功在 ${activity::class.java.simpleName} 中显示呼叫高频弹窗")
    }

    companion object {
        fun startCardCallAsync(callData: CallData) {
            // 卡拨方式
            logError("CallCoreManager - backCall() 执行子线程，开始准备上传卡拨方式")
            CallCoreManager.cardCall(callData)
        }
    }
}
