/*
 * Handles the confirm action of the call result dialog by opening CallRegistrationActivity for a
 * single, non-group call. The CallData and the dialog's flag go along as intent extras.
 */
package com.tortevik.module_call.utils

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.ui.CallRegistrationActivity
import com.tortevik.module_common.ktx.logError

class CallResultConfirmListener(
    private val activity: AppCompatActivity,
    private val callData: CallData
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        logError("CallUtil - showCallResultDialog() CallResultDialog onConfirm() 被调用 跳转沟通登记结果页")
        val intent = Intent(activity, CallRegistrationActivity::class.java)
        // The extras are looked up by these plain string keys, so renaming one here without the
        // same change where it is read drops that value; the dialog flag travels under
        // next_com_mobile.
        intent.putExtra("is_group_call", false)
        intent.putExtra("COMMON_CALL_INTENT_ENTITY", callData)
        intent.putExtra("next_com_mobile", value)
        activity.startActivity(intent)
    }
}
