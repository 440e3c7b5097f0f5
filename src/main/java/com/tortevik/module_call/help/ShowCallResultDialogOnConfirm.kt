/*
 * Confirm handler for the call-result dialog that opens CallRegistrationActivity from the activity
 * the dialog was shown on, marked as a group call and carrying the task id and phone number.
 */
package com.tortevik.module_call.help

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.tortevik.module_call.ui.CallRegistrationActivity
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_data.call.CallCustomerInformationBean

class ShowCallResultDialogOnConfirm(
    private val phoneNum: String, private val data: CallCustomerInformationBean, private val activity: AppCompatActivity,
    private val taskId: Int
) : (Boolean) -> Unit {

    override fun invoke(flag: Boolean) {
        logError("GroupCallHelp - showCallResultDialog() CallResultDialog onConfirm() 被调用 跳转沟通登记结果页 phoneNum = ${phoneNum}, data = $data")
        // 启动沟通登记信息填写页面
        Intent(activity, CallRegistrationActivity::class.java).also {
            // The page gets only these three extras; the customer data appears only in the log
            // above and the flag argument is not read.
            it.putExtra("is_group_call", true)
            it.putExtra("task_id", taskId)
            it.putExtra("phone_num", phoneNum)
            activity.startActivity(it)
        }
    }
}
