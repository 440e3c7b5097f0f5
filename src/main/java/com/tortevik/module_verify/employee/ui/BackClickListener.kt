/*
 * Closes the given SelectDocumentsActivity on click, but only when ActionThrottle reports that
 * intervalMillis has elapsed.
 */
package com.tortevik.module_verify.employee.ui

import android.view.View
import app.util.ActionThrottle

class BackClickListener(
    private val intervalMillis: Long,
    private val activity: SelectDocumentsActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (ActionThrottle.isIntervalElapsed(intervalMillis)) activity.finish()
    }

}
