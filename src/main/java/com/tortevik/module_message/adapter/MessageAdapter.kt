/*
 * Binds MessageEntity items to the item_message layout, showing an icon, title, content and an
 * unread-count badge. A DiffUtil callback is registered at construction so list updates can be
 * diffed on the four displayed fields.
 */
package com.tortevik.module_message.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_message.R
import com.tortevik.module_message.data.entity.MessageEntity

class MessageAdapter(data: MutableList<MessageEntity>) :
        BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.item_message, data) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<MessageEntity>() {
            override fun areItemsTheSame(
                    oldItem: MessageEntity,
                    newItem: MessageEntity
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                    oldItem: MessageEntity,
                    newItem: MessageEntity
            ): Boolean {
                // Only the four fields shown in the row are compared, so an item is redrawn when
                // its icon, title, content or unread count changes.
                return (oldItem.icon == newItem.icon &&
                        oldItem.title == newItem.title &&
                        oldItem.content == newItem.content) &&
                        oldItem.noReadNum == newItem.noReadNum
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: MessageEntity) {
        holder.setImageResource(R.id.iv_icon, item.icon)
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_content, item.content)
                .setGone(R.id.tv_red_dot, item.noReadNum <= 0)
                .setText(
                        R.id.tv_red_dot,
                        if (item.noReadNum >= 100) "99+" else item.noReadNum.toString())
    }
}
