/*
 * Launches the add-opportunity screen for the fragment's customer, dropping any tap that comes
 * delayMillis or less after the last accepted one.
 */
package com.tortevik.wcy.employee.customer.fragment

import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.employee.company.ui.AddOpportunityActivity

/**
 * Opens the add-opportunity screen, ignoring repeated clicks within [delayMillis].
 */
class DebouncedClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val fragment: CustomOpportunityFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Example with 800 ms: taps at 0 and 500 ms open one screen, and a tap at 900 ms opens
        // another; a Checkable target is never debounced.
        if ((currentTime - target.getClickTime()) > delayMillis || target is Checkable) {
            target.setClickTime(currentTime)

            (target as AppCompatTextView).let {
                val id: String = fragment.customerId
                val type: String = fragment.customerType
                val intent = Intent(fragment.activity, AddOpportunityActivity::class.java)
                intent.putExtra(
                    "customer_id",
                    id
                )
                intent.putExtra(
                    "custom_type",
                    type
                )
                (fragment.resultLauncher).launch(intent)
            }
        }
    }
}
