/*
 * Renders an Opportunity row, showing its title and a line combining money and creation time, with
 * the null_address string standing in for each missing value.
 */
package com.tortevik.wcy.employee.administration.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.Opportunity

/**
 * 成交机会
 */
class StaffDetailsItemAdapter : BaseQuickAdapter<Opportunity, BaseViewHolder>(R.layout.company_opportunity_item, null){
    /**
     * Joins money and create_time with a full-width comma, substituting null_address for a null or
     * empty side; e.g. money "500" with no time gives "500，" plus the placeholder, while both
     * missing shows the placeholder alone with no comma.
     */
    override fun convert(holder: BaseViewHolder, item: Opportunity) {
//        交易金额，时间
        if (!TextUtils.isEmpty(item.create_time)){
            if (!TextUtils.isEmpty(item.money)){
                holder.setText(com.sensetime.sample.common.motion.R.id.tv_name,item.money+"，"+item.create_time)
            }else{
                holder.setText(com.sensetime.sample.common.motion.R.id.tv_name,context.getString(R.string.null_address)+"，"+item.create_time)
            }
        }else{
            if (!TextUtils.isEmpty(item.money)){
                holder.setText(com.sensetime.sample.common.motion.R.id.tv_name,item.money+"，"+context.getString(R.string.null_address))
            }else{
                holder.setText(com.sensetime.sample.common.motion.R.id.tv_name,context.getString(R.string.null_address))
            }
        }

//        机会名称
        if (!TextUtils.isEmpty(item.title)){
            // An empty or null title falls back to the same null_address placeholder.
            holder.setText(R.id.tv_title,item.title)
        }else{
            holder.setText(R.id.tv_title,context.getString(R.string.null_address))
        }
    }
}
