/*
 * Closes the login activity when the target view is clicked. Repeat clicks within the interval, in
 * milliseconds, are ignored unless the target is Checkable.
 */
package com.tortevik.module_login.ui

import android.view.View
import android.widget.Checkable
import com.tortevik.module_common.ktx.lastClickTime

class BackClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: LoginPwdSmsActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // 短时间内按钮多次触发，只取第一次的有效点击事件
        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTime
            activity.finish()
        }
    }
}
