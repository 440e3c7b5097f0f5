/*
 * Debounced tap handler for the header avatar. A tap accepted more than intervalMs after the last
 * accepted one, or any tap on a Checkable view, opens MyActivity from the fragment's context.
 */
package com.tortevik.wcy.company.ui

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.tortevik.module_common.ktx.getLastClickTime
import com.tortevik.module_common.ktx.setLastClickTime
import com.tortevik.wcy.employee.my.ui.MyActivity

class MyPageClickListener(
    private val target: View,
    private val intervalMs: Long,
    private val self: CompanyWorkbenchFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimestamp = System.currentTimeMillis()
        if (currentTimestamp - target.getLastClickTime() > intervalMs || target is Checkable) {
            target.setLastClickTime(currentTimestamp)
            this.self.startActivity(Intent(self.context, MyActivity::class.java))
        }
    }
}
