/*
 * Decides what follows a finished call once customer information has arrived. It uploads card-call
 * or transfer-call status, then either clears CallCoreManager.callEnded and returns, sometimes
 * moving to the next number, or shows the result dialog. endedCall, the constructor value, drives
 * the push, card and continuous checks. The invoke argument callData supplies the uploads, token
 * and memo. Every early return sets callEnded to false, while the dialog path leaves it unchanged
 * here.
 */
package com.tortevik.module_call.manager

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.call.CallCustomerInformationBean
import com.tortevik.module_user.help.UserHelper

/**
 * 拨号弹窗显示的高阶函数实现，这里做了分支的处理以及是否进行呼转呼入登记的处理
 *
 * @param endedCall 需要显示拨号弹窗的CallData
 */
class CallEndDialogHandler(private val endedCall: CallData) : (CallData, CallCustomerInformationBean) -> Unit {

    override fun invoke(callData: CallData, data: CallCustomerInformationBean) {
        // 如果这个电话类型是卡拨的话需要进行回传数据，这里进行集体的处理
       if (callData.isCardCall) CallUtil.uploadCardCallStatus(callData, data)
        // 如果当前电话是推送进行的卡拨拨打，并且状态不为1，就不需要进行拨号弹窗的显示，这里直接进行返回
        if (endedCall.isFromPush) {
            // A push card call whose status is not 1 stops here, after its card status was
            // uploaded but before any transfer upload or dialog.
            if (endedCall.isCardCall && endedCall.status != 1) {
                CallCoreManager.callEnded.set(false)
                return
            }
        }
        // 接着还需要根据拨打的类型进行区分，为呼转呼出的话需要进行呼入登记
        if (callData.isTransferCall) CallUtil.uploadTransferCallStatus(callData, data, CallCoreManager.callStartTime)
        // 需要针对智能轮拨时状态进行判断
        if (CallCoreManager.isStartCall.get()) {
            // While isStartCall is set, the uploads above still happen, but neither the dialog nor
            // a next call runs.
            CallCoreManager.callEnded.set(false)
            return
        }
        // 默认是处理正常的挂断事件，拨号成功后进行拨号弹窗的处理
        // 从配置中分析出需要显示哪一个弹窗
        val (isDialogSwitchOpen, isConnectResultOpen, isCallNextOpen, isCallRegistrationOpen) = when (val userInfo = UserHelper.getUserInfo()) {
            null -> {
                // Without user info all four switches count as on.
                listOf(true, true, true, true)
            }
            else -> {
                val user = userInfo.data
                // 第一个配置，拨打电话弹窗的开关
                val dialogSwitch = if (user.is_open_eject_app.isEmptyString() || user.is_open_eject_app == "1") true else false
                if (dialogSwitch) {
                    // 第二个配置，拨打电话后连接结果的配置开关
                    val connectResultSwitch = if (user.is_connect_state_app.isEmptyString() || user.is_connect_state_app == "1") true else false
                    // 第三个配置，拨打电话后是否自动拨打下一个电话的配置
                    val callNextSwitch = if (user.is_call_next_number_app.isEmptyString() || user.is_call_next_number_app == "1") true else false
                    // 第四个配置，拨打电话后是否进行呼入登记的配置
                    val callRegisterSwitch = if (user.is_open_communicate_app.isEmptyString() || user.is_open_communicate_app == "1") true else false
                    // When dialogSwitch is off the other three become true, but the check below
                    // returns before they are read.
                    listOf(dialogSwitch, connectResultSwitch, callNextSwitch, callRegisterSwitch)
                } else listOf(dialogSwitch, true, true, true)
            }
        }
        // 依据上面的配置进行重新判断需要显示几个Dialog
        logError("CallCoreManager - callEnd() 获取到用户的拨号弹窗的配置 isDialogSwitchOpen = $isDialogSwitchOpen, isConnectResultOpen = $isConnectResultOpen, isCallNextOpen = $isCallNextOpen, isCallRegistrationOpen = $isCallRegistrationOpen")
        // 没有开启拨号弹窗时就不需要显示拨号弹窗了
        if (!isDialogSwitchOpen) {
            // nextCall runs only for a continuous endedCall whose token or memo is non-empty.
            logError("CallCoreManager - callEnd() 没有开启拨号弹窗 nextMobile = ${callData.token}， nextComMobile = ${callData.memo}")
            CallCoreManager.callEnded.set(false)
            if (endedCall.isContinuousCall) {
                // 只有在连续外呼的任务下并且有下一个号码时才拨打下一个电话
                if (callData.token.isNotEmptyString() || callData.memo.isNotEmptyString()) CallUtil.nextCall(callData, false, false)
            }
            return
        }
        // 针对拨号弹窗的配置来修改拨打下一个电话按钮的配置，只有当下一个电话不为空是才进行显示
        val isCallNextOpen1 = if (isCallNextOpen && callData.isContinuousCall && (callData.token.isNotEmptyString() || callData.memo.isNotEmptyString())) true else false
        // The next-call option also needs callData.isContinuousCall and a non-empty token or memo.
        // So isCallNextOpen true with both empty hides it.
        logError("CallCoreManager - callEnd() 更新后的拨打下个号码 isCallNextOpen = $isCallNextOpen1")
        // 判断其余三个弹窗配置是否满足可以进行弹窗的条件，满足弹窗条件才显示拨号弹窗
        if (!isConnectResultOpen && !isCallNextOpen1 && !isCallRegistrationOpen) {
            // With all three options off, the flow is the same as the switch-off case above.
            logError("CallCoreManager - callEnd() 拨号弹窗三个选项都不开启 nextMobile = ${callData.token}， nextComMobile = ${callData.memo}")
            CallCoreManager.callEnded.set(false)
            if (endedCall.isContinuousCall) {
                // 只有在连续外呼的任务下并且有下一个号码时才拨打下一个电话
                if (callData.token.isNotEmptyString() || callData.memo.isNotEmptyString()) CallUtil.nextCall(callData, false, false)
            }
            return
        }
        // At least one option is on here, and the dialog receives the adjusted next-call flag.
        CallUtil.showCallResultDialog(callData, data, isConnectResultOpen, isCallNextOpen1, isCallRegistrationOpen)
    }
}
