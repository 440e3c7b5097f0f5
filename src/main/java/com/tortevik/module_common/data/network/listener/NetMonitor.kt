/*
 * An OkHttp EventListener that records a start time for each call and hands the finished result to
 * the callback.
 */
package com.tortevik.module_common.data.network.listener

import com.tortevik.module_common.ktx.logDebug
import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener

/**
 * Times every call of the client and reports its end or failure to [netMonitorCallback].
 */
class NetMonitor(
    private val netMonitorCallback: NetMonitorCallback,
    private val isShowLog: Boolean = false
) : EventListener() {

    /**
     * Results are keyed by Call in a concurrent map because one listener may see several calls on
     * different threads.
     */
    private val results = java.util.concurrent.ConcurrentHashMap<Call, MonitorResult>()

    override fun callStart(call: Call) {
        results[call] = MonitorResult(call.request().url.toString(), System.currentTimeMillis())
        if (isShowLog) logDebug("NetMonitor callStart() url = ${call.request().url}")
    }

    override fun callEnd(call: Call) {
        netMonitorCallback.onSuccess(call, finish(call))
    }

    override fun callFailed(call: Call, ioe: IOException) {
        netMonitorCallback.onError(call, finish(call), ioe)
    }

    private fun finish(call: Call): MonitorResult {
        // Removing the entry keeps the map from growing. A call with no recorded start gets
        // startTime 0, so its costTime is the current clock value in milliseconds.
        val result = results.remove(call) ?: MonitorResult(call.request().url.toString())
        result.costTime = System.currentTimeMillis() - result.startTime
        return result
    }
}
