/*
 * Dismisses the label dialog on click, but ignores clicks that come before the throttle interval
 * has elapsed.
 */
package com.tortevik.wcy.employee.clue.dialog

import android.view.View
import app.util.ActionThrottle

class DismissClickListener(
    private val throttleMillis: Long,
    private val dialog: LabelDialog
) : View.OnClickListener {


    override fun onClick(v: View) {
        if (ActionThrottle.isIntervalElapsed(throttleMillis)) {
            dialog.dismissAllowingStateLoss()
        }
    }


}
