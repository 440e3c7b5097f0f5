/*
 * Binds one Info per row, showing the user's nickname next to three counts: num, call_num and
 * connect_num.
 */
package com.tortevik.wcy.employee.task.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.task.data.entity.Info

class TaskInfoAdapter(
    layoutResId: Int, list: MutableList<Info>?
) : BaseQuickAdapter<Info, BaseViewHolder>(layoutResId, list) {
    override fun convert(holder: BaseViewHolder, item: Info) {
        // The nickname is written when it is non-empty and cleared otherwise; the counts below are
        // always written in their string form.
        if (!TextUtils.isEmpty(item.user_nickname)) {
            holder.setText(R.id.task_name_tv, item.user_nickname)
        } else {
            // Writing an empty string instead of skipping the call keeps a recycled row from
            // showing the previous item's nickname.
            holder.setText(R.id.task_name_tv, "")
        }
        // Each count is turned into its string form before the emptiness check, so the check looks
        // at that text rather than at the number.
        if (!TextUtils.isEmpty(item.num.toString())) {
            holder.setText(R.id.tv_num, item.num.toString())
        }
        if (!TextUtils.isEmpty(item.call_num.toString())) {
            holder.setText(R.id.tv_call, item.call_num.toString())
        }
        if (!TextUtils.isEmpty(item.connect_num.toString())) {
            holder.setText(R.id.tv_connected, item.connect_num.toString())
        }
    }
}
