/*
 * Binds each MessageList item's title to the row and shows its red dot when is_show equals 0.
 */
package com.tortevik.module_message.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_message.R
import com.tortevik.module_message.data.entity.MessageList

/**
 * The row layout is passed in, so any layout containing the title and red-dot views can be used.
 */
class MessageListAdapter(layoutResId: Int,data: MutableList<MessageList>?): BaseQuickAdapter<MessageList, BaseViewHolder>(layoutResId,data) {
    override fun convert(holder: BaseViewHolder, item: MessageList) {
        holder.setText(R.id.tv_message_list_item_title,item.title)
            .setVisible(R.id.tv_message_list_item_reddot,item.is_show == 0)
    }
}
