/*
 * Debounced tap handler for the statistics period text that opens the fragment's option picker
 * anchored to that same text.
 */
package com.tortevik.wcy.company.ui

import android.view.View
import android.widget.Checkable
import com.tortevik.module_common.ktx.getLastClickTime
import com.tortevik.module_common.ktx.setLastClickTime

class SaleStatisticsClickListener(
    private val target: View,
    private val intervalMs: Long,
    private val self: CompanyWorkbenchFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimestamp = System.currentTimeMillis()
        if (currentTimestamp - target.getLastClickTime() > intervalMs || target is Checkable) {
            target.setLastClickTime(currentTimestamp)
            // Nothing opens when showTimePicker found no context and left picker null.
            if (this@SaleStatisticsClickListener.self.picker != null) this@SaleStatisticsClickListener.self.picker?.show(this@SaleStatisticsClickListener.self.mViewBinding.tvSaleBusinessStatistics)
        }
    }
}
