/*
 * Lists client clues, one row each, with a type icon, name, optional grade and status badges,
 * contact counts and the time the clue is due to drop. The entity type is the imported class named
 * List, not Kotlin's collection. The diff callback compares id plus every field convert displays,
 * so a change in any visible value triggers a rebind.
 */
package com.tortevik.wcy.employee.clue.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.List

class ClientClueAdapter(data: MutableList<List>) :
    BaseQuickAdapter<List, BaseViewHolder>(R.layout.item_client_clue, data) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<List>() {
            override fun areItemsTheSame(oldItem: List, newItem: List): Boolean {
                return true
            }

            override fun areContentsTheSame(oldItem: List, newItem: List): Boolean {
                return oldItem.id == newItem.id &&
                        oldItem.custom_grade_name == newItem.custom_grade_name &&
                        oldItem.custom_status_name == newItem.custom_status_name &&
                        oldItem.custom_name == newItem.custom_name &&
                        oldItem.custom_type == newItem.custom_type &&
                        oldItem.fallsea_time == newItem.fallsea_time &&
                        oldItem.contact_num == newItem.contact_num &&
                        oldItem.call_number == newItem.call_number
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: List) {
        holder.setImageResource(
            R.id.ivClientType,
            if (item.custom_type == 2) R.mipmap.ic_client_public_sea
            else R.mipmap.ic_client_high_sea
        )
        holder.setText(R.id.tvCustomName, item.custom_name)
        // The badge is hidden when isEmptyString holds, but its text is still set, so a hidden
        // view never keeps stale text.
        holder.setGone(R.id.tvRating, item.custom_grade_name.isEmptyString())
        holder.setText(R.id.tvRating, item.custom_grade_name)
        holder.setGone(R.id.tvTag, item.custom_status_name.isEmptyString())
        holder.setText(R.id.tvTag, item.custom_status_name)
        // With contact_num 5 and call_number 3, the label shows 5 with 3 inside the parentheses.
        holder.setText(R.id.tvContactCount, "联系次数：" + item.contact_num + "（含去电次数：" + item.call_number + "）")
        holder.setText(R.id.tvTime, "预计掉入公海时间：" + item.fallsea_time)
    }
}
