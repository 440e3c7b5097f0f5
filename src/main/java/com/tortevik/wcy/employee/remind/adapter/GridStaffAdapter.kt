/*
 * Binds a grid of customer-package Staff entries: an entry with id 0 becomes an add tile, and
 * every other entry shows a name, an initial and a status icon. Both branches of convert set the
 * visibility of item_layout and add, and status_icon is set in each path, because holders are
 * reused and a row may switch between tile kinds.
 */
package com.tortevik.wcy.employee.remind.adapter

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.customer.data.entity.Staff
import app.util.ResourceUtil

class GridStaffAdapter(layoutResId: Int, data: MutableList<Staff>?) :
        BaseQuickAdapter<Staff, BaseViewHolder>(layoutResId, data) {
    public override fun convert(holder: BaseViewHolder, item: Staff) {
        // an item with id 0 is shown as the add placeholder
        if (item.id == 0) {
            holder.setGone(R.id.status_icon, true)
            holder.setGone(R.id.item_layout, true)
            holder.setGone(R.id.add, false)
            // Placeholder tiles paint this GradientDrawable background with color_EAF7F8, and
            // staff tiles paint the same background with color_F4F4F4.
            val drawable = holder.getView<RelativeLayout>(R.id.layout).background as GradientDrawable
            drawable.setColor(ResourceUtil.getColor2(R.color.color_EAF7F8))
        } else {
            holder.setGone(R.id.item_layout, false)
            holder.setGone(R.id.add, true)
            val drawable = holder.getView<RelativeLayout>(R.id.layout).background as GradientDrawable
            drawable.setColor(ResourceUtil.getColor2(R.color.color_F4F4F4))
            // A user_status of 1 hides the status icon, and any other value shows it.
            if (item.user_status == 1) {
                holder.setGone(R.id.status_icon, true)
            } else {
                holder.setGone(R.id.status_icon, false)
            }
            if (!TextUtils.isEmpty(item.user_nickname)) {
                holder.setText(R.id.name, item.user_nickname)
            } else {
                holder.setText(R.id.name, context.getString(R.string.str_not_name))
            }
            // tv_title gets the nickname's first character, so the nickname Anna gives A.
            if (item.user_nickname.isNotEmpty())
                holder.setText(R.id.tv_title, item.user_nickname[0].toString())
        }
    }
}
