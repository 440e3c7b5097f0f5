/*
 * Binds each Customer row of a workbench list: an icon chosen by customer type, the name, and one
 * text line joining status and grade names. The diff callback lets list updates go through
 * DiffUtil, so a row is rebound when its id, name, type, status name or grade name changes.
 */
package com.tortevik.wcy.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.data.entity.Customer

class CustomerAdapter(data: MutableList<Customer>) :
    BaseQuickAdapter<Customer, BaseViewHolder>(R.layout.item_workbench_customer, data) {

    init {
        // Every old and new pair counts as the same item, so only the five fields compared in
        // areContentsTheSame decide whether a row is rebound.
        setDiffCallback(object : DiffUtil.ItemCallback<Customer>() {
            override fun areItemsTheSame(oldItem: Customer, newItem: Customer): Boolean {
                return true
            }

            override fun areContentsTheSame(oldItem: Customer, newItem: Customer): Boolean {
                return oldItem.id == newItem.id
                        && oldItem.custom_name == newItem.custom_name
                        && oldItem.custom_type == newItem.custom_type
                        && oldItem.custom_status_name == newItem.custom_status_name
                        && oldItem.custom_grade_name == newItem.custom_grade_name
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: Customer) {
        // Only type 2 shows the company icon; any other value, including null or 0, shows the
        // person icon.
        val resId = if (item.custom_type == 2) {
            R.mipmap.ic_home_workbench_customer_company
        } else {
            R.mipmap.ic_home_workbench_customer_person
        }
        holder.setImageResource(R.id.iv_icon, resId)
        // orEmpty turns a null name into an empty string, so the view is cleared rather than
        // keeping a recycled row's text.
        holder.setText(R.id.tv_customer_name, item.custom_name.orEmpty())

        // When isNotEmptyString rejects the status, the line starts as an empty string before any
        // grade is added.
        var status_grade = if (isNotEmptyString(item.custom_status_name)) {
            item.custom_status_name
        } else {
            ""
        }

        // Status and grade are joined by three spaces, so "A" and "B" give "A   B". An empty grade
        // leaves just the status, and an empty status with a grade gives "   B". orEmpty keeps
        // the text passed to setText non-null.
        status_grade = (
            if (isNotEmptyString(item.custom_grade_name)) {
                status_grade + "   " + item.custom_grade_name
            } else {
                status_grade
            }
        ).orEmpty()
        holder.setText(R.id.tv_status, status_grade)
    }
}
