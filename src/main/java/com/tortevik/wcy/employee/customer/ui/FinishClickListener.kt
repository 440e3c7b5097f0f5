/*
 * Handles the back arrow by closing the export screen. Repeat taps within duration ms of the last
 * accepted one are ignored unless the view is Checkable.
 */
package com.tortevik.wcy.employee.customer.ui

import android.view.View
import android.widget.Checkable
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

class FinishClickListener(private val view:View,private val duration:Long,private val activity: ExportCustomerActivity):
    View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if(now - view.getClickTime() >  duration || view is Checkable)
        {
            // The accepted time is recorded before finishing, so a second tap right away is
            // ignored.
            view.setClickTime(now)
            activity.finish()
        }
    }
}
