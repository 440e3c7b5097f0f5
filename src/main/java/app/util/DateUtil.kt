package app.util

import java.text.SimpleDateFormat

/**
 * 日期格式化工具
 */
object DateUtil {

    /**
     * 格式化时间戳
     * @param timestamp 时间戳
     * @param format 日期格式，如 "yyyy-MM-dd HH:mm:ss"
     * @return 格式化后的日期字符串
     */
    fun formatTimestamp(timestamp: Long, format: String): String {
        // SimpleDateFormat is not thread-safe, so each call gets its own. It uses the default
        // locale and time zone.
        val dateFormat = SimpleDateFormat(format)
        return dateFormat.format(timestamp)
    }

    // Callers use these names too.
    fun format(timestamp: Long, format: String) = formatTimestamp(timestamp, format)
    fun parseDate(date: String?) = DateFormatter.parseDate(date)
    fun toStartTime(timeStr: String?) = DateFormatter.formatTime4(timeStr)
    fun toEndTime(timeStr: String?) = DateFormatter.formatTime5(timeStr)
}
