/*
 * Builds Retrofit service proxies on top of two lazily created OkHttp clients, one with body
 * logging and one without, which share a single NetMonitor event listener. Each create() call
 * builds a new Retrofit with Gson conversion and RxJava2 call adapters, and picks the client by
 * enableLog. Every request first goes through a header interceptor that adds the token, device
 * type and app version headers. It adds a device id only when the stored agreement flag is true
 * and the URL lacks "getPassPreg", then logs the headers with the sensitive ones masked.
 * NetworkStatesInterceptor runs next, and the logging interceptors come last, so they see the
 * request after its headers were added.
 */
package com.tortevik.module_common.data.network

import app.call.ApiConfig
import app.call.TokenStore
import com.tortevik.module_common.data.network.interceptor.NetworkLoggerInterceptor
import com.tortevik.module_common.data.network.interceptor.NetworkStatesInterceptor
import com.tortevik.module_common.data.network.listener.MonitorResult
import com.tortevik.module_common.data.network.listener.NetMonitor
import com.tortevik.module_common.data.network.listener.NetMonitorCallback
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.util.AppUtils
import app.util.DeviceIdUtil

/**
 * Retrofit 网络服务生成器
 */
class ServiceCreator {
    // 是否显示隐私政策
    private var isShowAgreement: Boolean by PreferencesData("is_show_agreement", false)
    /**
     * Both clients use this one listener, so events from every service created here arrive at the
     * same callbacks, which only write a log line.
     */
    private val netMonitor = NetMonitor(netMonitorCallback = object : NetMonitorCallback {
        //请求异常时回调
        override fun onError(call: Call, monitorResult: MonitorResult, ioe: Exception) {
            logDebug("$TAG NetMonitor onError() 回调 call = $call, monitorResult = $monitorResult， message = ${ioe.message}, exception = $ioe")
        }

        //请求成功时回调
        override fun onSuccess(call: Call, monitorResult: MonitorResult) {
            logError("$TAG NetMonitor onSuccess() 回调 call = $call, monitorResult = $monitorResult")
        }
    }, isShowLog = true)

    /**
     * Created on the first create() call with enableLog true, then reused by every later logging
     * Retrofit this instance builds.
     */
    private val okHttpClient: OkHttpClient by lazy {
        generateOkHttpClient()
    }

    /**
     * Set up like okHttpClient but without the two logging interceptors.
     */
    private val noLogOkHttpClient: OkHttpClient by lazy {
        generateOkHttpClient(enableLog = false)
    }

    /**
     * 创建okhttpclient 对象
     *
     * @param enableLog 是否可用Log 日志
     * @param retryOnFailure 是否允许失败时重连
     */
    private fun generateOkHttpClient(enableLog: Boolean = true, retryOnFailure: Boolean = true): OkHttpClient {

        // Application interceptors run in the order they are added: headers, then the network
        // state check, then logging when enabled.
        val build = OkHttpClient()
            .newBuilder()
            // 设置协议
            .protocols(arrayListOf(Protocol.HTTP_1_1))
            .eventListener(netMonitor)
            .retryOnConnectionFailure(retryOnFailure)
            // 设置超时
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            // 设置请求头信息
            .addInterceptor {
                // A new TokenStore is asked for the token on every request, so a changed token
                // takes effect without rebuilding the client.
                val requestHeader = it.request().newBuilder()
                    .addHeader("XX-token", TokenStore().getToken())
                    .addHeader("XX-Device-Type", "android")
                    .addHeader("version", AppUtils.getAppVersion())
                // The device header is added only if both checks pass. For example, with the flag
                // false no request carries it, and with the flag true a URL containing
                // "getPassPreg" still goes without it.
                if (it.request().url.toString().contains("getPassPreg") || isShowAgreement.not()) { // 未同意隐私政策时无需传该参数
                } else {
                    requestHeader.addHeader("device", DeviceIdUtil.getDeviceId())
                }
                val newRequest = requestHeader.build()
                printHeader(newRequest.headers)
                return@addInterceptor it.proceed(newRequest)
            }
            .addInterceptor(NetworkStatesInterceptor())

        // 添加日志拦截器
        if (enableLog) {
            // redactHeader keeps the token and device values out of the body-level log output.
            build
                .addInterceptor(
                    HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BODY)
                        .also { it.redactHeader("XX-token"); it.redactHeader("device") }
                )
                .addInterceptor(NetworkLoggerInterceptor())

        }
        return build.build()
    }

    /**
     * 创建 Retrofit 对象
     *
     * @param baseUrl host url
     * @param enableLog 是否可用Log 日志
     * @param retryOnFailure 是否允许失败时重连
     */
    private fun generateRetrofit(baseUrl: String, enableLog: Boolean = true, retryOnFailure: Boolean = true): Retrofit {

        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            // Gson转换器
            .addConverterFactory(GsonConverterFactory.create())
            // RxJava Adapter 使用 Rxjava2
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // The choice falls between the two lazy clients, so every Retrofit that asks for the same
        // enableLog shares one connection pool and one configuration.
        builder.client(if (enableLog) okHttpClient else noLogOkHttpClient)
        return builder.build()
    }

    /**
     * 打印请求头信息
     */
    private fun printHeader(headers: Headers) {
        var headerLog = ""
        for ((name, value) in headers) {
            // The name check ignores case, so a header sent as "xx-token" is masked too and logged
            // as " \n xx-token = ***".
            val shown = if (name.equals("XX-token", ignoreCase = true) || name.equals("device", ignoreCase = true)) "***" else value
            headerLog += " \n $name = $shown"
        }
        logError("${TAG} printHeader() OkHttpClient: headerLog = $headerLog")
    }

    /**
     * 注解解析
     */
    fun <T> create(
        serviceClass: Class<T>,
        baseUrl: String = ApiConfig.getCurrentBaseUrl(),
        enableLog: Boolean = true,
        retryOnFailure: Boolean = true
    ): T = generateRetrofit(baseUrl, enableLog, retryOnFailure = retryOnFailure).create(serviceClass)

}
