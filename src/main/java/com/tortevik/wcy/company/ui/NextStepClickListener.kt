/*
 * Opens AllocationOfSeatsTwoActivity with the current share id and closes the first screen. It
 * uses the same time-window guard against repeated taps as FinishClickListener.
 */
package com.tortevik.wcy.company.ui

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

/**
 * 防快速点击监听器
 */
class NextStepClickListener(private val targetView: View, private val thresholdMillis: Long, private val activity: AllocationOfSeatsOneActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTimestamp = System.currentTimeMillis()
        if (currentTimestamp - targetView.getClickTime() > thresholdMillis || targetView is Checkable) {
            // The time is recorded before navigating, so a tap 100 ms later fails the 300 ms check
            // and only one second screen starts.
            targetView.setClickTime(currentTimestamp)
            (targetView as TextView).apply {
                activity.startActivity(Intent(activity, AllocationOfSeatsTwoActivity::class.java).apply {
                    putExtra("allocation_seats_share_id", AllocationOfSeatsOneActivity.getShareId(activity))
                })
                // Finishing after startActivity removes the first screen, so going back from the
                // second screen does not return here.
                activity.finish()
            }
        }
    }
}
