/*
 * Binds each EmployeeTargetData row: the title always, then either the logo for a completed target
 * or the abs_num text for an unfinished one.
 */
package com.tortevik.wcy.employee.main.data.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensetime.sample.common.motion.R
import com.tortevik.wcy.employee.main.data.entity.EmployeeTargetData

class WorkbenchUndoneModuleAdapter(
    layoutResId: Int,
    data: MutableList<EmployeeTargetData>?) : BaseQuickAdapter<EmployeeTargetData, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: EmployeeTargetData) {
        // Only the value 1 counts as complete; 0 or any other number shows abs_num.
        val isComplete = item.is_complete == 1
        holder.setText(R.id.tv_title,item.title)
        val iv = holder.getView<ImageView>(R.id.iv_logo)
        val tvAbsNum = holder.getView<TextView>(R.id.tv_abs_num)
        iv.visibility = if (isComplete) View.VISIBLE else View.GONE
        tvAbsNum.visibility = if (isComplete) View.GONE else View.VISIBLE
        // Completed rows skip this step, so the hidden text view keeps its earlier content.
        if (!isComplete){
            tvAbsNum.text = item.abs_num
        }
    }
}
