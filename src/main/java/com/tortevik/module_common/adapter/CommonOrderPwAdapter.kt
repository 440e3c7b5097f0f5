/*
 * Lists sort options for a popup: each row shows the option's name, with a check icon visible only
 * when the option's check flag is set; this adapter reads the flags and never changes them.
 */
package com.tortevik.module_common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.R
import com.tortevik.module_common.entity.CommonOrderData

/**
 * .description: 排序Adapter
 */
class CommonOrderPwAdapter(data: MutableList<CommonOrderData>) :
    BaseQuickAdapter<CommonOrderData, BaseViewHolder>(
        R.layout.common_order_pop_item, data
    ) {
    override fun convert(helper: BaseViewHolder, item: CommonOrderData) {
        helper.run {
            setText(R.id.tv_name, item.name)
            setVisible(R.id.iv_check, item.check)
        }
    }
}
