/*
 * On click, dismisses the given dialog only when ActionThrottle.isIntervalElapsed returns true for
 * the interval; otherwise the click does nothing.
 */
package com.tortevik.wcy.employee.my.dialog

import com.tortevik.wcy.R
import android.view.View
import app.util.ActionThrottle

class ThrottledClickListener(private val interval: Long, val dialog: CallForwardFailed2Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        if (ActionThrottle.isIntervalElapsed(interval)) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
