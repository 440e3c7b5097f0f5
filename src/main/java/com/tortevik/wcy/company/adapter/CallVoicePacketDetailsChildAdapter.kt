/*
 * Shows one row per PackPayOneItem, binding its create_time and call_duration. Each value goes
 * through toString() with no further formatting.
 */
package com.tortevik.wcy.company.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.PackPayOneItem

/**
 * 语音包详情子列表adapter
 */
class CallVoicePacketDetailsChildAdapter(layoutResId: Int, data: MutableList<PackPayOneItem>?) :
    BaseQuickAdapter<PackPayOneItem, BaseViewHolder>(layoutResId, data){
    override fun convert(holder: BaseViewHolder, item: PackPayOneItem) {
        holder.setText(R.id.tv_call_start_time,item.create_time.toString())
            .setText(R.id.tv_call_time,item.call_duration.toString())
    }
}
