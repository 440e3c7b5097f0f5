/*
 * Binds one dynamic entry of a date group, filling in title, time, content and operator text. The
 * diff callback compares exactly the fields the row shows plus id, so a refresh pushed from the
 * parent adapter rebinds only entries whose values changed.
 */
package com.tortevik.wcy.employee.clue.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailDynamics

class AllDynamicItemAdapter(data: MutableList<ClientClueDetailDynamics>) :
    BaseQuickAdapter<ClientClueDetailDynamics, BaseViewHolder>(
        R.layout.item_all_dynamic,
        data
    ) {
    init {
        setDiffCallback(object : DiffUtil.ItemCallback<ClientClueDetailDynamics>() {
            // Always true, so rows are paired without identity and only areContentsTheSame decides
            // whether a row is rebound.
            override fun areItemsTheSame(
                oldItem: ClientClueDetailDynamics,
                newItem: ClientClueDetailDynamics
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: ClientClueDetailDynamics,
                newItem: ClientClueDetailDynamics
            ): Boolean {
                return oldItem.id == newItem.id &&
                        oldItem.title == newItem.title &&
                        oldItem.content == newItem.content &&
                        oldItem.create_time == newItem.create_time &&
                        oldItem.user_nickname == newItem.user_nickname
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: ClientClueDetailDynamics) {
        // Each field goes through orDefault before display, and the operator line puts a fixed
        // label in front of the nickname.
        holder.setText(R.id.tvTitle, item.title.orDefault())
            .setText(R.id.tvTime, item.create_time.orDefault())
            .setText(R.id.tvContent, item.content.orDefault())
            .setText(R.id.tvOperator, "操作人：" + item.user_nickname.orDefault())
    }
}
