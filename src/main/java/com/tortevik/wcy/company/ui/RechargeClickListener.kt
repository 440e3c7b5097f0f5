/*
 * Debounced tap handler for the third panel that opens RechargeActivity.
 */
package com.tortevik.wcy.company.ui

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.tortevik.module_common.ktx.getLastClickTime
import com.tortevik.module_common.ktx.setLastClickTime
import com.tortevik.wcy.employee.administration.ui.RechargeActivity

class RechargeClickListener(
    private val target: View,
    private val intervalMs: Long,
    private val self: CompanyWorkbenchFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimestamp = System.currentTimeMillis()
        // With 300 ms, taps at 0 and 200 ms open one screen, because the dropped tap does not move
        // the stored time; a tap at 301 ms opens another.
        if (currentTimestamp - target.getLastClickTime() > intervalMs || target is Checkable) {
            target.setLastClickTime(currentTimestamp)
            // Uses the fragment's activity, not its context, as the intent context.
            this.self.startActivity(
                Intent(
                    this@RechargeClickListener.self.activity,
                    RechargeActivity::class.java
                )
            )
        }
    }
}
