/*
 * Shows one customer label name per row. The diff callback treats rows as changed when id, name or
 * select differ. Only name is bound, so a change to select alone rebinds the row without changing
 * what it shows.
 */
package com.tortevik.wcy.employee.clue.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailCustomColour

class ClientClueLabelAdapter(data: MutableList<ClientClueDetailCustomColour>) : BaseQuickAdapter<ClientClueDetailCustomColour, BaseViewHolder>(
    R.layout.client_clue_label_item,
    data
) {
    init {
        setDiffCallback(object : DiffUtil.ItemCallback<ClientClueDetailCustomColour>() {
            override fun areItemsTheSame(
                oldItem: ClientClueDetailCustomColour,
                newItem: ClientClueDetailCustomColour
            ): Boolean = true

            override fun areContentsTheSame(
                oldItem: ClientClueDetailCustomColour,
                newItem: ClientClueDetailCustomColour
            ): Boolean {
                return oldItem.id == newItem.id
                        && oldItem.name == newItem.name
                        && oldItem.select == newItem.select
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: ClientClueDetailCustomColour) {
        holder.setText(R.id.client_clue_label_item_tv, item.name)
    }
}
