/*
 * Shows one text per time option, and each option's isChecked is copied into that text's enabled
 * state. The enabled state is what marks the selected option.
 */
package com.tortevik.wcy.company.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.CallDetailsTimeEntity

/**
 * 时间筛选
 */
class CallDetailsTimeFilterAdapter (layoutResId: Int, data: MutableList<CallDetailsTimeEntity>?) :
    BaseQuickAdapter<CallDetailsTimeEntity, BaseViewHolder>(layoutResId, data){

    override fun convert(holder: BaseViewHolder, item: CallDetailsTimeEntity) {
        // 时间筛选
        holder.setText(R.id.tvCallTimeTop,item.typeStr)
        holder.getView<TextView>(R.id.tvCallTimeTop).isEnabled=item.isChecked

    }
}
