/*
 * Binds color swatches in a grid. BaseQuickAdapter calls convert for each row with a reused
 * holder. Each call shows the check icon only for the checked item and paints the row background
 * with the item's color.
 */
package com.tortevik.wcy.employee.remind.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.remind.data.entity.ColorData

class GridColorAdapter(layoutResId: Int, data: MutableList<ColorData>?) :
    BaseQuickAdapter<ColorData, BaseViewHolder>(layoutResId, data) {
    public override fun convert(holder: BaseViewHolder, item: ColorData) {
        if (item.isCheck) {
            holder.setGone(R.id.icon, false)
        } else {
            holder.setGone(R.id.icon, true)
        }
        // The layout's background must be a GradientDrawable, and color must be a string
        // Color.parseColor accepts, such as #42C4CC, or these lines throw.
        val drawable = holder.getView<RelativeLayout>(R.id.layout).background as GradientDrawable
        drawable.setColor(Color.parseColor(item.color))
    }
}
