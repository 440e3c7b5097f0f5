/*
 * Click listener that finishes the given CallHistoryActivity only when more than interval
 * milliseconds have passed since the last accepted click stored on target, or whenever target is
 * Checkable.
 */
package com.tortevik.wcy.employee.clue.ui

import android.view.View
import android.widget.Checkable
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

class ThrottledClickListener(
    private val target: View, private val interval: Long,
    val activity: CallHistoryActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - this.target.getClickTime() > this.interval || this.target is Checkable) {
            target.setClickTime(currentTimeMillis)
            activity.finish()
        }
    }
}
