/*
 * Sorts a bytes-per-second reading into an InternetSpeed band. It tests POOR, MODERATE, GOOD and
 * EXCELLENT in that order and returns UNKNOWN when none matches. Each band's range includes both
 * of its ends, and neighbouring bands share a boundary, so the order of the checks decides which
 * band gets a shared boundary value.
 */
package com.tortevik.module_data.params

class AnalysisInternetStatus {

    companion object {

        /**
         * For example, 600000 is outside 0..153600 and 153600..563200 but inside 563200..2048000,
         * so the result is GOOD. 153600 falls into POOR because POOR is tested first. A value of 0
         * also gives POOR, because UNKNOWN's 0..0 range is never tested. Negative values, and
         * values above Int.MAX_VALUE, give UNKNOWN.
         */
        fun analysis(bps: Long): InternetSpeed {
            val status = InternetSpeed.POOR
            val min = status.internetSpeedMinVal
            val max = status.internetSpeedMaxVal
            return when (bps) {
                in min..max -> {
                    status
                }
                else -> {
                    val status1 = InternetSpeed.MODERATE
                    val min1 = status1.internetSpeedMinVal
                    val max1 = status1.internetSpeedMaxVal
                    when (bps) {
                        in min1..max1 -> {
                            status1
                        }
                        else -> {
                            val status2 = InternetSpeed.GOOD
                            val min2 = status2.internetSpeedMinVal
                            val max2 = status2.internetSpeedMaxVal
                            when (bps) {
                                in min2..max2 -> {
                                    status2
                                }
                                else -> {
                                    val status3 = InternetSpeed.EXCELLENT
                                    val min3 = status3.internetSpeedMinVal
                                    val max3 = status3.internetSpeedMaxVal
                                    when (bps) {
                                        in min3..max3 -> {
                                            status3
                                        }
                                        else -> {
                                            InternetSpeed.UNKNOWN
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
