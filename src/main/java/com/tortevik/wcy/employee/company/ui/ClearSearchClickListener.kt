/*
 * Clears the product dialog's search field when its clear button is tapped. Taps are dropped if
 * they come within blackDealyTime milliseconds of the last accepted one, unless the view is
 * Checkable.
 */
package com.tortevik.wcy.employee.company.ui

import android.view.View
import android.widget.Checkable
import android.widget.ImageButton
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

class ClearSearchClickListener(
    private val triggerView: View,
    private val blackDealyTime: Long,
    private val fragment: ProductDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - triggerView.getClickTime()) > blackDealyTime || triggerView is Checkable) {
            triggerView.setClickTime(currentTime)
            (triggerView as ImageButton).also {
                // Setting empty text fires the fragment's TextWatcher, which hides this button and
                // reloads page 1.
                fragment.binding?.editText?.setText("")
            }
        }
    }
}
