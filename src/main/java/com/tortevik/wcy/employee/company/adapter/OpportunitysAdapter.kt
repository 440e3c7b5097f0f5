/*
 * Shows a compact opportunity row: amount and creation time joined in tv_name, and the title in
 * tv_title.
 */
package com.tortevik.wcy.employee.company.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.Opportunity

class OpportunitysAdapter(layoutResId: Int, data : MutableList<Opportunity>?)
    : BaseQuickAdapter<Opportunity, BaseViewHolder>(layoutResId, data){

    override fun convert(holder: BaseViewHolder, item: Opportunity) {
        // Four cases: both present give "money，time"; one missing is replaced by text_null in its
        // own slot; both missing show text_null once rather than twice.
        if (!TextUtils.isEmpty(item.create_time)) {
            if (!TextUtils.isEmpty(item.money)) holder.setText(R.id.tv_name, "${item.money}，${item.create_time}")
            else holder.setText(R.id.tv_name, "${context.getString(R.string.text_null)}，${item.create_time}")
        }else {
            if (!TextUtils.isEmpty(item.money)) holder.setText(R.id.tv_name, "${item.money}，${context.getString(R.string.text_null)}")
            else holder.setText(R.id.tv_name, context.getString(R.string.text_null))
        }

        // The title likewise falls back to text_null when empty.
        if (!TextUtils.isEmpty(item.title)) holder.setText(R.id.tv_title, item.title)
        else holder.setText(R.id.tv_title, context.getString(R.string.text_null))
    }
}
