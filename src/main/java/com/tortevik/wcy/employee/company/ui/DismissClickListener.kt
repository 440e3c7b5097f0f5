/*
 * Handles the close icon by hiding the dialog and reporting the adapter's current selection to
 * dialogHiddenListener with code 1. This lets callers tell a close from a confirm (code 2).
 */
package com.tortevik.wcy.employee.company.ui

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

class DismissClickListener(
    private val triggerView: View,
    private val blackDealyTime: Long,
    private val fragment: ProductDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // Checkable views skip the throttle entirely; for any other view, the gap since the last
        // accepted click must exceed blackDealyTime.
        if ((currentTime - triggerView.getClickTime()) > blackDealyTime || triggerView is Checkable) {
            triggerView.setClickTime(currentTime)
            (triggerView as ImageView).also {
                fragment.dialog?.hide()
                fragment.dialogHiddenListener?.invoke(fragment.adapter.selectedItems, 1)
            }
        }
    }
}
