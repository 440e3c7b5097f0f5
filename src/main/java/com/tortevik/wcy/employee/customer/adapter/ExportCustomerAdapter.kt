/*
 * Binds Customer rows for a multi-select list: the name, the status and grade text, a type label
 * image and a check icon taken from item.check.
 */
package com.tortevik.wcy.employee.customer.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.data.entity.Customer

class ExportCustomerAdapter(layoutResId: Int, data: MutableList<Customer>?) : BaseQuickAdapter<Customer, BaseViewHolder>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, item: Customer) {
        try {
            baseViewHolder.setText(R.id.tv_name, item.custom_name)
            baseViewHolder.setText(
                R.id.tv_content,
                item.custom_status_name + "   " + item.custom_grade_name
            )
            // Only custom_type 2 gets label_c, while null or any other value gets label_g.
            if (item.custom_type != null && item.custom_type == 2) {
                baseViewHolder.setImageResource(R.id.iv_label, R.drawable.label_c)
            } else {
                baseViewHolder.setImageResource(R.id.iv_label, R.drawable.label_g)
            }
            // The icon is set in both branches on every bind, so toggling check and rebinding the
            // row updates it.
            val check = item.check
            if (check) {
                baseViewHolder.getView<ImageView>(androidx.appcompat.R.id.checkbox)
                    .setImageResource(R.drawable.icon_duoxuan_yes)
            } else {
                baseViewHolder.getView<ImageView>(androidx.appcompat.R.id.checkbox)
                    .setImageResource(R.drawable.icon_duoxuan_write)
            }
        } catch (e: Exception) {
            // Any exception during binding is printed and swallowed, so the row may be left partly
            // filled but the list does not crash.
            e.printStackTrace()
        }
    }
}
