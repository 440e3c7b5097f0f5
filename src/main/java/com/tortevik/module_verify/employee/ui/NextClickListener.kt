/*
 * Handles the next-step button of SelectDocumentsActivity. After a throttle check it requires
 * stored user info and blocks the customer option for accounts with is_three_elements 2. It then
 * opens InputIDCardActivity with the chosen type and closes the current screen.
 */
package com.tortevik.module_verify.employee.ui

import android.content.Intent
import android.view.View
import app.call.CallState
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_user.help.UserHelper
import app.util.ActionThrottle
import app.util.ToastHelper

class NextClickListener(
    private val intervalMillis: Long,
    private val activity: SelectDocumentsActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if(ActionThrottle.isIntervalElapsed(intervalMillis)){
            // Without user info, a toast is shown and the click ends without starting anything.
            val userInfo = UserHelper.getUserInfo()?: run {
                ToastHelper.showToast("用户信息异常，请退出重试!")
                return
            }
            val account = userInfo.data
            // selectType 2 is the customer option, and an account with is_three_elements 2 may
            // only verify itself.
            if (activity.selectType == 2
                && account.is_three_elements == 2
            ) {
                ToastHelper.showToast("该账号仅支持本人验证")
                return
            }
            logError(activity.tag + "initListener() currSelectType = ${activity.selectType}, CURR_ACCOUNT_IS_COMPANY = ${CallState.isCompanyAccount()}")
            val intent = Intent(activity, InputIDCardActivity::class.java).apply {
                putExtra("extra_key_type", activity.selectType)
                if (activity.channelCode == "1") putExtra("request_dynamic_channel_code", "1")
            }
            activity.startActivity(intent)
            // Calling finish() after startActivity removes this screen from the back stack, so
            // going back from the ID card screen does not return here.
            activity.finish()
        }
    }

}
