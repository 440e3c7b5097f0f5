/*
 * Shows a list of string pairs, with first as the name text and second as the value text of each
 * row.
 */
package com.tortevik.wcy.employee.task.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R

/**
 * Description: 概况适配器
 */
class GroupCallOverviewAdapter(data: MutableList<Pair<String, String>>) :
    BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(
        R.layout.item_group_call_overview, data
    ) {

    override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
        holder.setText(R.id.tvGroupCallOverviewName, item.first)
        holder.setText(R.id.tvGroupCallOverviewValue, item.second)
    }

    init {
        // All pairs count as the same item, and a row rebinds only when either string differs from
        // the old row's.
        setDiffCallback(object : DiffUtil.ItemCallback<Pair<String, String>>() {
            override fun areItemsTheSame(
                oldItem: Pair<String, String>, newItem: Pair<String, String>
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: Pair<String, String>, newItem: Pair<String, String>
            ): Boolean {
                return (oldItem.first == newItem.first && oldItem.second == newItem.second)
            }
        })
    }
}
