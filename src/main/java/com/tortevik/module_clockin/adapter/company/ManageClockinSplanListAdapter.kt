/*
 * Binds ConpanyPlanRouteItem rows of a plan route list. The is_header, is_bottom and check_status
 * fields decide which decorations a row shows. The holder then goes to
 * CompanyClockinSplanTypeProcessor, which runs after these setters, so anything it sets on the
 * same views replaces them.
 */
package com.tortevik.module_clockin.adapter.company

import app.util.DateFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.holder.manager.CompanyClockinSplanTypeProcessor
import com.tortevik.module_clockin.data.entity.ConpanyPlanRouteItem
import kotlin.text.orEmpty as orEmptyString

class ManageClockinSplanListAdapter(layoutId: Int, data: MutableList<ConpanyPlanRouteItem>?):
    BaseQuickAdapter<ConpanyPlanRouteItem, BaseViewHolder>(layoutId, data){

    override fun convert(holder: BaseViewHolder, item: ConpanyPlanRouteItem) {
        // A header row shows clt_splan_header and hides the dotted line, and other rows do the
        // opposite. clt_check_container stays visible only when check_status is 0 and is_bottom is
        // true. For example, check_status 1 hides it even on the bottom row.
        holder.setText(R.id.tv_client_name_value, item.custom_name.orEmptyString())
            .setText(R.id.tv_phone_value, item.mobile.orEmptyString())
            .setText(R.id.tv_address_value, item.addr.orEmptyString())
            .setText(R.id.tv_time_value, DateFormatter.formatSeconds(item.visit_time, "yyyy-MM-dd HH:mm").toString())
            .setGone(R.id.clt_splan_header,!item.is_header)
            .setGone(R.id.view_dotted_line,item.is_header)
            .setText(R.id.tv_splan_name,"${item.role_name} ${item.user_nickname.orEmptyString()} 的拜访计划")
            .setGone(R.id.clt_check_container,item.check_status!=0 || !item.is_bottom)
        CompanyClockinSplanTypeProcessor.bindHolder(holder,item)
    }
}
