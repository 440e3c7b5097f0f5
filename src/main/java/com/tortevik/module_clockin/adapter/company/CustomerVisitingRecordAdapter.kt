/*
 * Binds each CustomVisitItem into one BaseQuickAdapter row: a plan title, the actual visit time,
 * the remark, the visit address and a visit photo. BaseQuickAdapter calls convert for every row it
 * binds, and this adapter keeps no state of its own.
 */
package com.tortevik.module_clockin.adapter.company

import android.widget.ImageView
import app.util.DateFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.CustomVisitItem
import kotlin.text.orEmpty as orEmptyString
import com.bumptech.glide.Glide

class CustomerVisitingRecordAdapter(layoutId: Int, data: MutableList<CustomVisitItem>?):
    BaseQuickAdapter<CustomVisitItem, BaseViewHolder>(layoutId, data){

    override fun convert(holder: BaseViewHolder, item: CustomVisitItem) {
        // orEmpty turns a null role or nickname into an empty string, so a missing role gives a
        // title that starts with a space. The remark goes into tv_client_name_value and visit_addr
        // into tv_phone_value.
        holder.setText(R.id.tv_splan_name,"${item.role_name.orEmptyString()} ${item.user_nickname.orEmptyString()} 的拜访计划")
            .setText(R.id.tv_date, DateFormatter.formatSeconds(item.actual_visit_time, "yyyy.MM.dd HH:mm").toString())
            .setText(R.id.tv_client_name_value, item.remark.orEmptyString())
            .setText(R.id.tv_phone_value, item.visit_addr.orEmptyString())
            .getView<ImageView>(R.id.tv_address_value).run {
                // Glide ties the request to this ImageView and shows the same placeholder while
                // loading and after a failed load.
                Glide.with(this).load(item.visit_img)
                    .error(R.drawable.common_bg_no_picture_placeholder)
                    .placeholder(R.drawable.common_bg_no_picture_placeholder)
                    .into(this)
            }
    }
}
