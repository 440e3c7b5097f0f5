/*
 * Shows a path of Parent entries as a row of titles. The last entry is drawn in the darker color,
 * and the arrow is hidden only for the first entry.
 */
package com.tortevik.wcy.company.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.Parent

/**
 * 部门依次查看
 */
class CallDetailsSelectDeptKeyAdapter (layoutResId: Int, data: MutableList<Parent>?) :
    BaseQuickAdapter<Parent, BaseViewHolder>(layoutResId, data){
    override fun convert(holder: BaseViewHolder, item: Parent) {
        // indexOf uses equals, so a duplicate entry gets the index of its first match.
        holder.setText(R.id.tv_title,item.name)
            .setTextColorRes(
                R.id.tv_title, if (data.indexOf(item) == data.size - 1) R.color.color_3C4048 else R.color.color_666F80
            )
            .setGone(R.id.arrow_right, data.indexOf(item) == 0)
    }
}
