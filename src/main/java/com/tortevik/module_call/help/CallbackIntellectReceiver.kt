/*
 * Handles a broadcast that carries a call request. It reads the CallEntity and CallAction back
 * from the extras and runs the intellect-card check on whichever activity AccountStore reports as
 * current. The check gets two callbacks: one dismisses QueryCallHelper's dialog, and the other
 * places the call through IntellectCardHelper.callIntellectCard with the same activity, entity and
 * action.
 */
package com.tortevik.module_call.help

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.base.QueryCallHelper
import com.tortevik.module_common.entity.CallEntity
import com.tortevik.module_common.utils.CallAction
import intellect.IntellectCardHelper
import utils.AccountStore
import utils.Logger

class CallbackIntellectReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val bundle = intent?.extras
        // Any other action, or a null intent, is dropped before anything is logged.
        if (!TextUtils.equals(intent?.action, "intent_filter_action")) return
        Logger.log("CallbackIntellectReceiver======onReceive")
        Logger.log("bundle========$bundle")
        Logger.log("curr Activitys ===${AccountStore.getActivityStack().size}")
        Logger.log("curr Activitys ===${AccountStore.getActivityStack()}")

        if (bundle != null) {
            // These are non-null casts: a missing extra, or a current activity that is not an
            // AppCompatActivity, throws here instead of being skipped.
            val entity = bundle.getSerializable("COMMON_CALL_INTENT_ENTITY") as CallEntity
            val action = bundle.getSerializable("common_call_intent_call_action") as CallAction
            val currentActivity = AccountStore.getCurrentActivity() as AppCompatActivity

            IntellectCardHelper.checkIntellectCard(
                currentActivity,
                entity,
                { QueryCallHelper.dismissDialog() },
                {
                    IntellectCardHelper.callIntellectCard(
                        currentActivity,
                        entity,
                        action
                    )
                }
            )
        }
    }
}
