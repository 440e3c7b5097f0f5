/*
 * Maps the locType code of a failed location result to the message shown for it; each code appears
 * once.
 */
package com.tortevik.module_data.params

/**
 * 百度定位失败的 locType 与提示文案
 */
enum class LBSErrorParams(val locType: Int, val diagnosticMsg: String) {
    NO_LOCATION_BASIS(62, "无法获取有效定位依据，请检查运营商网络或WiFi是否开启"),
    NETWORK_ERROR(63, "网络异常，请确认网络通畅后重试"),
    OFFLINE_FAILED(67, "离线定位失败，请检查网络或开启GPS后重试"),
    REQUEST_PARSE_FAILED(162, "定位请求解析失败"),
    SERVER_FAILED(167, "服务端定位失败，请检查是否允许获取位置信息"),
    KEY_INVALID(505, "定位服务授权失败")
}
