/*
 * Binds home page task rows, always showing the task name. What else shows depends on
 * UserHelper.isSpecialUser(). When it returns true, the time is hidden and a state icon picked
 * from task_state is shown. Otherwise the icon is hidden and distribution_time is shown. The diff
 * callback compares id, name, state and time.
 */
package com.tortevik.wcy.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_user.help.UserHelper
import com.tortevik.wcy.R
import com.tortevik.wcy.home.data.entity.TaskList

/**
 * 首页任务列表适配器
 */
class TaskAdapter(data: MutableList<TaskList>) :
    BaseQuickAdapter<TaskList, BaseViewHolder>(R.layout.item_task, data) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<TaskList>() {
            override fun areItemsTheSame(oldItem: TaskList, newItem: TaskList): Boolean {
                return true
            }

            override fun areContentsTheSame(oldItem: TaskList, newItem: TaskList): Boolean {
                return oldItem.id == newItem.id &&
                        oldItem.task_name == newItem.task_name &&
                        oldItem.task_state == newItem.task_state &&
                        oldItem.distribution_time == newItem.distribution_time
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: TaskList) {
        holder.setText(R.id.tv_title, item.task_name)
        // The user check runs on every bind, so a change in its result only shows on rows bound
        // afterwards.
        val hasClientRole = UserHelper.isSpecialUser()
        if (hasClientRole) {
            // Both views get their visibility set in each branch because a recycled holder may
            // carry the other branch's settings.
            holder.setVisible(R.id.tv_time, false)
            holder.setVisible(R.id.iv_state, true)
            holder.setImageResource(
                R.id.iv_state,
                when(item.task_state){
                    1-> R.mipmap.ic_index_task_got
                    2-> R.mipmap.ic_index_task_ing
                    else-> R.mipmap.ic_index_task_not_got
                }
            )
        } else {
            holder.setVisible(R.id.iv_state, false)
            holder.setVisible(R.id.tv_time, true)
            holder.setText(R.id.tv_time, item.distribution_time)
        }
    }
}
