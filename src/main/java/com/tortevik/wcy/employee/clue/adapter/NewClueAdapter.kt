/*
 * Shows new clues as a company name plus a status line that combines the contact state with the
 * outgoing call count.
 */
package com.tortevik.wcy.employee.clue.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.NewClueItem

class NewClueAdapter(data: MutableList<NewClueItem>) : BaseQuickAdapter<NewClueItem, BaseViewHolder>(R.layout.item_new_clue_1, data) {
    init {
        setDiffCallback(object : DiffUtil.ItemCallback<NewClueItem>() {
            // Every pair counts as the same item, so a row is rebound when its id, company name,
            // call status or call count changes.
            override fun areItemsTheSame(oldItem: NewClueItem, newItem: NewClueItem): Boolean = true
            override fun areContentsTheSame(oldItem: NewClueItem, newItem: NewClueItem): Boolean {
                return oldItem.id == newItem.id && oldItem.company_name == newItem.company_name && oldItem.call_status == newItem.call_status && oldItem.call_number == newItem.call_number
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: NewClueItem) {
        holder.setText(R.id.tv_name, item.company_name.orDefault())
        // Only call_status 1 reads as not contacted. Every other value, including 0, shows
        // contacted; for example, status 2 with 3 calls gives "已联系,  去电次数: 3".
        val statusText = if (item.call_status == 1) "未联系" else "已联系"
        holder.setText(R.id.tv_status, "$statusText,  去电次数: ${item.call_number}")
    }
}
