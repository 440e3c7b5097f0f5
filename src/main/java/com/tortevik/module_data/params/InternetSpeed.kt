/*
 * Defines the speed bands in bytes per second. Each band holds its inclusive limits, a
 * ConnectionQuality value and a display string. AnalysisInternetStatus walks these bands in order
 * to classify a measured speed.
 */
package com.tortevik.module_data.params

enum class InternetSpeed(
    val internetSpeedMinVal: Long,
    val internetSpeedMaxVal: Long,
    val internetSpeedStatusVal: ConnectionQuality,
    val internetSpeedStatusStr: String
) {
    // 150 * 1024 = 153600
    UNKNOWN   (0L, 0L, ConnectionQuality.UNKNOWN, "网速未知"),
    /**
     * POOR's upper limit equals MODERATE's lower limit. The shared value 153600 goes to POOR only
     * because it is checked first.
     */
    POOR      (0, 153600, ConnectionQuality.POOR,      "网速差"),

    // 1024 * 550 = 563200
    MODERATE  (153600, 563200, ConnectionQuality.MODERATE,   "网速中等"),
    // 1024 * 2000 = 2048000
    GOOD      (563200, 2048000, ConnectionQuality.GOOD,      "网速好"),
    /**
     * The upper limit is capped at Int.MAX_VALUE even though the field is a Long, so any faster
     * reading is classed as UNKNOWN.
     */
    EXCELLENT (2048000, Int.MAX_VALUE.toLong(), ConnectionQuality.EXCELLENT, "网速非常好");


    /**
     * Lists all four constructor values instead of only the constant name.
     */
    override fun toString(): String {
        return "InternetSpeedMonitor(internetSpeedMinVal=$internetSpeedMinVal, internetSpeedMaxVal=$internetSpeedMaxVal, internetSpeedStatusVal=$internetSpeedStatusVal, internetSpeedStatusStr='$internetSpeedStatusStr')"
    }


}
