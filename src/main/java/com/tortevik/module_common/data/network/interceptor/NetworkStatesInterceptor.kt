/*
 * An OkHttp interceptor that checks connectivity before the request goes any further.
 */
package com.tortevik.module_common.data.network.interceptor

import app.util.NetworkUtils
import com.tortevik.module_common.data.network.exception.NetworkConnectFailureException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails the request at once with [NetworkConnectFailureException] when the device has no network.
 */
class NetworkStatesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Because this throws before proceed, no request is sent and the exception reaches the
        // caller of the call.
        if (!NetworkUtils.isNetworkConnected()) {
            throw NetworkConnectFailureException("网络连接失败，请检查网络")
        }
        return chain.proceed(chain.request())
    }
}
