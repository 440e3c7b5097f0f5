/*
 * Lists sort options: each row shows the option name, with the task_sort_ic drawable as its
 * background only when the check flag is set. A resource id of 0 clears the background, so a
 * recycled row drops an old mark.
 */
package com.tortevik.module_common.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.R
import com.tortevik.module_common.entity.Order

/**
 * .description: 排序Adapter
 */
class CommonSortAdapter(i: Int, list: MutableList<Order>) :
    BaseQuickAdapter<Order, BaseViewHolder>(i, list) {
    override fun convert(helper: BaseViewHolder, item: Order) {
        helper.apply {
            setText(R.id.tv_sort_name, item.name)
            getView<TextView>(R.id.tv_check).setBackgroundResource(
                if (item.check) R.drawable.task_sort_ic else 0
            )
        }
    }
}
