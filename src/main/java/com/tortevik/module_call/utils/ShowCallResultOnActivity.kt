/*
 * Builds the call result dialog and shows it on the given activity, unless a new call has already
 * begun. It first decides whether the next-company option applies. It then passes three open flags
 * and the call's fields to CallResultDialog, with four handlers wired in. Cancel, label and
 * next-call each reset callEnded and go on through CallUtil.nextCall, while confirm opens the
 * registration screen.
 */
package com.tortevik.module_call.utils

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.dialog.CallResultDialog
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.help.CallDataHelper
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.call.CallCustomerInformationBean

class ShowCallResultOnActivity(
    private val callData: CallData,
    private val isConnectResultOpen: Boolean,
    private val isCallNextOpen: Boolean,
    private val isCallRegistrationOpen: Boolean,
    private val data: CallCustomerInformationBean
) : (AppCompatActivity) -> Unit {

    override fun invoke(activity: AppCompatActivity) {
        logError(
            "CallUtil - showCallResultDialog() 在 ${activity.javaClass.simpleName} 中回调，" +
                    "当前是否开始了新的拨打 = ${CallCoreManager.isStartCall.get()}"
        )
        // On this early exit, callEnded is still reset to false, just as each dialog handler
        // resets it, so the flag is not left set.
        if (CallCoreManager.isStartCall.get()) {
            // 用户开始了新的拨打，不需要这个弹窗了
            CallCoreManager.callEnded.set(false)
            return
        }

        // isHasCom needs a new-clue page and a memo that is not empty and differs from token.
        // Example: a token equal to the memo gives false, so the memo, label, note and ownerId
        // slots below are all passed as null.
        val isHasCom = callData.page == CallDataHelper.CallPage.NEW_CLUE
                && callData.token != callData.memo && isNotEmptyString(callData.memo)
        logError(
            "CallUtil - showCallResultDialog() 是否有切换下个企业的选项 " +
                    "isHasCom = $isHasCom, nextComMobile = ${callData.memo}"
        )
        // Order of arguments matters: the four nullable slots after customerId carry memo, label,
        // note and ownerId only when isHasCom is true.
        val dialog = CallResultDialog.getInstance(
            isConnectResultOpen,
            isCallNextOpen,
            isCallRegistrationOpen,
            callData.token,
            callData.callId,
            callData.reference,
            callData.customerId,
            if (isHasCom) callData.memo else null,
            if (isHasCom) callData.label else null,
            if (isHasCom) callData.note else null,
            if (isHasCom) callData.ownerId else null,
            CallResultCancelListener(callData),
            CallResultLabelListener(callData, data),
            CallResultNextCallListener(callData),
            CallResultConfirmListener(activity, callData)
        )

        dialog.show2(activity)
        // Logs isAdded and isShowing right after show2, which shows whether the dialog really
        // attached to this activity.
        logError(
            "CallUtil - showCallResultDialog() CallResultDialog 显示 " +
                    "activity = ${activity.javaClass.simpleName}, dialog.isAdded = ${dialog.isAdded}, " +
                    "dialog.dialog?.isShowing = ${dialog.dialog?.isShowing}"
        )
    }
}
