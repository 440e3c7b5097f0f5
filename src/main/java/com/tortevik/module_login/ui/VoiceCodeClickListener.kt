/*
 * Requests a voice code when the voice text is clicked, after throttling. A toast refuses the
 * request while a voice countdown is running, or while an SMS countdown appears to be running.
 * Otherwise it calls sendResetCode for the typed phone and reports to VoiceCodeObserver.
 */
package com.tortevik.module_login.ui

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import com.tortevik.module_common.ktx.lastClickTime
import common.ktx.ioToMainWithLifecycle as show
import app.util.ToastHelper as ToastUtil

class VoiceCodeClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: LoginPwdSmsActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // 短时间内按钮多次触发，只取第一次的有效点击事件
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTime
            // A voice countdown is taken as running when voiceCounting is set and the label
            // differs from its idle text, since onTick overwrites the label with the remaining
            // count.
            if (activity.voiceCounting && !TextUtils.equals(
                    "语音验证码",
                    activity.mViewBinding.voiceCodeText.text
                )
            ) {
                ToastUtil.show("请等待语音验证码倒计时结束，再重新点击发送!")
                return
            } else if (!TextUtils.isEmpty(activity.mViewBinding.accountNumEdit.text.toString()) && !activity.mViewBinding.sendCodeButton.isEnabled) {
                ToastUtil.show("请等待短信验证码倒计时结束，再发送语音验证码!")
                return
            } else {
                val phone = activity.mViewBinding.accountNumEdit.text.toString()
                activity.loadingObservable(activity.mViewModel.sendResetCode(phone), "正在发送验证码").show(activity)
                    .subscribe(VoiceCodeObserver(activity))

            }
        }
    }
}
