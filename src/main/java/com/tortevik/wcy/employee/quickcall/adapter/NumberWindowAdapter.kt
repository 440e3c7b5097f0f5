/*
 * Binds Info entries to rows in the popup list under the dial input. Each row shows the mobile
 * number as its title by default. For custom_type 1 or 2 with a non-empty custom_name, the name
 * replaces the number. The header icon is chosen from custom_type.
 */
package com.tortevik.wcy.employee.quickcall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.quickcall.data.entity.Info

/**
 * des:  拨打电话的输入框 弹出列表
 */
class NumberWindowAdapter(
    layoutResId: Int,
    list: MutableList<Info>
) :
    BaseQuickAdapter<Info, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: Info) {
        // The mobile number is the default title; only a named customer of type 1 or 2 overrides
        // it.
        holder.setText(R.id.tv_title,item.mobile)
        // Type 0 gets the generic phone icon; a type outside 0 to 2 leaves img_head as the layout
        // or a recycled row had it.
        if (item.custom_type == 0) {
            holder.setImageResource(R.id.img_head, R.mipmap.bohao_phoneheader)
        } else if (item.custom_type == 1) {
            holder.setImageResource(R.id.img_head, R.mipmap.bohao_nan)
            // A null or empty name keeps the mobile number as the title.
            if (item.custom_name != null && !item.custom_name.equals("")){
                holder.setText(R.id.tv_title,item.custom_name)
            }
        } else if (item.custom_type == 2) {
            holder.setImageResource(R.id.img_head, R.mipmap.bohao_nv)
            if (item.custom_name != null && !item.custom_name.equals("")){
                holder.setText(R.id.tv_title,item.custom_name)
            }
        }

    }
}
