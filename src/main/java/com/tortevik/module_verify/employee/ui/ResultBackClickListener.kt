/*
 * Calls finishWithResult when the back arrow of ShowVerifyResultActivity is clicked, throttled per
 * view. The last click time is stored on clickView, and a new click counts only once
 * intervalMillis has passed since then. A Checkable view skips the time check.
 */
package com.tortevik.module_verify.employee.ui

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

class ResultBackClickListener(
    private val clickView: View,
    private val intervalMillis: Long,
    private val activity: ShowVerifyResultActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - clickView.getClickTime() > intervalMillis || clickView is Checkable)) {
            clickView.setClickTime(currentTimeMillis)
            (clickView as LinearLayout).also {
                activity.finishWithResult()
            }
        }
    }

}
