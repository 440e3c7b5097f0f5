/*
 * Binds each CommonChildrenK to a workbench module cell, showing its name and an icon loaded with
 * Glide. The list is handed to BaseQuickAdapter at construction. The diff callback set in init
 * lets the adapter work out row updates by comparing old and new items. convert then fills each
 * bound row.
 */
package com.tortevik.wcy.home.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_user.data.entity.CommonChildrenK
import com.tortevik.wcy.R
import app.userinfo.UrlBuilder
import com.bumptech.glide.Glide as ImageLoader

class WorkbenchItemAdapter(list : MutableList<CommonChildrenK>) : BaseQuickAdapter<CommonChildrenK,BaseViewHolder>(
    R.layout.item_workbench_module,list) {

    init {
        setDiffCallback(object :DiffUtil.ItemCallback<CommonChildrenK>(){
            override fun areItemsTheSame(
                oldItem: CommonChildrenK,
                newItem: CommonChildrenK
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: CommonChildrenK,
                newItem: CommonChildrenK
            ): Boolean {
                // Compares only the three fields that convert reads, so a change to any other
                // field does not rebind the row.
                return oldItem.name == newItem.name && oldItem.icon == newItem.icon
                        && oldItem.defaultIcon == newItem.defaultIcon
            }
        })
    }

    /**
     * Glide shows ic_user_default both while loading and after a failed load. A non-empty icon
     * goes through UrlBuilder before loading.
     */
    override fun convert(holder: BaseViewHolder, item: CommonChildrenK) {
        holder.setText(R.id.tv_title,item.name)

        // Without an icon url the bundled default icon resource is shown
        ImageLoader.with(holder.itemView.context)
            .load(if (item.icon.isEmptyString())
                    item.defaultIcon
            else UrlBuilder.instance.buildImageUrl(item.icon))
            .placeholder(R.drawable.ic_user_default)
            .error(R.drawable.ic_user_default)
            .into(holder.getView<ImageView>(R.id.iv_follow))
    }
}
