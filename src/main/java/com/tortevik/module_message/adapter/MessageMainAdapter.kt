/*
 * Fills one row of the message home list from a MessageMainEntity: icon, title, optional content
 * text, an optional red-dot count and a bottom divider whose height comes from the entity.
 * BaseQuickAdapter calls convert for each row it binds, and the holder setters are chained so that
 * every view in the row is set in a single pass.
 */
package com.tortevik.module_message.adapter

import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_message.R
import com.tortevik.module_message.data.entity.MessageMainEntity

import app.util.ScreenUtil as ScreenUtils

//消息主页适配器
class MessageMainAdapter(layoutResId: Int, data: MutableList<MessageMainEntity>?) :
    BaseQuickAdapter<MessageMainEntity, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: MessageMainEntity) {
        // Content visibility, dot visibility and count text are written on every bind, even when
        // hidden, so a recycled row never keeps the previous item's state.
        holder.setImageResource(R.id.iv_message_main_item_icon, item.msgIcon) //icon
            .setText(R.id.tv_message_main_item_title, item.title) //标题
            .setGone(R.id.tv_message_main_item_content, !item.isShowContent) //是否显示内容
            .setText(R.id.tv_message_main_item_content, item.content) //内容
            .setVisible(R.id.tv_message_main_item_reddot, item.isShowDot) //是否显示数字红点
            .setText(R.id.tv_message_main_item_reddot, item.messageCount.toString()) //数字
            .getView<View>(R.id.view_message_bottom_dividing).apply { //不同的分割线高度
                // Replaces the divider's layout params on each bind, with a height given by
                // ScreenUtils.dpToPx applied to the item's dividingHeight, so each row gets its
                // own divider height.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(context, item.dividingHeight)
                )
            }
    }

}
