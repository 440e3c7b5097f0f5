package com.tortevik.module_data.params

/**
 * Each InternetSpeed entry carries one of these as its status value.
 */
enum class ConnectionQuality {
    POOR,        // 网络差
    MODERATE,    // 网络中等
    GOOD,        // 网络好
    EXCELLENT,   // 网络非常好
    UNKNOWN      // 未知或无法确定的网络状态
}
