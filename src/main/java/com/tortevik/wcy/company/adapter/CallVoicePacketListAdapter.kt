package com.tortevik.wcy.company.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.orDefault as safeText
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.GetPackPay

/**
 * 语音包列表adapter
 */
class CallVoicePacketListAdapter(layoutResId: Int, data: MutableList<GetPackPay>?) :
    BaseQuickAdapter<GetPackPay, BaseViewHolder>(layoutResId, data){
    override fun convert(holder: BaseViewHolder, item: GetPackPay) {
        // The first character of user_nickname is the avatar letter. take(1) yields an empty text if
        // the name is empty.
        holder.setText(R.id.tv_name,item.user_nickname.take(1).toString())
            .setText(R.id.tv_user_name,item.user_nickname.safeText().toString())
            .setText(R.id.tv_phone,item.mobile.safeText().toString())
    }
}
