/*
 * Handles a tap on the push card-call confirm button: it reports receive status 1 for the action's
 * list and call ids, which default to 0 and an empty string, and passes PushCardConfirmCallback to
 * record the time and start the call.
 */
package com.tortevik.module_call.utils

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.CallAction

/**
 * @ Description:用户点击了推送卡拨的确认按钮
 *
 */
class PushCardDialogAction(private val action: CallAction, private val activity: AppCompatActivity) : () -> Unit {

    override fun invoke() {
        logError("CallUtil - handlePushCardCall() 用户点击了推送卡拨的确认按钮 time = ${System.currentTimeMillis()}")
        CallUtil.uploadJpushReceiveStatus(
            action.list_id ?: 0, 1, action.call_id ?: "", PushCardConfirmCallback(activity, action)
        )
    }
}
