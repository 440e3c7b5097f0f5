/*
 * Binds quick-entry items to a fixed row layout. Each title is the item name passed through
 * maskText, and Glide loads each icon from a fixed base URL followed by the item's icon path into
 * the row's image view.
 */
package com.tortevik.wcy.common.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.maskText
import com.tortevik.module_user.data.entity.CommonK
import com.tortevik.wcy.R
import com.bumptech.glide.Glide

class Iterator9MainWindowQuickEntryAdapter(data: MutableList<CommonK>?) : BaseQuickAdapter<CommonK, BaseViewHolder>(R.layout.item_main_iterator7_quick_entry, data) {
    override fun convert(holder: BaseViewHolder, item: CommonK) {
        holder.setText(R.id.tvTitle,item.name.maskText())
        val picImg = holder.getView<ImageView>(R.id.ivPicture)
        // The same default drawable is shown while the image loads and again if the load fails.
        Glide.with(holder.itemView.context)
            .load("https://api.example/"+item.icon)
            .error(R.drawable.common_icon_image_defualt)
            .placeholder(R.drawable.common_icon_image_defualt)
            .into(picImg)
    }
}
