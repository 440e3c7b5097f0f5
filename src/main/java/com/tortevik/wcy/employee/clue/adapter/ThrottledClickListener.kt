/*
 * Moves the colour selection in ClientClueAddRemindAdapter when a swatch is tapped, storing the
 * last accepted tap time on the view itself.
 */
package com.tortevik.wcy.employee.clue.adapter

import android.view.View
import android.widget.Checkable
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime

// Selects the clicked color, ignoring repeated clicks within [interval] ms.
class ThrottledClickListener(
    private val view: View,
    private val interval: Long,
    private val adapter: ClientClueAddRemindAdapter,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()
        // A Checkable view passes regardless of the interval.
        if (current - view.getClickTime() > interval || view is Checkable) {
            view.setClickTime(current)
            val cardView = view as CardView
            // Tapping the swatch that is already selected does nothing. Otherwise both the old and
            // the new rows are notified: moving from 0 to 3 rebinds rows 0 and 3, so the check
            // icon moves.
            if (adapter.getSelectedPosition() != holder.adapterPosition) {
                val previousPosition = adapter.getSelectedPosition()
                adapter.setSelectedPosition(holder.adapterPosition)
                adapter.notifyItemChanged(previousPosition)
                adapter.notifyItemChanged(adapter.getSelectedPosition())
            }
        }
    }
}
