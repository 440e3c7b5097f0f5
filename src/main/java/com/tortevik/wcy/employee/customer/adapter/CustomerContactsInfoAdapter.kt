/*
 * Shows one title/value row per ContactsInfo, with "---" in place of an empty name or value.
 * Values whose field_short is contact_mobile are drawn in colorGoogle and all others in black.
 * Setting the colour in both branches stops a recycled row from keeping the wrong colour. Any
 * exception while binding is printed, and the row stays as far as it was filled.
 */
package com.tortevik.wcy.employee.customer.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_data.call.ContactsInfo
import com.tortevik.wcy.R
import app.util.ResourceUtil

class CustomerContactsInfoAdapter(layoutId: Int, data: MutableList<ContactsInfo>?) :
    BaseQuickAdapter<ContactsInfo, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: ContactsInfo) {
        try {
            holder.setText(R.id.tv_title, if ((TextUtils.isEmpty(item.name))) ("---") else (item.name))
            holder.setText(R.id.tv_info, if ((TextUtils.isEmpty(item.value))) ("---") else (item.value))
            if (item.field_short.equals("contact_mobile")) {
                holder.setTextColor(R.id.tv_info, ResourceUtil.getColor2(R.color.colorGoogle))
            } else {
                holder.setTextColor(R.id.tv_info, ResourceUtil.getColor2(R.color.black))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
