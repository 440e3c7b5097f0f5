/*
 * Shows each Data_arr as a row of label and value in item_file_info.
 */
package com.tortevik.wcy.employee.customer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.data.entity.Data_arr

class MoreInfoAdapter(data: MutableList<Data_arr>)
    : BaseQuickAdapter<Data_arr, BaseViewHolder>(R.layout.item_file_info, data) {
    override fun convert(holder: BaseViewHolder, item: Data_arr) {
        holder.setText(R.id.tv_label, item.field_name)
        // When isEmptyString reports the value as empty, or the value is exactly "0", the row
        // shows the none string instead, so zero fields read as absent.
        holder.setText(R.id.tvValue, if (!item.value.isEmptyString() && item.value != "0") item.value else context.getString(R.string.none))
    }
}
