/*
 * Lists opportunity stages with amount, conversion rate and forecast amount, falling back to
 * text_null only for the stage name.
 */
package com.tortevik.wcy.employee.company.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.Stage

class OpportunityMoneyAdapter(layoutResId: Int, data: MutableList<Stage>?)
    : BaseQuickAdapter<Stage, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: Stage) {
        if (!TextUtils.isEmpty(item.name)) holder.setText(R.id.tv_name, item.name)
        else holder.setText(R.id.tv_name, context.getString(R.string.text_null))
        holder.setText(R.id.tv_metrics, item.money)
        // The rate is multiplied by 100 and printed with a % suffix; no rounding or formatting is
        // applied here.
        holder.setText(R.id.tv_reachingRate, "${item.conversion_rate * 100}%")
        holder.setText(R.id.tv_amountReached, item.forecast_money)
    }
}
