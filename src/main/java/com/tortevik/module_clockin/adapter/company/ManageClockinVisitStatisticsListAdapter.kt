/*
 * Binds visit statistics rows whose two name columns change meaning with mode.
 */
package com.tortevik.module_clockin.adapter.company

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_clockin.R
import com.tortevik.module_clockin.data.entity.CustomVisitStatisticsItem

class ManageClockinVisitStatisticsListAdapter(layoutId: Int, data: MutableList<CustomVisitStatisticsItem>?):
    BaseQuickAdapter<CustomVisitStatisticsItem, BaseViewHolder>(layoutId, data){

    /**
     * In mode 0 the customer name goes into the first column and the nickname into
     * tv_vested_sales. In any other mode the first column shows the nickname, and tv_vested_sales
     * is hidden only when mode is 1. Setting mode does not rebind rows, so the caller must refresh
     * the list afterwards.
     */
    var mode = 0

    override fun convert(holder: BaseViewHolder, item: CustomVisitStatisticsItem) {
        holder.setGone(R.id.tv_vested_sales,mode==1)
            .setText(R.id.tv_customer_name,if (mode==0)item.custom_name else item.user_nickname)
            .setText(R.id.tv_vested_sales,if (mode==0)item.user_nickname else item.custom_name)
            .setText(R.id.tv_visit_count,item.visit_count)
            .setText(R.id.tv_visit_history,"拜访记录")
    }
}
