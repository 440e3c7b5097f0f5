/*
 * Binds the history rows of ManageStaffVisitPlanRoute items grouped under header rows. The
 * is_header flag decides whether a row shows the plan title block or the dotted connector. The
 * rows keep no state beyond the bound item.
 */
package com.tortevik.module_clockin.adapter.company

import app.util.DateFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.ManageStaffVisitPlanRoute
import kotlin.text.orEmpty as orEmptyString

//员工拜访记录 历史拜访记录
class StaffVisitingRecordAdapter(layoutId: Int, data: MutableList<ManageStaffVisitPlanRoute>?):
    BaseQuickAdapter<ManageStaffVisitPlanRoute, BaseViewHolder>(layoutId, data){

    override fun convert(holder: BaseViewHolder, item: ManageStaffVisitPlanRoute) {
        // clt_splan_header and view_dotted_line are mutually exclusive for every row. The title,
        // customer name, mobile and address are null-safe through orEmpty. visit_time uses the
        // pattern yyyy.MM.dd HH:mm.
        holder.setGone(R.id.clt_splan_header,!item.is_header)
            .setGone(R.id.view_dotted_line,item.is_header)
            .setText(R.id.tv_splan_name,"${item.role_name.orEmptyString()} ${item.user_nickname.orEmptyString()} 的拜访计划")
            .setText(R.id.tv_client_name_value, item.custom_name.orEmptyString())
            .setText(R.id.tv_phone_value, item.mobile.orEmptyString())
            .setText(R.id.tv_address_value, item.addr.orEmptyString())
            .setText(R.id.tv_time_value, DateFormatter.formatSeconds(item.visit_time, "yyyy.MM.dd HH:mm"))
    }
}
