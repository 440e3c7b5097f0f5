/*
 * Closes the activity when the back-arrow layout is tapped, dropping taps that come too soon after
 * the click time stored on the view through getClickTime and setClickTime.
 */
package com.tortevik.wcy.employee.my.ui

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

class DebouncedFinishClickListener(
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
            target.setClickTime(currentTime)
            target as LinearLayout
            activity.finish()
        }
    }
}
