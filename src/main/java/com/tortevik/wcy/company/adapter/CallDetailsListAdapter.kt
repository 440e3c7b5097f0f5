package com.tortevik.wcy.company.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.module_common.ktx.orDefault as safeText
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.CallDetaisItem

/**
 * 通话明细listadapter
 */
class CallDetailsListAdapter (layoutResId: Int, data: MutableList<CallDetaisItem>?) :
    BaseQuickAdapter<CallDetaisItem, BaseViewHolder>(layoutResId, data){
    override fun convert(holder: BaseViewHolder, item: CallDetaisItem) {
        // take(1) gives the first character as the avatar letter, or an empty text if
        // user_nickname is empty. Proportion is shown with a % suffix.
        holder.setText(R.id.tv_name,item.user_nickname.take(1))
            .setText(R.id.tv_user_name,item.user_nickname.safeText())
            .setText(R.id.tv_phone,item.mobile.safeText())
            .setText(R.id.tv_total_call,item.total_num.orDefault("-"))
            .setText(R.id.tv_valid_time,item.valid_duration.orDefault("-"))
            .setText(R.id.tv_proportion,"${item.proportion}%")
            .setText(R.id.tv_call_time,item.call_duration.orDefault("-"))
    }

}
