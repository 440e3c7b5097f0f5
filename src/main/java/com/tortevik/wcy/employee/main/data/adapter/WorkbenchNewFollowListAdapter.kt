/*
 * Binds each Follow row with its num and title, and hides the connector view above the first row
 * and below the last.
 */
package com.tortevik.wcy.employee.main.data.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensetime.sample.common.motion.R
import com.tortevik.wcy.employee.main.data.entity.Follow

class WorkbenchNewFollowListAdapter(layoutResId: Int, list: MutableList<Follow>?)
    : BaseQuickAdapter<Follow, BaseViewHolder>(layoutResId, list) {
    override fun convert(holder: BaseViewHolder, item: Follow) {
        holder.setText(R.id.tv_num,item.num.toString()).setText(R.id.tv_title,item.title)
        //隐藏第一个item的顶部View
        holder.setVisible(R.id.v_line_end_top_module, data.indexOf(item) != 0)
        //隐藏最后一个item的底部View
        holder.setVisible(R.id.v_line_end_bootom_module, data.indexOf(item) != data.size - 1)
    }
}
