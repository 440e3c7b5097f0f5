/*
 * Converts between epoch timestamps and date strings using SimpleDateFormat with Locale.CHINA.
 * Every millisecond formatting call ends in formatTime(Long, String), which returns an empty
 * string when format throws IllegalArgumentException. Parsing goes through parseDate, and each
 * string-to-number helper falls back to 0 on null or unparseable input. Second-based variants
 * convert by multiplying or dividing by 1000.
 */
package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    /**
     * 格式化毫秒时间戳
     */
    fun formatTime(timestamp: Long, format: String = "yyyy-MM-dd"): String {
        // The formatter is local to each call, so no instance is shared between threads.
        val sdf = SimpleDateFormat(format, Locale.CHINA)
        var result = ""
        try {
            result = sdf.format(timestamp)
        } catch (e: IllegalArgumentException) {
        }
        return result
    }

    /**
     * 格式化秒时间戳
     */
    fun formatTimeSeconds(timestamp: Long, format: String): String =
        formatTime(timestamp * 1000, format)

    /**
     * 格式化毫秒时间戳
     */
    fun formatTime2(timestamp: Long, format: String): String =
        formatTime(timestamp, format)

    /**
     * 格式化时间戳
     * 获取毫秒
     */
    fun formatTime(timeStr: String, format: String): Long =
        parseDate(timeStr, format)?.time ?: 0

    /**
     * 格式化时间戳
     * 获取秒
     */
    fun formatTime3(timeStr: String, format: String): Long =
        parseDate(timeStr, format)?.time?.div(1000) ?: 0L

    /**
     * 格式化时间戳
     * 获取秒
     */
    fun formatTime4(timeStr: String?): Long =
        parseDate(timeStr)?.time?.div(1000) ?: 0L

    /**
     * 格式化时间戳
     * 获取当天最后一秒的秒数
     */
    fun formatTime5(timeStr: String?): Long =
        parseDate(timeStr)?.time?.div(1000)?.plus(24*60*60 - 1) ?: 0L

    fun parseDate(date: String?, format: String = "yyyy-MM-dd"): Date? {
        if (date == null) return null
        val sdf = SimpleDateFormat(format, Locale.CHINA)
        return try {
            // parse reads from the start of the string as far as the pattern needs, and a
            // ParseException turns into null.
            sdf.parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Splits a count of seconds with integer division and does not carry into hours: 125 gives
     * 2分5秒 and 3700 gives 61分40秒.
     */
    fun formatDuration(duration: Long): String =
        "${duration/60}分${duration%60}秒"

    // Callers use these names too.
    fun formatMillis(timestamp: Long, format: String = "yyyy-MM-dd") = formatTime(timestamp, format)
    fun formatMillis(date: Date, format: String = "yyyy-MM-dd") = formatTime(date.time, format)
    fun format(timestamp: Long, format: String) = formatTime(timestamp, format)
    fun format(date: Date, format: String) = formatTime(date.time, format)
    fun formatSeconds(timestamp: Long, format: String) = formatTimeSeconds(timestamp, format)
    fun parseMillis(timeStr: String, format: String) = formatTime(timeStr, format)
    /**
     * Uses the default yyyy-MM-dd pattern and returns whole seconds, or 0 when the input is null
     * or does not parse.
     */
    fun getTimestampSeconds(timeStr: String?) = formatTime4(timeStr)
    /**
     * Through formatTime5, a day parsed to midnight at S seconds becomes S + 86399, the last
     * second of that day.
     */
    fun getEndOfDayTimestamp(timeStr: String?) = formatTime5(timeStr)
}
