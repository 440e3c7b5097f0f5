/*
 * Binds remind-package Staff entries, showing a nickname or a fallback name plus its first
 * character. A status view takes its text, color and selected flag from is_show.
 */
package com.tortevik.wcy.employee.remind.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.remind.data.entity.Staff

class StaffInfoAdapter(layoutResId: Int, data: MutableList<Staff>?) :
        BaseQuickAdapter<Staff, BaseViewHolder>(layoutResId, data) {
    public override fun convert(holder: BaseViewHolder, item: Staff) {
        if (!TextUtils.isEmpty(item.user_nickname)) {
            holder.setText(R.id.name, item.user_nickname)
        } else {
            holder.setText(R.id.name, context.getString(R.string.str_not_name))
        }
        // The initial is set only for a non-empty nickname, so Lee gives L.
        if (item.user_nickname.isNotEmpty())
            holder.setText(R.id.tv_title, item.user_nickname[0].toString())
        // An is_show of 0 clears selection and shows the first fixed label in color_F4F4F4, and
        // any other value selects the view and shows the second label in color_read.
        if (item.is_show == 0) {
            holder.getView<TextView>(R.id.status).isSelected = false
            holder.setText(R.id.status, "未阅")
            holder.setTextColor(
                R.id.status,
                context.resources.getColor(R.color.color_F4F4F4)
            )
        } else {
            holder.getView<TextView>(R.id.status).isSelected = true
            holder.setText(R.id.status, "已阅")
            holder.setTextColor(
                R.id.status,
                context.resources.getColor(R.color.color_read)
            )
        }
    }
}
