/*
 * Runs the activity's code check when the submit button is tapped, ignoring taps within the
 * throttle delay.
 */
package com.tortevik.wcy.employee.my.ui

import android.view.View
import app.util.ActionThrottle

class SubmitClickListener(
    private val delay: Long,
    private val activity: CancelAccountVerifyActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ActionThrottle.isIntervalElapsed(delay)) {
            activity.submitVerifyCode()
        }
    }
}
