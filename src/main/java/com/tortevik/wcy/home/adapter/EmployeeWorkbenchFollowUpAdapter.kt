/*
 * Binds follow-up reminder rows, each with a count and a title, plus connector views above and
 * below each row. v_top is hidden on the first row and v_bottom on the last, so the connectors
 * only link neighbouring rows.
 */
package com.tortevik.wcy.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.home.data.entity.Follow

/**
 * Description:跟进提醒适配器
 */
class EmployeeWorkbenchFollowUpAdapter(data: MutableList<Follow>) :
    BaseQuickAdapter<Follow, BaseViewHolder>(R.layout.item_home_workbench_follow_up, data) {

    init {
        // Only title and num are compared, the two fields convert writes into the row.
        setDiffCallback(object : DiffUtil.ItemCallback<Follow>() {
            override fun areItemsTheSame(oldItem: Follow, newItem: Follow): Boolean {
                return true
            }

            override fun areContentsTheSame(oldItem: Follow, newItem: Follow): Boolean {
                return oldItem.title == newItem.title && oldItem.num == newItem.num
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: Follow) {
        holder.setText(R.id.tv_num, item.num.toString())
        holder.setText(R.id.tv_title, item.title)
        holder.run {
            // indexOf finds the row by equality in data. With three rows, row 0 hides v_top, row 2
            // hides v_bottom and row 1 shows both. A single row hides both.
            setVisible(R.id.v_top, data.indexOf(item) != 0)
            setVisible(R.id.v_bottom, data.indexOf(item) != data.size - 1)
        }
    }
}
