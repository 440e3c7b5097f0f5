/*
 * Handles taps on the send-code button: after the same time-based debounce, it requires a typed
 * phone number and an enabled button, then requests an SMS code through the view model and hands
 * the result to SendCodeObserver.
 */
package com.tortevik.wcy.employee.my.ui

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Checkable
import common.ktx.RxHelper
import app.util.ToastHelper
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

class SendCodeClickListener(
    private val target: View,
    private val intervalMs: Long,
    private val activity: TelecomVerificationActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val clickTime = target.getClickTime()
        val interval = currentTime - clickTime
        // 防止重复点击
        if (interval > intervalMs || target is Checkable) {
            // The click time is saved before validation, so a tap rejected for an empty field
            // still starts a new debounce window.
            target.setClickTime(currentTime)
            target as Button
            // 发送验证码
            val inputPhoneNumber = activity.viewBinding.firstEditText.text.toString()
            if (TextUtils.isEmpty(inputPhoneNumber)) {
                ToastHelper.showToast("请填写手机号码")
                return
            }

            // The button stays disabled while a countdown runs, so this refuses a resend until the
            // countdown's onFinish enables it again.
            if (!target.isEnabled){
                ToastHelper.showToast("请等待短信验证码倒计时结束，再发送语音验证码!")
                return
            }
            // The request is wrapped by the activity's showRxLoading with a message and bound to
            // the activity's lifecycle before SendCodeObserver subscribes.
            RxHelper.bindLifecycle(
                activity.showRxLoading(
                    activity.mViewModel.sendSmsCode(inputPhoneNumber),
                    "正在发送验证码"
                ),
                activity
            ).subscribe(
                SendCodeObserver(activity)
            )
        }
    }
}
