/*
 * Debounced tap handler for the fourth panel that behaves like OpenVoicePacketAltClickListener: an
 * accepted tap calls openVoicePacket on the fragment, which picks a screen by charge model.
 */
package com.tortevik.wcy.company.ui

import android.view.View
import android.widget.Checkable
import com.tortevik.module_common.ktx.getLastClickTime
import com.tortevik.module_common.ktx.setLastClickTime

class OpenVoicePacketClickListener(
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
