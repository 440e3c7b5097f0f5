/*
 * Requests an SMS code for the stored phone number when the send button is tapped, showing a
 * loading dialog while it runs. SmsSendObserver handles the result and starts the countdown on
 * success.
 */
package com.tortevik.wcy.employee.my.ui

import android.view.View
import common.ktx.ioToMainWithLifecycle as applyLoading
import app.util.ActionThrottle

class SendSmsClickListener(
    private val delay: Long,
    private val activity: CancelAccountVerifyActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ActionThrottle.isIntervalElapsed(delay)) {
                activity.withLoading(activity.loginViewModel.sendLoginCode(activity.mobile?:""), "正在发送验证码")
                .applyLoading(activity).subscribe(SmsSendObserver(activity))
        }
    }
}
