/*
 * Lists the planned stops of a visit route as numbered rows. Each row shows the customer name,
 * address and planned time, plus an icon that shows from visit_status whether the stop was
 * registered.
 */
package com.tortevik.module_clockin.adapter.company

import app.util.DateFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.VisitRecordPlanRoute
import kotlin.text.orEmpty as orEmptyString

class ManageClockinVisitRecordPlanPathAdapter(layoutId: Int, data: MutableList<VisitRecordPlanRoute>?):
    BaseQuickAdapter<VisitRecordPlanRoute, BaseViewHolder>(layoutId, data){

    override fun convert(holder: BaseViewHolder, item: VisitRecordPlanRoute) {
        // The status icon is made visible on every row. The index shown is adapterPosition plus
        // one, so position 0 displays 1 and position 4 displays 5.
        holder.setGone(R.id.iv_clockin_splan_status,false)
            .setText(R.id.tv_preview_path_index,(holder.adapterPosition+1).toString())
            .setText(R.id.tv_preview_path_company_name, item.custom_name.orEmptyString())
            .setText(R.id.tv_address_value, item.addr.orEmptyString())
            .setText(R.id.tv_time_value, DateFormatter.formatSeconds(item.visit_time, "yyyy.MM.dd HH:mm").toString().orEmptyString())
            .setImageResource(R.id.iv_clockin_splan_status,if(item.visit_status==1)R.drawable.clockin_ic_registered_status_yes
                                            else R.drawable.clockin_ic_registered_status_no)
    }
}
