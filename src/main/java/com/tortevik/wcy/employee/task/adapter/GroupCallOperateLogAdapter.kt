/*
 * Binds operation-log rows, each showing the creation time, username, operation and message. An
 * empty value hides that field's views.
 */
package com.tortevik.wcy.employee.task.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_call.data.entity.GroupCallOperateLogItem
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.wcy.R

/**
 * Description: 操作记录适配器
 */
class GroupCallOperateLogAdapter(data: MutableList<GroupCallOperateLogItem>) :
    BaseQuickAdapter<GroupCallOperateLogItem, BaseViewHolder>(
        R.layout.item_group_call_operate_log, data
    ) {

    override fun convert(holder: BaseViewHolder, item: GroupCallOperateLogItem) {
        // Each field's tvInvisible view and its value view are hidden together when the value is
        // empty, so a missing username removes both views instead of leaving one behind.
        holder.setGone(R.id.tvInvisibleOperateTime, isEmptyString(item.create_time))
        holder.setGone(R.id.tvOperateTime, isEmptyString(item.create_time))
        holder.setText(R.id.tvOperateTime, item.create_time)
        holder.setGone(R.id.tvInvisibleWorker, isEmptyString(item.username))
        holder.setGone(R.id.tvWorker, isEmptyString(item.username))
        holder.setText(R.id.tvWorker, item.username)
        holder.setGone(R.id.tvInvisibleOperateWay, isEmptyString(item.operation))
        holder.setGone(R.id.tvOperateWay, isEmptyString(item.operation))
        holder.setText(R.id.tvOperateWay, item.operation)
        holder.setGone(R.id.tvInvisibleOperateContent, isEmptyString(item.message))
        holder.setGone(R.id.tvOperateContent, isEmptyString(item.message))
        holder.setText(R.id.tvOperateContent, item.message)
    }

    init {
        // Every old and new pair counts as the same item, so DiffUtil decides changes through
        // areContentsTheSame. That check covers id and the four fields that convert shows.
        setDiffCallback(object : DiffUtil.ItemCallback<GroupCallOperateLogItem>() {
            override fun areItemsTheSame(
                oldItem: GroupCallOperateLogItem, newItem: GroupCallOperateLogItem
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: GroupCallOperateLogItem, newItem: GroupCallOperateLogItem
            ): Boolean {
                return (oldItem.id == newItem.id
                        && oldItem.username == newItem.username
                        && oldItem.create_time == newItem.create_time
                        && oldItem.operation == newItem.operation
                        && oldItem.message == newItem.message)
            }
        })
    }
}
