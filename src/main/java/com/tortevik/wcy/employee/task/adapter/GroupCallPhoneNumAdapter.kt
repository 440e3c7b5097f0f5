/*
 * Binds phone-number rows: the formatted number, a state tag that PhoneStateTagHelper draws from
 * phone_state, and the customer name when one exists.
 */
package com.tortevik.wcy.employee.task.adapter

import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_call.data.entity.GroupCallPhoneNumItem
import com.tortevik.module_common.helper.PhoneStateTagHelper
import com.tortevik.module_common.ktx.formatPhoneNumber
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.wcy.R

/**
 * Description: 电话号码列表适配器
 */
class GroupCallPhoneNumAdapter(data: MutableList<GroupCallPhoneNumItem>) :
    BaseQuickAdapter<GroupCallPhoneNumItem, BaseViewHolder>(
        R.layout.item_group_call_phone_num, data
    ) {

    override fun convert(holder: BaseViewHolder, item: GroupCallPhoneNumItem) {
        // show_status equal to 1 is passed as the formatPhoneNumber flag. A null mobile skips
        // formatting and sets null text.
        holder.setText(R.id.tvPhoneNum, item.mobile?.formatPhoneNumber(item.show_status == 1))
        PhoneStateTagHelper.showPhoneStateTag(holder.getView<TextView>(R.id.tvStatus), item.phone_state)
        // The name view is removed from the layout when custom_name is empty, so the row collapses
        // instead of showing a blank line.
        holder.setGone(R.id.tvCustomName, isEmptyString(item.custom_name))
        holder.setText(R.id.tvCustomName, item.custom_name)
    }

    init {
        // Items always match as the same item. Contents compare id, mobile, custom_name,
        // phone_state and show_status, which covers every field that convert reads.
        setDiffCallback(object : DiffUtil.ItemCallback<GroupCallPhoneNumItem>() {
            override fun areItemsTheSame(
                oldItem: GroupCallPhoneNumItem, newItem: GroupCallPhoneNumItem
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: GroupCallPhoneNumItem, newItem: GroupCallPhoneNumItem
            ): Boolean {
                return (oldItem.id == newItem.id
                        && oldItem.mobile == newItem.mobile
                        && oldItem.custom_name == newItem.custom_name
                        && oldItem.phone_state == newItem.phone_state
                        && oldItem.show_status == newItem.show_status)
            }
        })
    }
}
