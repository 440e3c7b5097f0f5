/*
 * Starts the call flow from a push card-call by giving the activity it is invoked with, together
 * with the stored CallAction, to CallManager.startFromPush.
 */
package com.tortevik.module_call.utils

import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.manager.CallManager
import com.tortevik.module_common.utils.CallAction

class HandlePushCardCallOpen(private val action: CallAction) : (AppCompatActivity) -> Unit {

    override fun invoke(activity: AppCompatActivity) {
        CallManager.startFromPush(activity, action)
    }
}
