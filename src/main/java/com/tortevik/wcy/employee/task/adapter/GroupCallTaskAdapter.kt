/*
 * Binds group call task entries into item_group_call_task rows showing name, status, dialing
 * progress, seat count and creation time. A DiffUtil item callback is installed at construction,
 * and convert fills each row from one GroupCallTaskItem. GroupCallDataHelper supplies the status
 * names and colors.
 */
package com.tortevik.wcy.employee.task.adapter

import androidx.recyclerview.widget.DiffUtil
import app.util.ResourceUtil
import app.util.DateFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_call.data.entity.GroupCallTaskItem
import com.tortevik.module_common.common.CommonProgressBar
import com.tortevik.module_common.helper.GroupCallDataHelper
import com.tortevik.wcy.R
import java.math.BigDecimal
import java.math.RoundingMode

class GroupCallTaskAdapter(data:MutableList<GroupCallTaskItem>)
    :BaseQuickAdapter<GroupCallTaskItem, BaseViewHolder>(R.layout.item_group_call_task,data) {
    init {
        // Contents count as unchanged only when all eight compared fields match, so a change in
        // any other GroupCallTaskItem field does not trigger a rebind.
        setDiffCallback(object : DiffUtil.ItemCallback<GroupCallTaskItem>(){
            override fun areItemsTheSame(
                oldItem: GroupCallTaskItem,
                newItem: GroupCallTaskItem
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: GroupCallTaskItem,
                newItem: GroupCallTaskItem
            ): Boolean {
                return oldItem.id == newItem.id
                        && oldItem.group_id == newItem.group_id
                        && oldItem.name == newItem.name
                        && oldItem.status == newItem.status
                        && oldItem.called_number_count == newItem.called_number_count
                        && oldItem.number_count == newItem.number_count
                        && oldItem.extension_count == newItem.extension_count
                        && oldItem.create_time == newItem.create_time
            }
        })
    }

    override fun convert(holder: BaseViewHolder, item: GroupCallTaskItem) {

        holder.setText(R.id.task_name_tv, item.name)
        holder.setText(R.id.task_status_tv, GroupCallDataHelper.getTaskStatusName(item.status))
        // With a positive number_count, the counter, bar and percentage show called_number_count
        // out of number_count. Otherwise the counter is hidden, the bar is set to 0 and the text
        // reads 0%, which also keeps the division below from running with a zero divisor.
        if (item.number_count > 0){
            holder.setVisible(R.id.number_tv, true)
            holder.setText(R.id.number_tv,"${item.called_number_count}/${item.number_count}")
            val progressBar = holder.getView<CommonProgressBar>(R.id.progress_bar)
            progressBar.setBackgroundPaintColor(R.color.color_01C87B)
            progressBar.setMaxProgress(item.number_count)
            progressBar.setProgress(item.called_number_count)
            // Multiplying by 100 before dividing keeps two decimals, truncated toward zero. For
            // example, 1 of 3 gives 33.33 and 1 of 2 gives 50.00, shown as 50. 3 of 3 gives
            // 100.00, which stripTrailingZeros turns into 1E+2 and toPlainString prints as 100.
            val percent = BigDecimal(item.called_number_count * 100).divide(BigDecimal(item.number_count),2,RoundingMode.DOWN).stripTrailingZeros().toPlainString()
            holder.setText(R.id.percent_tv, "${percent}%")
        }else{
            holder.setVisible(R.id.number_tv, false)
            val progressBar = holder.getView<CommonProgressBar>(R.id.progress_bar)
            progressBar.setBackgroundPaintColor(R.color.color_01C87B)
            progressBar.setProgress(0)
            holder.setText(R.id.percent_tv, "0%")
        }
        holder.setText(R.id.extension_count_tv, "坐席数量：" + item.extension_count.toString())
        // create_time goes to DateFormatter.formatSeconds with a full date and time pattern.
        holder.setText(R.id.time_tv, DateFormatter.formatSeconds(item.create_time,"yyyy-MM-dd HH:mm:ss"))

        // The status text color comes from the helper. The counter and percentage use the darker
        // color_55565C for FINISH and PROGRESS and color_7C7D87 for every other status.
        holder.setTextColor(R.id.task_status_tv, ResourceUtil.getColor2(GroupCallDataHelper.getTaskStatusColor(item.status)))
        if (item.status == GroupCallDataHelper.TaskStatus.FINISH.code || item.status == GroupCallDataHelper.TaskStatus.PROGRESS.code){
            holder.setTextColor(R.id.number_tv, ResourceUtil.getColor2(R.color.color_55565C))
            holder.setTextColor(R.id.percent_tv, ResourceUtil.getColor2(R.color.color_55565C))
        }else if(item.status == GroupCallDataHelper.TaskStatus.PAUSE.code){
            holder.setTextColor(R.id.number_tv, ResourceUtil.getColor2(R.color.color_7C7D87))
            holder.setTextColor(R.id.percent_tv, ResourceUtil.getColor2(R.color.color_7C7D87))
        }else{
            holder.setTextColor(R.id.number_tv, ResourceUtil.getColor2(R.color.color_7C7D87))
            holder.setTextColor(R.id.percent_tv, ResourceUtil.getColor2(R.color.color_7C7D87))
        }

    }
}
