/*
 * Binds each ItemData into a voice_item_match row with its name, free minutes, total bought
 * minutes and validity text, plus an optional status badge tinted according to its status text.
 */
package com.tortevik.wcy.employee.voice.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.voice.data.entity.ItemData
import android.graphics.drawable.VectorDrawable

class VoiceDetailAdapter(data: MutableList<ItemData>) :
    BaseQuickAdapter<ItemData, BaseViewHolder>(R.layout.voice_item_match, data) {
    override fun convert(holder: BaseViewHolder, item: ItemData) {
        holder.setText(R.id.tv_label, item.voice_name)
        // Minutes show as a bare number with a suffix, so free_min 30 renders as "30分钟".
        holder.setText(R.id.tv_free, "${item.free_min}分钟")
        holder.setText(R.id.tv_total, "（总分钟数：${item.buy_min}）")
        holder.setText(R.id.tv_time, item.valid_time)

        // The tint applies only when the badge background is a VectorDrawable. "已退款" maps to
        // red_F3, "过期" to orange, and any other text to primary_N2.
        if (item.status.isNotEmptyString()) {
            holder.setGone(R.id.tv_status, false)
            holder.setText(R.id.tv_status, item.status)
            (holder.getView<AppCompatTextView>(R.id.tv_status).background as? VectorDrawable)?.setTint(
                ContextCompat.getColor(
                    context, when (item.status) {
                        "已退款" -> R.color.red_F3

                        "过期" -> R.color.orange

                        else -> R.color.primary_N2
                    }
                )
            )
        } else {
            // Holders are recycled, so hiding the badge here stops a row from keeping an earlier
            // item's status.
            holder.setGone(R.id.tv_status, true)
        }


    }

}
