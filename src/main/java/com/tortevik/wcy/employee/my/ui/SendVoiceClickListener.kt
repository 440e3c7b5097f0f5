/*
 * Requests a voice code for the stored phone number. It first refuses with a toast while a voice
 * countdown runs or while the SMS button is disabled, and VoiceSendObserver handles the result.
 */
package com.tortevik.wcy.employee.my.ui

import android.view.View
import common.ktx.ioToMainWithLifecycle as applyLoading
import app.util.ActionThrottle
import app.util.ToastHelper

class SendVoiceClickListener(
    private val delay: Long,
    private val activity: CancelAccountVerifyActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ActionThrottle.isIntervalElapsed(delay)) {
            when {
                // During an SMS countdown the voice text still reads "语音验证码", so this branch is
                // skipped and the next one fires because the SMS button is disabled.
                activity.countingDown && "语音验证码" != activity.mViewBinding.tvText.text -> {
                    ToastHelper.showToast("请等待语音验证码倒计时结束，再重新点击发送！")
                }
                !activity.mViewBinding.btnGetCode.isEnabled -> {
                    ToastHelper.showToast("请等待短信验证码倒计时结束，再发送语音验证码！")
                }
                else -> {
                    activity.withLoading(activity.loginViewModel.sendResetCode(activity.mobile?:""), "正在发送验证码")
                        .applyLoading(activity).subscribe( VoiceSendObserver(activity))
                }
            }
        }
    }
}
