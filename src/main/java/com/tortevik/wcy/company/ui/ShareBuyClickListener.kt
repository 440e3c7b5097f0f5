/*
 * Closes ConfirmBuyIxmeLinActivity when the header back area is tapped. Repeat taps within
 * intervalMillis of the last accepted one are ignored unless the view is Checkable; the accepted
 * time is recorded with setClickTime and read back with getClickTime.
 */
package com.tortevik.wcy.company.ui

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

class ShareBuyClickListener internal constructor(
    private val clickView: View,
    private val intervalMillis: Long,
    private val activity: ConfirmBuyIxmeLinActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickView.getClickTime() > intervalMillis || clickView is Checkable) {
            clickView.setClickTime(currentTimeMillis)
            (clickView as LinearLayout).run {
                activity.finish()
            }
        }
    }
}
