/*
 * Binds each Customer row for a BaseQuickAdapter list: a name, a combined status-and-grade line
 * and an icon picked by custom_type. Blank text fields fall back to "---", and any exception while
 * binding is printed rather than thrown, so a bad row leaves its views partly filled.
 */
package com.tortevik.wcy.employee.customer.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.data.entity.Customer

/**
 * 客户列表适配器: 名称、状态与等级、类型图标
 **/
class CustomerAdapter(layoutResId: Int, data: MutableList<Customer>?) :
    BaseQuickAdapter<Customer, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: Customer) {
        try {
            holder.setText(R.id.tvName,if(TextUtils.isEmpty(item.custom_name)) "---" else item.custom_name)
            // The status comes first and the grade is appended after three spaces only when it is
            // present, so status "A" with grade "B" shows "A   B", and a missing grade shows just
            // "A".
            var the_fugood: StringBuilder= StringBuilder(if(TextUtils.isEmpty(item.custom_status_name)) "---" else item.custom_status_name)
            if (!TextUtils.isEmpty(item.custom_grade_name))  the_fugood.append("   "+item.custom_grade_name)
            holder.setText(R.id.tvLevel, the_fugood.toString())
            // Only a custom_type equal to 2 gets bg_customer_out; null or any other value gets
            // bg_customer_in.
            if (item.custom_type == null || item.custom_type!!.toInt() != 2) {
                holder.setImageResource(R.id.tvIcon, R.drawable.bg_customer_in)
            } else {
                holder.setImageResource(R.id.tvIcon, R.drawable.bg_customer_out)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
