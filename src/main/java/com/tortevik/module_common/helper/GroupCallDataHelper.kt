/*
 * Turns raw integer status codes for seats and tasks into colour resource ids and display names by
 * matching each code against the enums' code values. Lookups take an Int, so codes that match no
 * enum value reach an else branch rather than failing.
 */
package com.tortevik.module_common.helper

import com.tortevik.module_common.R

object GroupCallDataHelper {
    enum class RegisterStatus(val code:Int) {
        NO(1),
        YES(2);
    }

    enum class SeatStatus(val code:Int, val statusName: String) {
        OFFLINE(1, "离线"),
        IDLE(2, "空闲"),
        BUSY(3, "忙碌"),
        CALLING(4, "通话中");
    }

    /**
     * A code that matches no seat status, such as 0 or 5, gets common_textColor_333333 rather than
     * throwing.
     */
    fun getSeatStatusColor(code:Int): Int = when(code) {
        SeatStatus.OFFLINE.code -> R.color.common_textColor_999999
        SeatStatus.IDLE.code -> R.color.common_color_3BD850
        SeatStatus.BUSY.code -> R.color.common_color_F25745
        SeatStatus.CALLING.code -> R.color.common_textColor_3E6EF1
        else -> R.color.common_textColor_333333
    }

    /**
     * A code that matches no seat status returns an empty string, so the caller gets blank text.
     */
    fun getSeatStatusName(code:Int): String = when(code) {
        SeatStatus.OFFLINE.code -> SeatStatus.OFFLINE.statusName
        SeatStatus.IDLE.code -> SeatStatus.IDLE.statusName
        SeatStatus.BUSY.code -> SeatStatus.BUSY.statusName
        SeatStatus.CALLING.code -> SeatStatus.CALLING.statusName
        else -> ""
    }

    enum class UserAgent(val type:String) {
        APP("app"),
        PC("pc");
    }

    enum class TaskStatus(val code:Int, val statusName:String) {
        NO_START(1, "暂停中"),
        PROGRESS(2, "进行中"),
        FINISH(3, "已完成"),
        PAUSE(4, "已停止");
    }

    /**
     * FINISH and PROGRESS share one colour. NO_START has no branch, so it gets the same fallback
     * colour as an unknown code: code 1 gives common_textColor_999999.
     */
    fun getTaskStatusColor(code:Int) : Int = when(code) {
        TaskStatus.FINISH.code, TaskStatus.PROGRESS.code -> R.color.common_color_3BD850
        TaskStatus.PAUSE.code -> R.color.common_textColor_FFA267
        else -> R.color.common_textColor_999999
    }

    fun getTaskStatusName(code:Int) : String = when(code) {
        TaskStatus.NO_START.code -> TaskStatus.NO_START.statusName
        TaskStatus.PROGRESS.code -> TaskStatus.PROGRESS.statusName
        TaskStatus.FINISH.code -> TaskStatus.FINISH.statusName
        TaskStatus.PAUSE.code -> TaskStatus.PAUSE.statusName
        else -> ""
    }
}
