/*
 * Lists clients for selection with a person or company icon, name and address, and allows at most
 * one checked client at a time. The check state lives in each ClientItem, so recycled rows restore
 * it from the data instead of the view.
 */
package com.tortevik.module_clockin.adapter.client

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.ClientItem
import app.util.ToastHelper

class SelectClientAdapter(layoutResId: Int, data: MutableList<ClientItem>) :
    BaseQuickAdapter<ClientItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: ClientItem) {
        // custom_type 1 gets the person icon and any other value the company icon; the address
        // line is hidden when it is empty.
        holder.setImageResource(
            R.id.iv_photo_type,
            if (item.custom_type == 1) R.drawable.clockin_ic_select_address_person
            else R.drawable.clockin_ic_selecy_address_company
        ).setText(R.id.tv_client_name, item.custom_name)
            .setText(R.id.tv_client_address, item.custom_addr)
            .setGone(R.id.tv_client_address, TextUtils.isEmpty(item.custom_addr))

        val acb = holder.getView<AppCompatCheckBox>(R.id.acb_select_address)
        // The listener is replaced before isChecked is set at the end, so that programmatic set
        // hits the guard below and does not change the data.
        acb.setOnCheckedChangeListener { btn, check ->
            if(check == item.isCheck) return@setOnCheckedChangeListener
            val checkedList = data.filter { it.isCheck }
            val hasChecked = checkedList.isNotEmpty()
            // If any client is already checked, a new check is refused and the box is unchecked
            // again; that revert fires the listener with false, which matches item.isCheck and
            // returns at the guard. Unchecking always goes to the else branch.
            if (check && hasChecked) {
                btn.isChecked = false
                ToastHelper.showToast("只能选择一个客户！")
            } else item.isCheck = check
        }
        acb.isChecked = item.isCheck
    }
}
