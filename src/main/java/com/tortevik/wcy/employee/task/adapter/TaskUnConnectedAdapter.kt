/*
 * Binds each unconnected call record to a row showing its mobile, attempt count, names and last
 * update time. All steps run inside one try block, so an exception stops the remaining writes for
 * that row and is only printed. isSameDay chooses between a clock time and a date.
 */
package com.tortevik.wcy.employee.task.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.task.data.entity.TaskDetailList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class TaskUnConnectedAdapter(
    layoutResId:Int,list: MutableList<TaskDetailList>?,

) : BaseQuickAdapter<TaskDetailList, BaseViewHolder>(layoutResId, list) {
    @SuppressLint("SimpleDateFormat")
    override fun convert(holder: BaseViewHolder, item: TaskDetailList) {
        try {
            val showStatus = item.show_status
            var showMobile = item.mobile
            if (!TextUtils.equals(showStatus.toString(), "0")) {
                showMobile = showMobile.maskSensitive()
            }

            // The count in full-width parentheses appears only when call_number is positive.
            holder.setText(R.id.tv_mobile, if (item.call_number > 0) "$showMobile（${item.call_number}）" else showMobile)
            holder.setText(R.id.tv_nick_name, item.custom_name + "  " + item.company_name)

            val currentTime = System.currentTimeMillis()
            if(isSameDay(currentTime,item.update_time*1000,TimeZone.getDefault())){
                holder.setText(R.id.tv_time, SimpleDateFormat("HH:mm").format(Date(item.update_time * 1000)))
            }else{
                holder.setText(R.id.tv_time, SimpleDateFormat("yyyy/MM/dd").format(Date(item.update_time * 1000)))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    private fun isSameDay(time1:Long,time2:Long,timeZone: TimeZone):Boolean{
        val timeDifference = time1 - time2
        // Both conditions must hold: the times are under a day apart, and their local day numbers
        // match. Times under a day apart but on either side of local midnight therefore still
        // count as different days.
        return timeDifference < 24 * 60 * 60 * 1000 && timeDifference > -24 * 60 * 60 * 1000 && getDayIndex(time1,timeZone) == getDayIndex(time2,timeZone)
    }

    private fun getDayIndex(time:Long, timeZone: TimeZone):Long{
        // Adding the zone offset before integer division gives a local day number. With an 8-hour
        // offset (28,800,000 ms), 57,600,000 ms becomes 86,400,000, which is day 1.
        return (time + timeZone.getOffset(time)) / (24 * 60 * 60 * 1000)
    }
}
