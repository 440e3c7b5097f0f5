/*
 * Shows a CallResultDialog on the given activity and wires its callbacks to handlers built here
 * from the phone number, customer data and task id. Cancel and a label pick both return a seat
 * that is still CALLING to idle; a label pick also uploads the chosen result code, and confirm
 * opens the registration page. The fourth Boolean callback is the shared no-op, and the second
 * flag is always false with the eight middle arguments null.
 */
package com.tortevik.module_call.help

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.dialog.CallResultDialog
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.call.CallCustomerInformationBean

class ShowCallResultDialogAction(
    private val isConnectResultOpen: Boolean, private val isCallRegistrationOpen: Boolean,
    private val phoneNum: String, private val help: GroupCallHelp,
    private val data: CallCustomerInformationBean, private val taskId: Int
) : (AppCompatActivity) -> Unit {

    override fun invoke(it: AppCompatActivity) {
        CallResultDialog.getInstance(
            isConnectResultOpen,
            false,
            isCallRegistrationOpen,
            null, null, null, null, null, null, null, null,
            ShowCallResultDialogOnCancel(phoneNum, help),
            ShowCallResultDialogOnLabels(phoneNum, data, help),
            ShowCallResultDialogNoop,
            ShowCallResultDialogOnConfirm(phoneNum, data, it, taskId)
        ).also { dialog ->
            dialog.show2(it)
            logError("GroupCallHelp - showCallResultDialog() CallResultDialog 显示 activity = ${it.javaClass.simpleName}, dialog.isAdded = ${dialog.isAdded}, dialog.dialog?.isShowing = ${dialog.dialog?.isShowing}")
        }
    }
}
