/*
 * Binds one planned visit per row: client name, phone, address and visit time. Rows flagged
 * is_header show the plan-name header and hide the dotted separator, while other rows do the
 * opposite, so a plan's name appears once above its first visit. Type-specific parts of the row
 * are then bound by ClockinSplanTypeProcessor.
 */
package com.tortevik.module_clockin.adapter.client

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.adapter.holder.manager.ClockinSplanTypeProcessor
import com.tortevik.module_clockin.data.entity.PlanRoute
import com.tortevik.module_common.ktx.orDefault as withDefault
import app.util.DateFormatter
import app.util.LogUtils

/**
 * 签到及计划列表列表适配器
 */
class ClockinSplanListAdapter(
    layoutResId: Int,
    datas: MutableList<PlanRoute>
) : BaseQuickAdapter<PlanRoute, BaseViewHolder>(layoutResId, datas) {

    override fun convert(holder: BaseViewHolder, item: PlanRoute) {
        // Missing fields fall back through withDefault, so the text views never show a raw null.
        holder.setText(R.id.tv_client_name_value, item.custom_name.withDefault().toString())
            .setText(R.id.tv_phone_value, item.mobile.withDefault().toString())
            .setText(R.id.tv_address_value, item.addr.withDefault().toString())
            .setText(
                R.id.tv_time_value,
                DateFormatter.formatSeconds(item.visit_time, "yyyy-MM-dd HH:mm").toString()
            )

        LogUtils.logInfo("position===${getItemPosition(item)}, is_show_bottom_line===${item.is_show_bottom_line}")
        //控制是否显示计划名称容器的显隐
        holder.setGone(R.id.clt_splan_header, !item.is_header)
        // The header container and the dotted line are always in opposite states for the same row.
        holder.setGone(R.id.view_dotted_line, item.is_header)


        holder.setText(R.id.tv_splan_name, item.splan_name.toString())

        // Runs after the common fields are set, so the processor works on a row that is already
        // filled in.
        ClockinSplanTypeProcessor.bindHolder(holder, item)

    }
}
