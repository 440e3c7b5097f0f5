package com.tortevik.module_common.data.network.listener

/**
 * What [NetMonitor] saw of one call: its address and how long it took.
 */
data class MonitorResult(var url: String = "", var startTime: Long = 0L, var costTime: Long = 0L)
