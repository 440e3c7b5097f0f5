/*
 * Binds employee target rows: the title always, then either a completion icon or a progress count,
 * chosen by is_complete. The diff callback compares title, is_complete, num and new_num, the
 * fields that decide what the row shows.
 */
package com.tortevik.wcy.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.home.data.entity.EmployeeTargetData

class EmployeeWorkbenchTargetInfoAdapter(data: MutableList<EmployeeTargetData>) :
    BaseQuickAdapter<EmployeeTargetData, BaseViewHolder>(R.layout.item_home_workbench_target_info, data) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<EmployeeTargetData>() {
            override fun areItemsTheSame(oldItem: EmployeeTargetData, newItem: EmployeeTargetData): Boolean {
                return true
            }

            override fun areContentsTheSame(oldItem: EmployeeTargetData, newItem: EmployeeTargetData): Boolean {
                return oldItem.title == newItem.title &&
                        oldItem.is_complete == newItem.is_complete &&
                        oldItem.num == newItem.num &&
                        oldItem.new_num == newItem.new_num
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: EmployeeTargetData) {
        holder.setText(R.id.tv_target_name, item.title)
        // Only the value 1 counts as complete; any other value shows the progress count.
        val isComplete = item.is_complete == 1
        // The two views exclude each other: a complete row shows ic_complete and hides
        // tv_num_value, and any other row does the reverse.
        holder.setGone(R.id.ic_complete, !isComplete)
        holder.setGone(R.id.tv_num_value, isComplete)
        // Progress reads new_num over num, so new_num 3 and num 10 give "3/10". On complete rows
        // the text is not set, since the view is gone.
        if (!isComplete) holder.setText(R.id.tv_num_value, item.new_num.toString() + "/" + item.num)
    }
}
