/*
 * Debounced tap handler for the first panel. An accepted tap calls the fragment's openVoicePacket,
 * which chooses the purchase screen by charge model.
 */
package com.tortevik.wcy.company.ui

import android.view.View
import android.widget.Checkable
import com.tortevik.module_common.ktx.getLastClickTime
import com.tortevik.module_common.ktx.setLastClickTime

class OpenVoicePacketAltClickListener(
    private val target: View,
    private val intervalMs: Long,
    private val self: CompanyWorkbenchFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimestamp = System.currentTimeMillis()
        if (currentTimestamp - target.getLastClickTime() > intervalMs || target is Checkable) {
            target.setLastClickTime(currentTimestamp)
            this.self.openVoicePacket()
        }
    }
}
