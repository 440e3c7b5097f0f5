/*
 * An OkHttp interceptor that times the rest of the chain around proceed.
 */
package com.tortevik.module_common.data.network.interceptor

import com.tortevik.module_common.ktx.logDebug
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method and address with the response code and time taken.
 */
class NetworkLoggerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        // Logs only after a response returns, so nothing is logged if proceed throws. The measured
        // time covers later interceptors and the network.
        logDebug("NetworkLogger ${request.method} ${request.url} -> ${response.code} (${System.currentTimeMillis() - start} ms)")
        return response
    }
}
