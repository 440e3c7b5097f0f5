/*
 * Shows a toast that matches the type of request error, then reports the throwable to the Bugly
 * crash reporter.
 */
package com.tortevik.module_call.widget

import app.util.ToastHelper
import com.tencent.bugly.crashreport.CrashReport
import com.tortevik.module_common.R
import com.tortevik.module_common.data.network.exception.NetworkConnectFailureException

class CallObserverErrorAction(
    private val e: Throwable
) : () -> Unit {

    override fun invoke() {
        // Matches by searching the text of e.toString(), so wrapped or renamed exceptions may
        // match no branch. Only the first matching branch runs. An unmatched error shows no toast.
        when {
            e.toString().contains(NetworkConnectFailureException::class.simpleName ?: "")
                    or e.toString().contains("UnknownHostException") -> {
                ToastHelper.showToastResId(R.string.connect_network_error)
            }
            e.toString().contains("JsonSyntaxException") -> {
                ToastHelper.showToastResId(R.string.connect_api_json_error)
            }
            e.toString().contains("SocketTimeoutException") -> {
                ToastHelper.showToastResId(R.string.socket_timeout_error)
            }
            e.toString().contains("HttpException: HTTP 404") -> {
                ToastHelper.showToastResId(R.string.service_http_404)
            }
        }
        // Runs for every error, whether or not a toast was shown.
        CrashReport.postCatchedException(e)
    }

}
