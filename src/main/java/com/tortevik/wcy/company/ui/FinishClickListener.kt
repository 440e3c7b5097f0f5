/*
 * Closes AllocationOfSeatsOneActivity when the header back area is tapped, ignoring repeat taps
 * that come within thresholdMillis of the last accepted tap.
 */
package com.tortevik.wcy.company.ui

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

/**
 * 防快速点击监听器
 */
class FinishClickListener(private val targetView: View, private val thresholdMillis: Long, private val activity: AllocationOfSeatsOneActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTimestamp = System.currentTimeMillis()
        // With 300 ms, taps at 0 and 200 ms give 200 > 300, which is false, so the second tap is
        // dropped; Checkable views skip this check.
        if (currentTimestamp - targetView.getClickTime() > thresholdMillis || targetView is Checkable) {
            targetView.setClickTime(currentTimestamp)
            (targetView as LinearLayout).apply {
                activity.finish()
            }
        }
    }
}
