/*
 * Decides how to start the next call from the next-number data already stored in callData, and
 * runs as a Runnable. It stops if a new call has already started, or if both next numbers (token
 * and memo) are empty. Client-clue pages pass code as the contact id. Other pages that are not
 * new-clue dial token directly. New-clue pages dial token with mode when both numbers match;
 * otherwise they show a choice dialog via NextCallOpener when fromDialog is set, or dial the
 * person or company number according to chooseCompany.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logError
import app.util.ActivityUtil

/**
 * @ Description:本类为针对下一个号码的特殊处理
 *
 */
class NextCallDispatcher(
    val callData: CallData,
    val fromDialog: Boolean,
    val chooseCompany: Boolean,
) : Runnable {

    override fun run() {
        // A call the user has already started takes precedence, so no automatic next call is made.
        if (CallCoreManager.isStartCall.get()) {
            logError("CallUtil - nextCall() 用户开始了新的拨打，不需要调用下一个拨打的方法了")
            return
        }
        // Both empty means there is neither a personal nor a company next number; one being set is
        // enough to go on.
        if (callData.token.isEmptyString() && callData.memo.isEmptyString()) {
            logError("CallUtil - nextCall() 两个下个号码都是空的，没有下一个号码了")
            return
        }
        when {
            callData.page == CallDataHelper.CallPage.CLIENT_CLUE -> {
                logError("CallUtil - nextCall() 客户线索类型与以往类型不一样，需要单独判断")
                // A code of 0 is treated as no contact id, so null is passed; any other value,
                // including null, is passed on as is.
                if (callData.code == 0) {
                    logError("CallUtil - nextCall() 客户线索类型 下一个线索 phoneNum = ${callData.phoneNumber}, nextMobile = ${callData.token}, nextId = ${callData.priority}")
                    CallUtil.startNextCallForward(callData, callData.token ?: "", callData.priority ?: 0, null)
                } else {
                    logError("CallUtil - nextCall() 客户线索类型 当前线索 phoneNum = ${callData.phoneNumber}, nextMobile = ${callData.token}, nextId = ${callData.priority}, nextCustomerContactsId = ${callData.code}")
                    CallUtil.startNextCallForward(callData, callData.token ?: "", callData.priority ?: 0, callData.code)
                }
            }
            callData.page != CallDataHelper.CallPage.NEW_CLUE -> {
                logError("CallUtil - nextCall() 不是新线索类型，可以直接拨打下一个 phoneNum = ${callData.phoneNumber}, nextMobile = ${callData.token}, nextId = ${callData.priority}")
                CallUtil.startNextCallForward(callData, callData.token ?: "", callData.priority ?: 0, null)
            }
            // Reached only for new-clue pages; equal numbers need no choice, so the personal
            // number is dialed together with mode.
            callData.token == callData.memo -> {
                logError("CallUtil - nextCall() 新线索类型，但是下个用户号码和下个企业号码是一样的，直接拨打下一个 nextMobile = ${callData.token}, nextId = ${callData.priority}, nextComMobile = ${callData.memo}, nextListId = ${callData.mode}")
                CallUtil.startNextCallForward(callData, callData.token ?: "", callData.priority ?: 0, callData.mode)
            }
            else -> {
                if (fromDialog) {
                    logError("CallUtil - nextCall() 新线索类型，显示选择拨打下一个个人还是企业的号码的弹窗 nextMobile = ${callData.token}, nextId = ${callData.priority}, nextComMobile = ${callData.memo}, nextComId = ${callData.flag}, nextListId = ${callData.mode}")
                    ActivityUtil.runMainInResumeActivity2(NextCallOpener(callData))
                } else {
                    // Here the dialog choice has already been made; chooseCompany picks memo, flag
                    // and mode instead of token, priority and no list id.
                    if (!chooseCompany) {
                        logError("CallUtil - nextCall() 使用的弹窗里的拨打下一个，启动呼叫类型为新线索，选择拨打下一个号码")
                        CallUtil.startNextCallForward(callData, callData.token ?: "", callData.priority ?: 0, null)
                    } else {
                        logError("CallUtil - nextCall() 使用的弹窗里的拨打下一个，启动呼叫类型为新线索，选择拨打下一个企业")
                        CallUtil.startNextCallForward(callData, callData.memo ?: "", callData.flag ?: 0, callData.mode)
                    }
                }
            }
        }
    }
}
