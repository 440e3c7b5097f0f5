/*
 * Lists opportunity stages with counts of normal and overdue opportunities, falling back to
 * text_null only for the stage name.
 */
package com.tortevik.wcy.employee.company.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.Stage

class OpportunityNumberAdapter(layoutResId: Int, data: MutableList<Stage>?)
    : BaseQuickAdapter<Stage, BaseViewHolder>(layoutResId, data){

    override fun convert(holder: BaseViewHolder, item: Stage) {
        if (!TextUtils.isEmpty(item.name)) holder.setText(R.id.tv_name, item.name)
        else holder.setText(R.id.tv_name, context.getString(R.string.text_null))
        // Counts go to setText unchanged; unlike the name they get no placeholder when empty.
        holder.setText(R.id.tv_normal, item.normal_number)
        holder.setText(R.id.tv_overdue, item.overdue_number)
    }
}
