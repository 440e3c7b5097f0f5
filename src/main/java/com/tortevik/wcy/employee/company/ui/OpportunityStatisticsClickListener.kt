/*
 * Closes OpportunityStatisticsActivity from its back arrow, after a time-based debounce kept with
 * the view through getClickTime and setClickTime.
 */
package com.tortevik.wcy.employee.company.ui

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

/**
 * Finishes the activity on click, ignoring repeated clicks within [delayTimes] ms.
 */
class OpportunityStatisticsClickListener(
    targetView: View,
    private val delayTimes: Long,
    private val activity: OpportunityStatisticsActivity
) : View.OnClickListener {
    private val targetView: View

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // With delayTimes 300 and a last click at 5000 ms, a click at 5250 is ignored, while one
        // at 5301 is accepted and becomes the new reference. Checkable views always pass.
        if (nowTime - (targetView.getClickTime()) > delayTimes || targetView is Checkable) {
            targetView.setClickTime(nowTime)
        } else {
            return
        }
        (targetView as LinearLayout).clickEvent(activity)
    }

    private fun LinearLayout.clickEvent(activity: OpportunityStatisticsActivity) {
        activity.finish()
    }

    init {
        this.targetView = targetView
    }
}
