/*
 * Binds sort options: each Order's name goes into tv_check, and its check flag sets the view's
 * selected state, which marks the chosen option.
 */
package com.tortevik.module_common.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.R
import com.tortevik.module_common.entity.Order

/**
 * 公用排序Adapter
 *
 */

class OrderAdapter protected constructor() :
    BaseQuickAdapter<Order, BaseViewHolder>(0, null) {
    override fun convert(
        holder: BaseViewHolder,
        item: Order
    ) {
        holder.setText(R.id.tv_check, item.name)
        holder.getView<TextView>(R.id.tv_check).isSelected = item.check
    }
}
