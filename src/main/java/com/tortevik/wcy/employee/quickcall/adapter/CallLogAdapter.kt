/*
 * Binds each CallList record to a recent-call row. The number is shown in full or masked depending
 * on show_status. The update time is shown as a clock time for today and as a date otherwise. The
 * call count and two icons are chosen from status codes. isSameDay and getLocalDay compare local
 * calendar days for the time column.
 */
package com.tortevik.wcy.employee.quickcall.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.module_common.ktx.maskSensitive
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.quickcall.data.entity.CallList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * des:  最近拨打的电话记录列表
 */
class CallLogAdapter(list: MutableList<CallList>? = null) :
    BaseQuickAdapter<CallList, BaseViewHolder>(R.layout.item_call_log, list) {

    @SuppressLint("SimpleDateFormat")
    override fun convert(holder: BaseViewHolder, item: CallList) {
        holder.setText(R.id.tv_name, item.custom_name)
        holder.setText(R.id.tv_comName, item.company_name)
        // show_status is compared by its string form: only "0" shows the full mobile; any other
        // value is passed through maskSensitive.
        holder.setText(
            R.id.tv_mobile,
            if (TextUtils.equals(item.show_status.toString(), "0"))
                item.mobile else item.mobile.maskSensitive()
        )
        // update_time is in seconds, so it is multiplied by 1000 before being compared with this
        // millisecond clock.
        val currentTimeMillis = System.currentTimeMillis()
        holder.setText(
            R.id.tv_time,
            if (isSameDay(
                    currentTimeMillis,
                    item.update_time * 1000,
                    TimeZone.getDefault()
                )
            )
                SimpleDateFormat("HH:mm").format(
                    Date(item.update_time * 1000)
                )
            else SimpleDateFormat("yyyy/MM/dd").format(
                Date(item.update_time * 1000)
            )
        )
        // Example: call_num 3 shows "（3）"; 1 or less shows an empty string.
        holder.setText(
            R.id.tv_callTime,
            if (item.call_num > 1) "（${item.call_num}）" else ""
        )
        // call_status 2 picks one call icon; every other value gets the other icon.
        holder.setImageResource(
            R.id.img_call,
            if (item.call_status == 2) R.mipmap.bohao_hujiao else R.mipmap.bohao_jiedaohujiao
        )
        // custom_type 2 selects the female icon; any other value, including 0, selects the male
        // icon.
        holder.setImageResource(
            R.id.img_sex,
            if (item.custom_type == 2) R.mipmap.bohao_nv else R.mipmap.bohao_nan
        )

    }

    /**
     * 是否在同一天内
     */
    fun isSameDay(time1: Long, time2: Long, timeZone: TimeZone): Boolean {
        // 大于一天的都不可能是同一天
        if (time1 - time2 < 86400000L && time1 - time2 > -86400000L) {
            // Only times less than 24 h apart are compared by local day number; otherwise they
            // cannot share a day.
            return getLocalDay(time1, timeZone) == getLocalDay(time2, timeZone)
        }
        return false
    }

    /**
     * 获取当前天，距离1970 01-01 00:00 多少天
     */
    fun getLocalDay(timeInMillis: Long, timeZone: TimeZone): Long {
        // The offset is taken at that instant, so daylight saving is applied. Example: at UTC+8,
        // 1700000000000 + 28800000 = 1700028800000, and dividing by 86400000 gives day 19676.
        return (timeInMillis + timeZone.getOffset(timeInMillis)) / 86400000L
    }
}
