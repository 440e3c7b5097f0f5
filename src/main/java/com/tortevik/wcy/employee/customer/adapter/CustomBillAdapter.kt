/*
 * Binds each Bill to one row of layout_for_bill, filling in its contract number, amount, deal
 * time, owner nickname, creation time and a collection-status label. Each text field that
 * isEmptyString reports as empty shows the text_null string instead, so a recycled row never keeps
 * an earlier bill's value.
 */
package com.tortevik.wcy.employee.customer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.data.entity.Bill

class CustomBillAdapter(data: MutableList<Bill>) :
    BaseQuickAdapter<Bill, BaseViewHolder>(R.layout.layout_for_bill, data) {
    override fun convert(holder: BaseViewHolder, item: Bill) {
        // Looked up once per bind and reused as the placeholder for all five text fields.
        val nullStr = context.getString(R.string.text_null)
        holder.apply {
            setText(R.id.tv_bill_number, if (isEmptyString(item.contract_number)) nullStr else item.contract_number)
            setText(R.id.tv_bill_money, if (isEmptyString(item.deal_money)) nullStr else item.deal_money)
            setText(R.id.tv_bill_time, if (isEmptyString(item.deal_time)) nullStr else item.deal_time)
            setText(R.id.tv_user_nickname, if (isEmptyString(item.user_nickname)) nullStr else item.user_nickname)
            setText(R.id.tv_create_time, if (isEmptyString(item.create_time)) nullStr else item.create_time)
            // Only collection_status 2 shows "已收款"; any other value, including 0, null or an
            // unexpected code, shows "未收款".
            setText(R.id.tv_state,if (item.collection_status == 2) "已收款" else "未收款")
        }
    }


}
