/*
 * Shows one sales-target row per SaleTarge: month, target amount, completion rate and amount
 * completed, each copied into its TextView as given with no placeholder for missing values.
 */
package com.tortevik.wcy.employee.company.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.SaleTarge

class BillStatisticsAdapter(layoutResId: Int, data: MutableList<SaleTarge>?)
    : BaseQuickAdapter<SaleTarge, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: SaleTarge) {
        // run lets the four setText calls target the holder without repeating it.
        holder.run {
            setText(R.id.tv_name, item.month)
            setText(R.id.tv_metrics, item.target_money)
            setText(R.id.tv_reachingRate, item.completion_rate)
            setText(R.id.tv_amountReached, item.completion_money)
        }
    }
}
