/*
 * Click listener for the title bar's back area that finishes CustomerListActivity, ignoring clicks
 * that come within interval milliseconds of the last accepted one.
 */
package com.tortevik.wcy.employee.customer.ui

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

class DebounceClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: CustomerListActivity
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val currentMillis = System.currentTimeMillis()
        // The time check is bypassed when target is Checkable; for example, with an interval of
        // 800, a last accepted click at 10000 and a new click at 10500, the new click is ignored.
        if (currentMillis - target.getClickTime() > interval || target is Checkable) {
            target.setClickTime(currentMillis)
            target.let {
                (target as LinearLayout).let {
                    activity.finish()
                }
            }
        }
    }
}
