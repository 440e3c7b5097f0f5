/*
 * Runs after the push card-call confirm upload: it stores the current time under the
 * last_card_call_time preference through a delegated local, then starts the call from the push
 * action.
 */
package com.tortevik.module_call.utils

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_common.utils.CallAction

/**
 * @ Description:用户点击了确认按钮
 *
 */
class PushCardConfirmCallback(private val activity: AppCompatActivity, private val action: CallAction) : () -> Unit {

    override fun invoke() {
        var lastCardCallTime: Long by PreferencesData("last_card_call_time", 0L)
        lastCardCallTime = System.currentTimeMillis()
        CallManager.startFromPush(activity, action)
    }
}
