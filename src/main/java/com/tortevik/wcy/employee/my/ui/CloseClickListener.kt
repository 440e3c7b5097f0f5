/*
 * Closes the verification screen when its top-bar arrow is tapped, ignoring taps that come within
 * the throttle delay.
 */
package com.tortevik.wcy.employee.my.ui

import android.view.View
import app.util.ActionThrottle

class CloseClickListener(
    private val delay: Long,
    private val activity: CancelAccountVerifyActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ActionThrottle.isIntervalElapsed(delay)) {
            activity.finish()
        }
    }
}
