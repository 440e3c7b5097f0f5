/*
 * Holds band limits in kilobytes. Multiplied by KBS they give the byte limits in InternetSpeed,
 * for example 150 * 1024 = 153600.
 */
@file:JvmName("InternetSpeedKt")

package com.tortevik.module_data.params

internal const val INTERNET_SPPD_VAL_POOR = 150                    // 网速差的上限
internal const val INTERNET_SPPD_VAL_POOR_MODERATE = 550           // 网速中等的上限
internal const val INTERNET_SPPD_VAL_MODERATE_GOOD = 2000
internal const val INTERNET_SPPD_VAL_VERIFY_POOR = 0L

internal const val KBS                            = 1024L
