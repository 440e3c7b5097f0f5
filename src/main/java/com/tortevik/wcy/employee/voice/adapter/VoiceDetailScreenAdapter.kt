/*
 * Binds StatusArr filter options into voice_item_screen rows, showing each option's text and
 * marking the chosen one through the view's selected state.
 */
package com.tortevik.wcy.employee.voice.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.voice.data.entity.StatusArr

class VoiceDetailScreenAdapter(data: MutableList<StatusArr>) :
    BaseQuickAdapter<StatusArr, BaseViewHolder>(R.layout.voice_item_screen, data) {
    override fun convert(holder: BaseViewHolder, item: StatusArr) {
        holder.setText(R.id.tv_match, item.text)//数据
        // Selection is reapplied on every bind, so changing isSelect and rebinding updates the
        // row's look.
        holder.getView<AppCompatTextView>(R.id.tv_match).isSelected = item.isSelect
    }

}
