/*
 * Binds seat rows that show the nickname with the formatted mobile, plus a status name and color
 * that GroupCallDataHelper derives from son_status.
 */
package com.tortevik.wcy.employee.task.adapter

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import app.util.ResourceUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_call.data.entity.GroupCallSeatItem
import com.tortevik.module_common.helper.GroupCallDataHelper
import com.tortevik.module_common.ktx.formatPhoneNumber
import com.tortevik.wcy.R

/**
 * Description: 生成坐席适配器
 */
class GroupCallSeatAdapter(data: MutableList<GroupCallSeatItem>) :
    BaseQuickAdapter<GroupCallSeatItem, BaseViewHolder>(
        R.layout.item_group_call_seat, data
    ) {

    override fun convert(holder: BaseViewHolder, item: GroupCallSeatItem) {
        // Full-width parentheses wrap the mobile, which is formatted with the flag false. A null
        // mobile makes the string template print null inside the parentheses.
        holder.setText(R.id.tvAccount, "${item.user_nickname}（${item.mobile?.formatPhoneNumber(false)}）")
        val cvAccountStatus = holder.getView<CardView>(R.id.cvAccountStatus)
        // The card background and the status text take the same color from son_status, so both
        // change together when the status changes.
        cvAccountStatus.setCardBackgroundColor(
            ResourceUtil.getColor(GroupCallDataHelper.getSeatStatusColor(item.son_status))
        )
        holder.setText(R.id.tvStatus, GroupCallDataHelper.getSeatStatusName(item.son_status))
        holder.setTextColor(
            R.id.tvStatus,
            ResourceUtil.getColor(GroupCallDataHelper.getSeatStatusColor(item.son_status))
        )
    }

    init {
        // Every pair counts as the same item. Contents compare id, mobile, user_nickname and
        // son_status, which are the fields that convert displays.
        setDiffCallback(object : DiffUtil.ItemCallback<GroupCallSeatItem>() {
            override fun areItemsTheSame(
                oldItem: GroupCallSeatItem, newItem: GroupCallSeatItem
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: GroupCallSeatItem, newItem: GroupCallSeatItem
            ): Boolean {
                return (oldItem.id == newItem.id
                        && oldItem.mobile == newItem.mobile
                        && oldItem.user_nickname == newItem.user_nickname
                        && oldItem.son_status == newItem.son_status)
            }
        })
    }
}
