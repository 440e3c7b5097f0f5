/*
 * Handles the label-edit response. A failure shows a network error toast and leaves the dialog
 * open. Success closes the dialog, inserts a selected "+" label with id -1 at the front of the
 * submitted list, and posts that list as a CallState.Payload.
 */
package com.tortevik.wcy.employee.clue.dialog

import app.call.CallState
import app.util.EventBusHelper
import app.util.ToastHelper
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailCustomColour

class SubmitObserver(
    private val dialog: LabelDialog,
    private val list: MutableList<ClientClueDetailCustomColour>
) : BaseObserver<Any>() {
    override fun onRxFailure(e: Throwable) {
        ToastHelper.showToastResId(R.string.xiaowu_network_error)
    }

    override fun onSuccess(data: Any) {
        dialog.dismissAllowingStateLoss()
        list.add(
            0,
            ClientClueDetailCustomColour(-1, "+").apply {
                select = true
            }
        )
        EventBusHelper.post(
            CallState.Payload(list)
        )
    }
}
