/*
 * Binds one voice package into a row whose layout depends on its charge model. The name and expiry
 * date always show, then charge_model 2 reveals the minute counters and 3 reveals the seat and
 * status counters, each hiding the other group. Values other than 2 and 3 change no visibility, so
 * the row keeps whatever a previous bind left.
 */
package com.tortevik.wcy.company.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.orDefault as textOrEmpty
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.VoicePacketItem
import app.util.DateFormatter

class VoicePacketDetailsListAdapter(
    layoutResId: Int,
    data: MutableList<VoicePacketItem>?
) : BaseQuickAdapter<VoicePacketItem, BaseViewHolder>(layoutResId, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: VoicePacketItem) {
        // valid_time is multiplied by 1000 before it is formatted as yyyy-MM-dd.
        holder.setText(R.id.vfc_recycler_item_layout_user_name_tv, item.valid_name.textOrEmpty())
            .setText(R.id.vfc_recycler_item_layout_valid_time_tv, "有效至：${DateFormatter.formatTime(item.valid_time * 1000, "yyyy-MM-dd")}")

        when (item.charge_model) {
            // Per-minute packages show free/bought minutes and unassigned/total seats, so 20 of
            // 100 minutes shows as "20/100".
            2 -> { // 按分钟
                holder.setGone(R.id.vfc_recycler_item_layout_normal_layout, true)
                    .setGone(R.id.vfc_recycler_item_layout_warning_layout, true)
                    .setGone(R.id.vfc_recycler_item_layout_seats_layout, true)
                    .setVisible(R.id.vfc_recycler_item_layout_minute_layout, true)
                    .setVisible(R.id.vfc_recycler_item_layout_minute_seats_layout, true)
                    .setText(R.id.vfc_recycler_item_layout_minute_tv, "${item.free_min}/${item.buy_min}")
                    .setText(R.id.vfc_recycler_item_layout_minute_seats_tv, "${item.unassigned_seats}/${item.seats}")
            }

            // Per-seat packages show the counts of normal and warning entries with the 个 suffix,
            // plus unassigned/total seats.
            3 -> { // 按座席
                holder.setGone(R.id.vfc_recycler_item_layout_minute_layout, true)
                    .setGone(R.id.vfc_recycler_item_layout_minute_seats_layout, true)
                    .setVisible(R.id.vfc_recycler_item_layout_normal_layout, true)
                    .setVisible(R.id.vfc_recycler_item_layout_warning_layout, true)
                    .setVisible(R.id.vfc_recycler_item_layout_seats_layout, true)
                    .setText(R.id.vfc_recycler_item_layout_normal_num_tv, "${item.normal_num?.textOrEmpty()}个")
                    .setText(R.id.vfc_recycler_item_layout_warning_num_tv, "${item.warning_num?.textOrEmpty()}个")
                    .setText(R.id.vfc_recycler_item_layout_seats_tv, "${item.unassigned_seats}/${item.seats}")
            }
        }

    }
}
