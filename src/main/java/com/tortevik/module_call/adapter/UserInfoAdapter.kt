/*
 * Binds customer-information fields to rows that each reveal at most one of three views: phone
 * text, selection text or an edit box. convert first hides all three, then picks the view by
 * field_short: "mobile", "number_source", any name listed in textFields, or else the editable box.
 * In editable rows, ItemTextWatcher copies typed text into the bound item and then fires
 * changeCallback. textFields must be assigned before any row falls past the first two branches.
 */
package com.tortevik.module_call.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import app.util.ResourceUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_call.R
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_data.call.CallCustomerInformation

class UserInfoAdapter :BaseQuickAdapter<CallCustomerInformation, BaseViewHolder>(R.layout.call_user_info_item, null){

    /**
     * Field_short values shown as read-only text in tv_select; reading it before assignment
     * throws, since it is lateinit.
     */
    lateinit var textFields: ArrayList<String>

    /**
     * Called after each edit, once the item's value already holds the new text.
     */
    var changeCallback: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CallCustomerInformation) {
        holder.setText(R.id.tv_title,item.name)
        // Hiding all three views first means a reused row shows only the view chosen below.
        holder.setGone(R.id.ed_name, true)
        holder.setGone(R.id.tv_select, true)
        holder.setGone(R.id.tv_phone, true)
        if (item.field_short == "mobile"){
            holder.setGone(R.id.tv_phone, false)
            if (!item.value.isEmptyString()){
                //province为"0"时显示原值，否则脱敏显示
                val value = if ("0" == item.province.toString()) item.value else item.value.maskSensitive()
                holder.setText(R.id.tv_phone,value)
                holder.setTextColor(R.id.tv_phone,ResourceUtil.getColor(R.color.common_textColor_333333))
            }
        }else if (item.field_short == "number_source"){
            // Hidden when label data is absent, because no option name can be looked up.
            holder.setGone(R.id.tv_select, (LabelUtil.getLabelData() == null))
            LabelUtil.getLabelData()?.apply {
                // Compares option ids as strings with the stored value, so value "3" matches id 3;
                // the first match wins, and no match leaves the text unset.
                val filter = number_source.filter { it.id.toString() == item.value }.getOrNull(0)
                filter?.apply {
                    holder.setText(R.id.tv_select,name)
                    holder.setTextColor(R.id.tv_select,ResourceUtil.getColor(R.color.common_textColor_333333))
                }
            }
        }else if (textFields.contains(item.field_short)){
            holder.setGone(R.id.tv_select, false)
            if (!item.value.isEmptyString()){
                holder.setText(R.id.tv_select,item.value)
                holder.setTextColor(R.id.tv_select,ResourceUtil.getColor(R.color.common_textColor_333333))
            }
        }else{
            holder.setGone(R.id.ed_name, false)
            val editText = holder.getView<EditText>(R.id.ed_name)
            (editText.getTag(R.id.ed_name) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
            val maxLength: Int =
                if (item.field_short == "remarks") 400 else 30
            // Replaces any filters already on the box, not adding to them.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            if (!item.value.isEmptyString()) {
                editText.setText(item.value)
            }
            // The new watcher is attached only after the text is filled, so the fill above doesn't
            // trigger changeCallback.
            val watcher = ItemTextWatcher(information = item,adapter = this)
            editText.addTextChangedListener(watcher)
            // Stored under the ed_name key so the next bind can find and remove it.
            editText.setTag(R.id.ed_name, watcher)
        }
    }

    class ItemTextWatcher(private val information: CallCustomerInformation,private val adapter: UserInfoAdapter) : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Mutates the item in place, so the adapter's data list carries the edit.
            information.value = s.toString()
            adapter.changeCallback?.invoke()
        }
    }
}
