/*
 * Binds each Customer into a layout_for_custom row. The row shows the name, status and grade
 * joined by three spaces, an icon chosen by custom_type and a check box that mirrors the item's
 * check flag.
 */
package com.tortevik.wcy.employee.customer.adapter

import android.widget.CheckBox
import androidx.appcompat.R as AppcompatR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.data.entity.Customer

class CustomerListAdapter(data: MutableList<Customer>) :
    BaseQuickAdapter<Customer, BaseViewHolder>(R.layout.layout_for_custom, data) {
    override fun convert(holder: BaseViewHolder, item: Customer) {
        holder.setText(R.id.tv_custom_name, item.custom_name)
        holder.setText(
            R.id.tv_status,
            "${item.custom_status_name}   ${item.custom_grade_name}"
        )
        // custom_type 2 gets ic_custom_at; every other value, including unknown codes, gets the
        // phone icon.
        when (item.custom_type) {
            2 -> {
                holder.setImageResource(R.id.iv_custom_status, R.drawable.ic_custom_at)
            }
            else -> {
                holder.setImageResource(R.id.iv_custom_status, R.drawable.ic_custom_phone)
            }
        }
        // The check box is found by the AppCompat id and only reflects item.check; nothing here
        // writes a user's toggle back into the item.
        holder.getView<CheckBox>(AppcompatR.id.checkbox).isChecked = item.check
    }
}
