/*
 * Binds each Parent row to its name. The first row hides R.id.line. The last row's name is drawn
 * in black_333 and every earlier row in blue_78.
 */
package com.tortevik.wcy.employee.administration.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.administration.data.entity.Parent
import app.util.ResourceUtil

class DepartmentAdapter(layoutResId: Int, data: MutableList<Parent>)
    : BaseQuickAdapter<Parent, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Parent) {
        // Depends on adapterPosition. When items are added or removed, the rows whose first or
        // last status changes must be rebound, or the line and colour stay as they were.
        if (holder.adapterPosition == 0) holder.setGone(R.id.line, true)
        else holder.setGone(R.id.line, false)
        // With a single item, that row is both first and last, so it gets no line and black text.
        if (holder.adapterPosition == data.size - 1) holder.setTextColor(R.id.name,
                ResourceUtil.getColor2(R.color.black_333))
        else holder.setTextColor(R.id.name, ResourceUtil.getColor2(R.color.blue_78))

        holder.setText(R.id.name, item.name)
    }
}
