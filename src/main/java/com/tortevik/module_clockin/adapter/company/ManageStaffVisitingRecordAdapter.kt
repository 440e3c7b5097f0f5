/*
 * Binds CustomVisitItem rows with the same views as CustomerVisitingRecordAdapter, but it dates
 * each row by plan_time instead of actual_visit_time. The base adapter is built with layout id 0
 * and no list.
 */
package com.tortevik.module_clockin.adapter.company

import android.widget.ImageView
import app.util.DateFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.CustomVisitItem
import com.bumptech.glide.Glide

//员工拜访记录
class ManageStaffVisitingRecordAdapter protected constructor():
    BaseQuickAdapter<CustomVisitItem, BaseViewHolder>(0, null) {

    override fun convert(holder: BaseViewHolder, item: CustomVisitItem) {
        // The fields go through string templates and toString() without orEmpty. A null role,
        // nickname, remark or visit_addr therefore appears as the text null.
        holder.setText(R.id.tv_splan_name,"${item.role_name} ${item.user_nickname} 的拜访计划")
            .setText(R.id.tv_date, DateFormatter.formatSeconds(item.plan_time, "yyyy.MM.dd HH:mm").toString())
            .setText(R.id.tv_client_name_value, item.remark.toString())
            .setText(R.id.tv_phone_value, item.visit_addr.toString())
            .getView<ImageView>(R.id.tv_address_value).run {
                // The same placeholder drawable covers both the loading state and a failed load of
                // visit_img.
                Glide.with(this).load(item.visit_img)
                    .error(R.drawable.common_bg_no_picture_placeholder)
                    .placeholder(R.drawable.common_bg_no_picture_placeholder)
                    .into(this)
            }
    }
}
