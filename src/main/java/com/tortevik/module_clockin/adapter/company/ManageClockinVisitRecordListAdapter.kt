/*
 * Binds VisitRecordPlanRoute items as detailed visit cards. Each card shows the customer, mobile,
 * address, planned time, remark, sign-in time, sign-in address and a sign-in photo loaded with
 * Glide. Apart from the sign-in time, which depends on a zero check, the only conditional piece is
 * a caption that appears on a single row.
 */
package com.tortevik.module_clockin.adapter.company

import android.widget.ImageView
import app.util.DateFormatter
import app.util.ResourceUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.VisitRecordPlanRoute
import kotlin.text.orEmpty as orEmptyString
import common.ktx.selectByEquality
import com.bumptech.glide.Glide

class ManageClockinVisitRecordListAdapter(layoutId: Int, data: MutableList<VisitRecordPlanRoute>?):
    BaseQuickAdapter<VisitRecordPlanRoute, BaseViewHolder>(layoutId, data){

    override fun convert(holder: BaseViewHolder, item: VisitRecordPlanRoute) {
        // tv_visit_record_other_client is visible only when adapterPosition is 1, so the caption
        // appears once, on the second row, and every other row hides it.
        holder.setGone(R.id.tv_visit_record_other_client,holder.adapterPosition!=1)
            .setText(R.id.tv_visit_client_name_val,item.custom_name.orEmptyString())
            .setText(R.id.tv_visit_client_mobile_val, item.mobile.orEmptyString())
            .setText(R.id.tv_visit_client_address_val, item.addr.orEmptyString())
            .setText(R.id.tv_visit_client_time_val, DateFormatter.formatSeconds(item.visit_time, "yyyy.MM.dd HH:mm"))
            .setText(R.id.tv_visit_client_content_val, item.remark.orEmptyString())
            .setText(R.id.tv_visit_client_signin_time_val, selectByEquality(item.actual_visit_time, 0L, {
                // selectByEquality compares actual_visit_time with 0L. This lambda supplies the
                // string resource txt_is_empty_placeholder, which is meant for the case where no
                // sign-in time is recorded.
                ResourceUtil.getString(R.string.txt_is_empty_placeholder)
        }) {
            // it receives the sign-in time in seconds and shows only hours and minutes. The
            // planned time above uses the full yyyy.MM.dd HH:mm pattern.
            DateFormatter.formatSeconds(it, "HH:mm")
        })
            .setText(R.id.tv_visit_client_signin_location_val, item.visit_addr.orEmptyString())
            .getView<ImageView>(R.id.iv_visit_client_signin_img_val).run {
                // The same placeholder drawable is passed as both error and placeholder.
                Glide.with(this).load(item.visit_img)
                    .error(R.drawable.common_bg_no_picture_placeholder)
                    .placeholder(R.drawable.common_bg_no_picture_placeholder)
                    .into(this)
            }
    }

}
