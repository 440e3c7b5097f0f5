/*
 * Displays one configured contact field per row as "name：value", for the inner list that
 * ContactsAdapter fills.
 */
package com.tortevik.wcy.employee.clue.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_data.call.ContactsInfo
import com.tortevik.wcy.R

/**
 * 联系人信息项Adapter
 */
class ContactsItemAdapter(data: MutableList<ContactsInfo>)
    : BaseQuickAdapter<ContactsInfo, BaseViewHolder>(R.layout.item_contacts_item, data) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<ContactsInfo>() {
            // Every pair counts as the same item, so a row is rebound only when its name or value
            // differs.
            override fun areItemsTheSame(oldItem: ContactsInfo, newItem: ContactsInfo): Boolean = true
            override fun areContentsTheSame(oldItem: ContactsInfo, newItem: ContactsInfo): Boolean {
                return oldItem.name == newItem.name && oldItem.value == newItem.value
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: ContactsInfo) {
        // An empty value shows as "--", giving for example "职位：--". The full-width colon joins
        // label and value.
        holder.setText(R.id.tv_name, "${item.name}：${if (isEmptyString(item.value)) "--" else item.value}")
    }
}
