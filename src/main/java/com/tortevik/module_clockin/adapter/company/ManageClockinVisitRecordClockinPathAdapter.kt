/*
 * Draws a timeline of VisitRecordPlanRouteLog entries. Each row shows the time of day, a label, an
 * icon and a detail text, and the three helper functions pick all of these from item.status.
 */
package com.tortevik.module_clockin.adapter.company

import androidx.annotation.DrawableRes
import app.util.DateFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.VisitRecordPlanRouteLog

class ManageClockinVisitRecordClockinPathAdapter(layoutId: Int, data: MutableList<VisitRecordPlanRouteLog>?):
    BaseQuickAdapter<VisitRecordPlanRouteLog, BaseViewHolder>(layoutId, data){

    override fun convert(holder: BaseViewHolder, item: VisitRecordPlanRouteLog) {
        // view_line is hidden when adapterPosition equals data.size - 1. With five logs, the row
        // at position 4 ends without a connector line.
        holder.setText(R.id.tv_item_clockin_path_time, DateFormatter.formatSeconds(item.create_time, "HH:mm"))
            .setText(R.id.tv_show_status, getStatusText(item.status))
            .setText(R.id.tv_details, detailText(item))
            .setGone(R.id.view_line, holder.adapterPosition == data.size - 1)
            .setImageResource(R.id.tv_item_clockin_path_status_icon, getStatusIcon(item.status))
    }

    /**
     * Statuses 0 to 2 show the address and 3 shows the action text. Status 4 puts the customer
     * name on one line and the address on the next. Any other status shows an empty string.
     */
    fun detailText(item: VisitRecordPlanRouteLog) = when (item.status) {
        0,1,2 -> item.addr
        3 -> item.action
        4 -> "客户: ${item.custom_name} \n${item.addr}"
        else -> ""
    }

    /**
     * Statuses 0 to 3 each have their own icon. Status 4 and any unknown value use the sign-in
     * icon, which matches the else branch of getStatusText.
     */
    @DrawableRes
    fun getStatusIcon(status: Int) = when(status) {
        0 -> R.drawable.clockin_ic_visit_record_start
        1 -> R.drawable.clockin_ic_visit_record_end
        2 -> R.drawable.clockin_ic_visit_record_stay
        3 -> R.drawable.clockin_ic_visit_record_error
        else -> R.drawable.clockin_ic_visit_record_signin

    }

    /**
     * The labels use the same codes as getStatusIcon, so a row's icon and text always agree, and
     * any code above 3 reads as a visit sign-in.
     */
    fun getStatusText(status: Int) = when(status) {
        0 -> "开启外勤"
        1 -> "结束外勤"
        2 -> "停留"
        3 -> "异常"
        else -> "拜访签到"
    }
}
