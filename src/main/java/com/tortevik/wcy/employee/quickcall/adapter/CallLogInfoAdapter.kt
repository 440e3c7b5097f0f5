/*
 * Binds each Info call record to a detail row. It shows the creation time as HH:mm for today and
 * as yyyy-MM-dd otherwise. It picks the call icon from call_status. When call_status is 2, it
 * reveals a duration row with the length written out in hours, minutes and seconds.
 */
package com.tortevik.wcy.employee.quickcall.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortevik.wcy.R
import com.tortevik.wcy.employee.quickcall.data.entity.Info
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * des: 拨号记录
 */
class CallLogInfoAdapter(infoList: MutableList<Info>? = null) :
    BaseQuickAdapter<Info, BaseViewHolder>(R.layout.item_call_log_info, infoList) {

    @SuppressLint("SimpleDateFormat")
    override fun convert(holder: BaseViewHolder, item: Info) {

        // create_time is in seconds and is scaled to milliseconds for both the day check and the
        // formatting.
        holder.getView<TextView>(R.id.tv_createTime).text =
            if (isSameDay(
                    System.currentTimeMillis(),
                    item.create_time * 1000,
                    TimeZone.getDefault()
                )
            )
                SimpleDateFormat("HH:mm").format(
                    Date(item.create_time * 1000)
                )
            else SimpleDateFormat("yyyy-MM-dd").format(
                Date(item.create_time * 1000)
            )

        holder.getView<ImageView>(R.id.img_call).setImageResource(
            if (item.call_status ==2) R.mipmap.bohao_hujiao else R.mipmap.bohao_jiedaohujiao
        )
        // setGone with true hides the duration row, so it is shown only for call_status 2.
        holder.setGone(R.id.ll_callTime,item.call_status != 2)
        if(item.call_status == 2) {
            var dtime = ""
            // Example: call_duration 3725 gives hour 1, min 2 and sec 5, so the text is
            // "1小时2分钟5秒".
            val hour = item.call_duration / 3600
            val min = item.call_duration % 3600 / 60
            val sec = item.call_duration % 3600 % 60
            // Zero parts are left out, so 3600 shows "1小时" and a duration of 0 shows an empty
            // string.
            if (hour > 0) {
                dtime = "" + hour + "小时"
            }
            if (min > 0) {
                dtime += "" + min + "分钟"
            }
            if (sec > 0) {
                dtime += "" + sec + "秒"
            }
            holder.setText(R.id.tv_type, dtime)

        }
    }

    /**
     * 是否在同一天内
     */
    fun isSameDay(time1: Long, time2: Long, timeZone: TimeZone): Boolean {
        // 大于一天的都不可能是同一天
        if (time1 - time2 < 86400000L && time1 - time2 > -86400000L) {
            // Same local-day rule as CallLogAdapter: only times within 24 h of each other are
            // compared by day number.
            return getLocalDay(time1, timeZone) == getLocalDay(time2, timeZone)
        }
        return false
    }

    /**
     * 获取当前天，距离1970 01-01 00:00 多少天
     */
    fun getLocalDay(timeInMillis: Long, timeZone: TimeZone): Long {
        // Integer division by one day's milliseconds, after the zone offset at that instant is
        // added, gives the local day count since the epoch.
        return (timeInMillis + timeZone.getOffset(timeInMillis)) / 86400000L
    }

}
