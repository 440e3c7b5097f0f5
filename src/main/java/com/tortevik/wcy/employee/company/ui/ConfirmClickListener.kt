/*
 * Handles the confirm button with the same repeat-tap check as the other dialog listeners. It
 * hides the dialog and passes the adapter's selected items to dialogHiddenListener with code 2,
 * while DismissClickListener reports code 1.
 */
package com.tortevik.wcy.employee.company.ui

import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

class ConfirmClickListener(
    private val triggerView: View,
    private val blackDealyTime: Long,
    private val fragment: ProductDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - triggerView.getClickTime()) > blackDealyTime || triggerView is Checkable) {
            // The time is stored before acting, so a second tap within blackDealyTime
            // milliseconds, e.g. 200 ms after with a 300 ms window, is ignored.
            triggerView.setClickTime(currentTime)
            (triggerView as Button).also {
                fragment.dialog?.hide()
                fragment.dialogHiddenListener?.invoke(fragment.adapter.selectedItems, 2)
            }
        }
    }
}
