/*
 * Renders call records: optional colour tags in a flow layout, call time, operator, dialed number,
 * duration, intention state, grade and remarks. Whether the dialed number appears in full or
 * masked depends on show_status.
 */
package com.tortevik.wcy.employee.clue.adapter

import app.util.CollectionUtil
import app.util.DateFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.addTagCheckBoxes
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.module_common.widget.FlowLayout
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.clue.data.entity.CallHistoryItem

class CallHistoryAdapter(data: MutableList<CallHistoryItem>) :
    BaseQuickAdapter<CallHistoryItem, BaseViewHolder>(R.layout.item_call_history, data) {

    override fun convert(holder: BaseViewHolder, item: CallHistoryItem) {
        if (CollectionUtil.isCollectionNotEmpty(item.custom_colour_name)) {
            holder.setGone(R.id.flowLayout, false)
            // Clearing first is needed because a recycled holder still holds the previous record's
            // tags, which would otherwise pile up.
            holder.getView<FlowLayout>(R.id.flowLayout).removeAllViews()
            // Tags are added with the flag true and an empty click callback.
            holder.getView<FlowLayout>(R.id.flowLayout).addTagCheckBoxes(
                item.custom_colour_name, true
            ) { }
        } else {
            holder.setGone(R.id.flowLayout, true)
        }

        // create_time is in seconds and is scaled to milliseconds before formatting, so 60 becomes
        // 60000.
        holder.setText(R.id.tvCallTime, DateFormatter.formatMillis(item.create_time * 1000, "yyyy-MM-dd HH:mm:ss"))
            .setText(R.id.tvCallOperator, item.user_nickname.orDefault())
            .setText(
                R.id.tvNumber, "拨打: " +
                        if (item.show_status.toString() == "0") {
                            item.mobile.orDefault()
                        } else {
                            item.mobile.maskSensitive().orDefault()
                        }
            )
            .setText(R.id.tvCallDuration, "时长: " + item.call_duration.orDefault())
            .setText(R.id.tvIntentionState, item.custom_status.orDefault())
            .setText(R.id.tvLevel, item.custom_grade.orDefault())
            .setText(R.id.tvRemark, item.remarks.orDefault())
    }
}
