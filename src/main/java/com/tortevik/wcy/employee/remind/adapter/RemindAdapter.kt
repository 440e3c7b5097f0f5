/*
 * Binds reminder rows by filling a time range, a title, a customer line and two background colors
 * from one Remind. An empty content or customer_name falls back to the shared not-name string.
 * Both branches set the marker color, the card color and all three text colors, so a reused holder
 * gets fresh values for each row.
 */
package com.tortevik.wcy.employee.remind.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.remind.data.entity.Remind
import app.util.DateFormatter
import app.util.ResourceUtil

class RemindAdapter(layoutResId: Int, data: MutableList<Remind>?) :
    BaseQuickAdapter<Remind, BaseViewHolder>(layoutResId, data) {
    public override fun convert(holder: BaseViewHolder, item: Remind) {
        // remind times are given in seconds
        val start_time = DateFormatter.formatTime(item.remind_start_time * 1000, "HH:mm")
        // An end time of 0 shows only the start time, and any other value joins start and end with
        // a hyphen.
        if (item.remind_end_time == 0L) {
            holder.setText(R.id.time, start_time)
        } else {
            val end_time = DateFormatter.formatTime(item.remind_end_time * 1000, "HH:mm")
            holder.setText(R.id.time, "$start_time-$end_time")
        }
        if (!TextUtils.isEmpty(item.content)) {
            holder.setText(R.id.tv_title, item.content)
        } else {
            holder.setText(R.id.tv_title, context.getString(R.string.str_not_name))
        }
        if (!TextUtils.isEmpty(item.customer_name)) {
            holder.setText(R.id.name, "客户：${item.customer_name}")
        } else {
            holder.setText(R.id.name, context.getString(R.string.str_not_name))
        }
        // A null or empty colour falls back to #42C4CC for the color marker, and a non-empty one
        // must be a string Color.parseColor accepts.
        if (!TextUtils.isEmpty(item.colour)) {
            val drawable = holder.getView<RelativeLayout>(R.id.layout_color).background as GradientDrawable
            drawable.setColor(Color.parseColor(item.colour))
        } else {
            val drawable = holder.getView<RelativeLayout>(R.id.layout_color).background as GradientDrawable
            drawable.setColor(Color.parseColor("#42C4CC"))
        }
        // An is_show of 0 gives the color_F4F4F4 card with color_808292 and color_2D3133 text, and
        // any other value gives the color_EAF7F8 card with color_42C4CC name and time text.
        if (item.is_show == 0) {
            val drawable = holder.getView<RelativeLayout>(R.id.layout).background as GradientDrawable
            drawable.setColor(ResourceUtil.getColor2(R.color.color_F4F4F4))
            holder.setTextColor(R.id.name, ResourceUtil.getColor2(R.color.color_808292))
            holder.setTextColor(R.id.time, ResourceUtil.getColor2(R.color.color_2D3133))
            holder.setTextColor(R.id.tv_title, ResourceUtil.getColor2(R.color.color_2D3133))
        } else {
            val drawable = holder.getView<RelativeLayout>(R.id.layout).background as GradientDrawable
            drawable.setColor(ResourceUtil.getColor2(R.color.color_EAF7F8))
            holder.setTextColor(R.id.name, ResourceUtil.getColor2(R.color.color_42C4CC))
            holder.setTextColor(R.id.time, ResourceUtil.getColor2(R.color.color_42C4CC))
            holder.setTextColor(R.id.tv_title, ResourceUtil.getColor2(R.color.color_808292))
        }
    }
}
