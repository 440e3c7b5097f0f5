/*
 * Requests an SMS login code for the typed phone when the send button is clicked. Clicks are
 * throttled, and nothing is sent if the button is disabled. The request shows a loading message,
 * runs through the lifecycle-bound transformer, and reports to SendCodeObserver.
 */
package com.tortevik.module_login.ui

import android.view.View
import android.widget.Checkable
import com.tortevik.module_common.ktx.lastClickTime
import common.ktx.ioToMainWithLifecycle as show

class SendCodeClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: LoginPwdSmsActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // 短时间内按钮多次触发，只取第一次的有效点击事件
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTime
            val phone = activity.mViewBinding.accountNumEdit.text.toString()
            // A click still records its timestamp even when the button is disabled, for example
            // during a countdown.
            if (!target.isEnabled) {
                return
            }
            activity.loadingObservable(activity.mViewModel.sendLoginCode(phone), "正在发送验证码").show(activity)
                .subscribe(SendCodeObserver(activity))
        }
    }
}
