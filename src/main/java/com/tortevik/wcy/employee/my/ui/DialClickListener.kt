/*
 * Opens the phone dialer with the contact number filled in, ignoring taps within the throttle
 * delay.
 */
package com.tortevik.wcy.employee.my.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.util.ActionThrottle

class DialClickListener (
    private val delay: Long,
    private val activity: ContactUsActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ActionThrottle.isIntervalElapsed(delay)) {
            // ACTION_DIAL only fills in the dialer, so the user still confirms the call.
            activity.startActivity(Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:" + "12300000000")
            })
        }
    }
}
