/*
 * Shows colour swatches for a reminder and marks the one at selectedPosition with a check icon.
 * Selection starts at 0, so the first swatch is marked initially.
 */
package com.tortevik.wcy.employee.clue.adapter

import android.graphics.Color
import android.view.View
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R

class ClientClueAddRemindAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_custom_remind_color, data) {

    @JvmField
    var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        // Each item must be a colour string that Color.parseColor accepts, or binding throws
        // IllegalArgumentException.
        holder.getView<CardView>(R.id.cardView).setCardBackgroundColor(Color.parseColor(item))

        // Only the selected row shows ivSelect, so changing the selection needs both affected rows
        // rebound.
        holder.setGone(R.id.ivSelect, holder.adapterPosition != selectedPosition)

        holder.getView<View>(R.id.cardView).setOnClickListener(ThrottledClickListener(holder.getView<CardView>(R.id.cardView), 100, this, holder))
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
