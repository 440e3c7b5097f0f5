/*
 * Starts the activity's location-then-login flow when the login button is clicked. Clicks are
 * throttled by the interval, and the flow runs only after the user-agreement checkbox passes the
 * activity's agreement check.
 */
package com.tortevik.module_login.ui

import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import com.tortevik.module_common.ktx.lastClickTime

class LoginClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: LoginPwdSmsActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // 短时间内按钮多次触发，只取第一次的有效点击事件
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            // The timestamp is stored before the agreement check, so a click with the agreement
            // unchecked still opens a new throttle window.
            target.lastClickTime = currentTime
            val checkBox: CheckBox = activity.mViewBinding.userAgreement.cbLoginUserAgreement
            if (activity.isAgreementChecked(checkBox)) {
                activity.requestLocationLogin()
            }
        }
    }
}
