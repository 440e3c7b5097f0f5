/*
 * Binds plain strings as menu rows, draws a divider line on the first row, and colors the "删除"
 * (delete) entry red and every other entry black4.
 */
package com.tortevik.wcy.employee.customer.adapter

import android.os.Build

import androidx.annotation.RequiresApi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R

import app.util.ResourceUtil

class CustomerWindowAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    /**
     * Restricts convert to API 23 and above.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun convert(holder: BaseViewHolder, item: String) {
        if (holder.adapterPosition == 0) {
            holder.setVisible(R.id.view_line, true)
        }

        holder.setText(R.id.tv_title, item)
        if (item.equals("删除")) {
            holder.setTextColor(R.id.tv_title, ResourceUtil.getColor2(R.color.red))
        } else {
            holder.setTextColor(R.id.tv_title, ResourceUtil.getColor2(R.color.black4))
        }
    }
}
