/*
 * Closes the contact screen when its back arrow is tapped, ignoring taps that come within the
 * throttle delay.
 */
package com.tortevik.wcy.employee.my.ui

import android.view.View
import app.util.ActionThrottle

class BackClickListener(
    private val delay: Long,
    private val activity: ContactUsActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ActionThrottle.isIntervalElapsed(delay)) {
            activity.finish()
        }
    }
}
