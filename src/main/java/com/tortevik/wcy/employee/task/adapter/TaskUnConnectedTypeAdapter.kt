/*
 * Binds one TaskFailedCallList per row, putting missed_name in tv_type and num in tv_count. An
 * exception while binding is caught and printed.
 */
package com.tortevik.wcy.employee.task.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.task.data.entity.TaskFailedCallList

class TaskUnConnectedTypeAdapter(layoutId:Int,list: MutableList<TaskFailedCallList>?):BaseQuickAdapter<TaskFailedCallList,BaseViewHolder>(layoutId,list) {
    override fun convert(holder: BaseViewHolder, item: TaskFailedCallList) {
        try {
            holder.setText(R.id.tv_type,item.missed_name)           //未接失败
            holder.setText(R.id.tv_count,item.num)                  //数量
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
