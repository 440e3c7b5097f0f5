/*
 * Binds each customer-information entry to a row of the caller-supplied layout. The name is shown
 * unchanged, and the value is shown through maskText.
 */
package com.tortevik.wcy.common.incoming_call.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.maskText
import com.tortevik.module_data.call.CallCustomerInformation
import com.tortevik.wcy.R

class IncomingUserDataListAdapter(layoutResId: Int,data: MutableList<CallCustomerInformation>?) : BaseQuickAdapter<CallCustomerInformation, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: CallCustomerInformation) {
        // A null value skips maskText because of the safe call, so setText receives null.
        holder.setText(R.id.tv_user_data_name,item.name)
            .setText(R.id.tv_user_data_value,item.value?.maskText())
    }
}
