package com.tortevik.module_common.data.network.listener

import okhttp3.Call

/**
 * Receives each call's MonitorResult from NetMonitor, exactly once on success or once on failure.
 */
interface NetMonitorCallback {
    fun onError(call: Call, monitorResult: MonitorResult, ioe: Exception)
    fun onSuccess(call: Call, monitorResult: MonitorResult)
}
