/*
 * Back-button listener that finishes the activity, accepting a tap only when more than interval
 * milliseconds have passed since the last accepted tap on that view.
 */
package com.tortevik.wcy.company.ui

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

/**
 * 带节流的点击监听器（防止快速重复点击）
 */
class ThrottleClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: SharedIxmeLinListActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = (view as View).getClickTime()
        // Example with interval 300: with a stamp of 1000, a tap at 1250 is ignored; Checkable
        // views always pass.
        if (currentTime - lastClickTime > interval || view is Checkable) {
            (view as View).setClickTime(currentTime)
            (view as LinearLayout)
            activity.finish()
        }
    }
}
