/*
 * Binds a contact's name, position and mobile number into list rows, substituting the text_null
 * string for any empty field.
 */
package com.tortevik.wcy.employee.company.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.Contacts

class ContactsAdapter(layoutResId: Int, data : MutableList<Contacts>?)
    : BaseQuickAdapter<Contacts, BaseViewHolder>(layoutResId, data){

    override fun convert(holder: BaseViewHolder, item: Contacts) {
        if (!TextUtils.isEmpty(item.name)) holder.setText(R.id.tv_name, item.name)
        else holder.setText(R.id.tv_name, context.getString(R.string.text_null))
        if (!TextUtils.isEmpty(item.position)) holder.setText(R.id.tv_position, item.position)
        else holder.setText(R.id.tv_position, context.getString(R.string.text_null))
        // The number is shown in full only when show_status converts to the string "0"; for
        // example 0 shows the whole number while 1, or any other value, shows the maskSensitive
        // form.
        if (!TextUtils.isEmpty(item.mobile)) holder.setText(R.id.tv_moblie,
            if (TextUtils.equals(item.show_status.toString(),"0")) item.mobile else item.mobile?.maskSensitive())
        else holder.setText(R.id.tv_moblie, context.getString(R.string.text_null))
    }
}
