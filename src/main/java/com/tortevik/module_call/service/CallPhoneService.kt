/*
 * Runs queued call work off the main thread, as JobIntentService does. It reads the stored user
 * and the CallEntity. For start code 4 it cleans the number in the CallAction, then either dials
 * or reports that the user has no dial permission. Other start codes do nothing.
 */
package com.tortevik.module_call.service

import android.content.Intent
import androidx.core.app.JobIntentService
import com.tortevik.module_call.R
import com.tortevik.module_common.entity.CallEntity
import com.tortevik.module_common.utils.CallAction
import com.tortevik.module_call.utils.CallUtil
import store.UserStore
import app.util.ToastHelper as ToastUtil

class CallPhoneService : JobIntentService() {

    private var phoneNumber: String? = null

    override fun onHandleWork(intent: Intent) {
        val userStore = UserStore()
        // Throws if no user is stored.
        val user = userStore.getUser()!!
        val userData = user.data
        val entity = intent.getSerializableExtra("COMMON_CALL_INTENT_ENTITY") as CallEntity
        when (entity.start_code) {
            4 -> {
                val action = intent.getSerializableExtra("common_call_intent_call_action") as CallAction
                val source = action.source
                phoneNumber = action.number
                // Strips newlines, spaces and the listed ASCII and full-width punctuation; hyphens
                // are not listed, so "(12) 34-5.6" becomes "1234-56".
                phoneNumber =
                    phoneNumber?.replace("[\n`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]".toRegex(), "")
                // Only push-sourced actions are dialed; any other source just shows a toast, and
                // only when the user has no call_type.
                if (source != null && source == "push_call") {
                    dial(action)
                } else {
                    //没有电话拨打权限
                    if (userData.call_type == null) {
                        ToastUtil.showToast(R.string.account_no_dial_permissions)
                    }
                }
            }
        }
    }

    fun dial(callAction: CallAction) {
        // A null tag shows the verification toast and returns; the dial check below runs only when
        // a tag is present.
        val tag = callAction.tag as String? ?: run {
            ToastUtil.showToast(R.string.params_verification_failed)
            return
        }
        if (!CallUtil.canDial(this)) {
            ToastUtil.showToast("当前手机无法进行拨号，请稍后再试")
        }
    }
}
