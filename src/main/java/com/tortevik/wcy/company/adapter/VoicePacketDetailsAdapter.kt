/*
 * Binds one user's voice package usage into a row. The head letter, name, phone and role come from
 * the item, while the usage line depends on the global CallState.status rather than on the item.
 */
package com.tortevik.wcy.company.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.orDefault as textOrEmpty
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.VoicePacketDetailsItem
import app.call.CallState

class VoicePacketDetailsAdapter(
    layoutResId: Int,
    data: MutableList<VoicePacketDetailsItem>?
) : BaseQuickAdapter<VoicePacketDetailsItem, BaseViewHolder>(layoutResId, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: VoicePacketDetailsItem) {
        // The head view shows the first character of user_nickname, or nothing when it is empty.
        holder.setText(R.id.vfc_recycler_item_layout_head_tv, item.user_nickname.take(1))
            .setText(R.id.vfc_recycler_item_layout_user_name_tv, item.user_nickname.textOrEmpty().toString())
            .setText(R.id.vfc_recycler_item_layout_user_phone_tv, item.mobile.textOrEmpty().toString())
            .setText(R.id.vfc_recycler_item_layout_user_type_tv, item.role_name.textOrEmpty().toString())

        // Status 2 shows consumed minutes and hides the state text; status 3 shows free over
        // bought minutes, so 20 of 100 shows as "20/100"; other values leave the usage line unset.
        when (CallState.status) {
            2 -> {
                holder.setText(R.id.vfc_recycler_item_layout_route_time_tv, "已用: ${item.consume_min} 分钟").setGone(R.id.vfc_recycler_item_layout_state_tv, true)
            }

            3 -> {
                holder.setText(R.id.vfc_recycler_item_layout_route_time_tv, "${item.free_min}/${item.buy_min}")
            }
        }
    }
}
