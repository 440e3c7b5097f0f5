/*
 * Binds customer rows for a picker, with the row's look driven by item.isCheck. Unselected rows
 * show an empty mark and a divider-coloured background. Selected rows show a filled mark, and
 * company customers (type 2) also get a contact line with a name and a phone number, or a prompt
 * to pick a contact.
 */
package com.tortevik.wcy.employee.company.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.company.data.entity.CustomerBean

import app.util.ResourceUtil

class SelectCustomerListAdapter(layoutId: Int, dateList: MutableList<CustomerBean>?) :
    BaseQuickAdapter<CustomerBean, BaseViewHolder>(layoutId, dateList) {
    override fun convert(helper: BaseViewHolder, item: CustomerBean) {
        try {

            helper.setText(R.id.person_name, item!!.customer_name)
            // Null names become empty text, so a customer with neither a status nor a grade shows
            // just the three spaces.
            helper.setText(
                R.id.tv_status,
                (item.custom_status_name ?: "") + "   " + (item.custom_grade_name ?: "")
            )
            // Only a custom_type of 1 gets the person icon; null and every other value get the
            // company icon.
            if (item.custom_type == null || 1 != item!!.custom_type) {
                //企业
                helper.setImageResource(R.id.ic_type, R.drawable.ic_company_dark)
            } else {
                //个人
                helper.setImageResource(R.id.ic_type, R.drawable.ic_person_dark)
            }
            val ivIcon = helper.getView<ImageView>(androidx.appcompat.R.id.checkbox)
            if (item.isCheck) {
                ivIcon.setImageResource(R.drawable.ic_custom_selected)
                helper.setBackgroundColor(
                    R.id.rl_customer_container,
                    ResourceUtil.getColor2(R.color.transparent)
                )

                // The contact line is shown only for a selected customer whose type is 2.
                if (item.custom_type == null || 2 != item!!.custom_type) {
                    helper.setGone(R.id.rl_concat, true)
                } else {
                    helper.setGone(R.id.rl_concat, false)
                    if (null != item.contacts) {

                        helper.setText(R.id.name, item.contacts!!.name)
                        // The mobile number is shown in full only when show_status prints as "0".
                        // A null show_status prints as "null", so the number is masked.
                        helper.setText(
                            R.id.target_label, if (TextUtils.equals(
                                    item.contacts!!.show_status.toString(), "0"
                                )
                            ) {
                                item.contacts!!.mobile
                            } else {
                                item.contacts!!.mobile?.maskSensitive()
                            }
                        )
                        helper.setTextColor(R.id.target_label, ResourceUtil.getColor2(R.color.gray))

                    } else {
                        // Without a contact, the name is cleared and a grey hint asks the user to
                        // choose one.
                        helper.setText(R.id.name, "")
                        helper.setText(R.id.target_label, "请选择")
                        helper.setTextColor(
                            R.id.target_label, ResourceUtil.getColor2(R.color.hint_color)
                        )
                    }

                }
            } else {
                // Unselected rows always hide the contact line, whatever their type.
                ivIcon.setImageResource(R.drawable.ic_custom_unselected)
                helper.setGone(R.id.rl_concat, true)
                helper.setBackgroundColor(
                    R.id.rl_customer_container,
                    ResourceUtil.getColor2(R.color.divider)
                )

            }
        } catch (e: Exception) {
            // Any exception while binding is printed and the row keeps whatever views were already
            // set.
            e.printStackTrace()
        }

    }
}
