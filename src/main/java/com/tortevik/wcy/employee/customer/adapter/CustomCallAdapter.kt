/*
 * Renders call records into layout_for_custom_call rows and registers a DiffUtil callback, so list
 * updates that go through the base adapter's diff path compare rows field by field. convert fills
 * the time, nickname and customer name, using the text_null placeholder for empty values. It shows
 * the duration view only when a duration exists and masks the mobile number unless show_status
 * reads "0".
 */
package com.tortevik.wcy.employee.customer.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.data.entity.CustomCall

class CustomCallAdapter(data: MutableList<CustomCall.CustomCallDetail>) :
    BaseQuickAdapter<CustomCall.CustomCallDetail, BaseViewHolder>(R.layout.layout_for_custom_call, data) {

    init {
        // The content check compares eight fields, so a change in any other field of
        // CustomCallDetail does not count as changed content and does not rebind the row.
        setDiffCallback(
        object : DiffUtil.ItemCallback<CustomCall.CustomCallDetail>() {
            override fun areItemsTheSame(oldItem: CustomCall.CustomCallDetail, newItem: CustomCall.CustomCallDetail): Boolean {
                return true
            }

            override fun areContentsTheSame(oldItem: CustomCall.CustomCallDetail, newItem: CustomCall.CustomCallDetail): Boolean {
                return oldItem.id == newItem.id
                        && oldItem.userId == newItem.userId
                        && oldItem.userNickname == newItem.userNickname
                        && oldItem.custom_name == newItem.custom_name
                        && oldItem.createTime == newItem.createTime
                        && oldItem.callDuration == newItem.callDuration
                        && oldItem.show_status == newItem.show_status
                        && oldItem.mobile == newItem.mobile
            }
        })
    }

    override fun convert(
        holder: BaseViewHolder,
        item: CustomCall.CustomCallDetail
    ) {
        val nullStr = context.getString(R.string.text_null)
        holder.apply {
            setText(R.id.call_time, if (isEmptyString(item.createTime)) nullStr else item.createTime)
            setText(R.id.tv_name, if (isEmptyString(item.userNickname)) nullStr else item.userNickname)
            // Visibility and text are set separately. An empty duration hides the view instead of
            // showing the placeholder, and the raw value is still written so a recycled view
            // carries no old duration.
            setVisible(R.id.call_length, !isEmptyString(item.callDuration))
            setText(R.id.call_length, item.callDuration)
            setText(R.id.tv_call_custom_name, if (isEmptyString(item.custom_name)) nullStr else item.custom_name)
            var mobileMask = item.mobile
            // show_status is compared as text, so a numeric 0 and a string "0" both leave the
            // number unmasked. Any other value, including a null status (whose toString is
            // "null"), sends it through maskSensitive. A null mobile stays null in every case.
            if (item.show_status.toString() != "0") {
                mobileMask = item.mobile?.maskSensitive()
            }
            setText(R.id.tv_mobile, mobileMask)
        }
    }
}
