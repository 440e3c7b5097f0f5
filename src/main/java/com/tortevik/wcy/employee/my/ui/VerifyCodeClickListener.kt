/*
 * Handles taps on the verify button: after the same debounce as the other listeners, it requires
 * both the phone and the code fields to be filled, then submits them through the view model's
 * verifySmsCode and lets VerifyCodeObserver handle the response.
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

class VerifyCodeClickListener(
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
            // As in the other listeners, the click time is saved before the fields are checked, so
            // a tap rejected for an empty field still blocks taps for the next intervalMs.
            target.setClickTime(currentTime)
            target as Button

            val inputPhoneNumber = activity.viewBinding.firstEditText.text.toString()
            val inputCodeNumber = activity.viewBinding.secondEditText.text.toString()

            // The phone number is checked before the code, so when both are empty only the phone
            // prompt appears.
            if (TextUtils.isEmpty(inputPhoneNumber)) {
                ToastHelper.showToast("请填写手机号码")
                return
            }
            if (TextUtils.isEmpty(inputCodeNumber)) {
                ToastHelper.showToast("请填写验证码")
                return
            }
            RxHelper.bindLifecycle(
                activity.showRxLoading(
                    activity.mViewModel.verifySmsCode(
                        inputPhoneNumber,
                        inputCodeNumber
                    ), "正在发送验证码"
                ),
                activity
            ).subscribe(
                VerifyCodeObserver(
                    activity
                )
            )
        }
    }
}
