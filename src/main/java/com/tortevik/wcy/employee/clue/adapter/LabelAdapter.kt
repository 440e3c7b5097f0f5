/*
 * Binds colour labels into item_label text views and styles each one by its select flag. No diff
 * callback is set, so list changes reach the screen only through the adapter's normal data and
 * notify calls.
 */
package com.tortevik.wcy.employee.clue.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailCustomColour
import app.util.ResourceUtil

/**
 * 标签Adapter
 */
class LabelAdapter(data: MutableList<ClientClueDetailCustomColour>)
    : BaseQuickAdapter<ClientClueDetailCustomColour, BaseViewHolder>(R.layout.item_label, data) {

    override fun convert(holder: BaseViewHolder, item: ClientClueDetailCustomColour) {
        val tvLabel = holder.getView<AppCompatTextView>(R.id.tv_name)
        tvLabel.text = item.name
        // When select is true the label gets the filled background and color_9e9e9e text;
        // otherwise it gets the unfilled background and color_757575. Both are set on every bind,
        // so a recycled view keeps no stale style.
        tvLabel.setBackgroundResource(
            if (item.select) R.drawable.bg_lt_with_solid_bg_r2
            else R.drawable.bg_lt_no_solid_bg_r2
        )
        tvLabel.setTextColor(ResourceUtil.getColor2(if (item.select) R.color.color_9e9e9e else R.color.color_757575))
    }
}
