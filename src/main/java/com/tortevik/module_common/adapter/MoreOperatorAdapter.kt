/*
 * Shows operation labels as list rows. The label "删除" is drawn in the red color and every other
 * label in the dark gray color, and the first row also makes the view divider visible.
 */
package com.tortevik.module_common.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.R

class MoreOperatorAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>
    (R.layout.common_customer_view_item, data) {


    override fun convert(
        holder: BaseViewHolder,
        item: String
    ) {
        if (holder.adapterPosition == 0){
            holder.setVisible(R.id.view,true)
        }
        holder.setText(R.id.tv,item)
        // The color is chosen by comparing the row's label text itself, not by its position.
        holder.setTextColor(R.id.tv, ContextCompat.getColor(context,
            if ("删除" == item) R.color.common_textColor_F25745
            else R.color.common_textColor_333333
        ))

    }
}
