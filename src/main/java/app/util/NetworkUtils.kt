/*
 * Reads the device's network state through ConnectivityManager, TrafficStats and JVM system
 * properties, and sets up TLS on an OkHttp builder. getNetworkTypeName turns the integer code from
 * getNetworkType into a label. getNetworkType in turn reads the NetworkInfo from
 * getActiveNetworkInfo. The VPN and proxy checks log any exception and return false, while the
 * other queries let system-service errors propagate. trustAllHosts pairs an SSLContext with the
 * nested TrustAllManager, which leaves every certificate decision to the platform trust manager.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.TrafficStats
import android.os.Build
import android.telephony.TelephonyManager

import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

/**
 * 网络相关工具类
 */
object NetworkUtils {

    /**
     * 判断是否开启了vpn代理
     */
    fun isVpnConnected(context: Context): Boolean {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let {
            // Any exception from the capability lookups is logged and treated as no VPN, so a
            // failure yields false and not an error.
            try {
                // From API 23 only the active network is checked. Below that, every network the
                // manager knows is checked, and the first one with VPN transport returns true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    logError("NetworkUtils - checkVPN() Android M (API 23) 以上 NetworkCapabilities = " + it.getNetworkCapabilities(it.activeNetwork))
                    //                    获取用户当前使用的网络的 NetworkCapabilities 对象 该对象中的 hasTransport() 方法可以判断当前用户所使用的网络是否为 VPN 网络
                    if (it.getNetworkCapabilities(it.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                        return true
                    }
                } else { // 通过 ConnectivityManager 获取到全部的网络的活动连接信息
                    val vpnCheckList = it.allNetworks
                    for (singleAPIClient in vpnCheckList) {
                        logError("NetworkUtils - checkVPN() Android M (API 23) 之下 NetworkCapabilities = " + it.getNetworkCapabilities(singleAPIClient))
                        if (it.getNetworkCapabilities(singleAPIClient)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
                logDebug("NetworkUtils - checkVPN() 发生异常 message = ${e.message}, e = $e")
            }
        }
        // Also reached when the service is missing or is not a ConnectivityManager, because the
        // as? cast then skips the whole block.
        return false
    }

    /**
     * 获取连接信息
     * @param context [Context]
     * @return [NetworkInfo]? 网络信息
     */
    @Suppress("DEPRECATION")
    fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        // The cast here is unchecked, unlike in isVpnConnected, so a missing service throws
        // instead of returning null.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo
    }

    /**
     * 获取流量
     * @param lastTxBytes Long 上一个流量
     * @param period Int 时间段?
     * @return Long 网络流量
     */
    fun getTrafficSpeed(lastTxBytes: Long, period: Int): Long {
        // Gives the bytes sent since the lastTxBytes snapshot, divided per period unit with
        // integer division. For example, 5001 bytes over period 5 gives 1000. A period of 0 or
        // less returns the raw difference, which avoids dividing by zero.
        val bytes = TrafficStats.getTotalTxBytes() - lastTxBytes
        return if (period > 0) bytes / period else bytes
    }

    /**
     * 获得网络类型
     */
    fun getNetworkType(context: Context): Int {
        val networkInfo = getActiveNetworkInfo(context)
        // getNetworkTypeName maps these same numbers back to labels, so both must change together.
        val UnConnect = -1        //无网络
        val WIFI = 1             //WIFI
        val _2G = 2
        val _3G = 3
        val _4G = 4
        val _5G = 5
        val NET_TYPE_UNKNOWN = 10 //未知

        // A null or unavailable NetworkInfo is reported as no connection before its type is read.
        if (networkInfo == null || !networkInfo.isAvailable) return UnConnect
        if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
            return WIFI
        } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) { //获取当前正在使用的网络类型，以区分 2G/3G/4G/5G；而仅仅通过 NetworkInfo 的 type 只能区分出 WiFi 和移动网络、而不能进一步的判断是 2G 还是 3G/4G/5G。
            // Subtypes are grouped by generation. For example, NETWORK_TYPE_HSPAP falls in the 3G
            // branch and yields 3.
            return when (networkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_NR -> {
                    _5G
                }
                // 19 为 LTE_CA
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN, 19 -> {
                    _4G
                }
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> {
                    _2G
                }
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> {
                    _3G
                }
                else ->  { //通过 NetworkInfo 的 subtypeName 变量的值 判断 3G 网络信号类型
                    // Unlisted subtypes fall back to a case-insensitive match on subtypeName, so
                    // "wcdma" still yields 3 and any other name yields 10.
                    val subtypeName = networkInfo.subtypeName
                    if (subtypeName.equals("TD-SCDMA", ignoreCase = true) || subtypeName.equals("WCDMA", ignoreCase = true) || subtypeName.equals("CDMA2000", ignoreCase = true)) {
                        _3G
                    } else {
                        NET_TYPE_UNKNOWN
                    }
                }
            }
        }
        // Connection types other than Wi-Fi and mobile, such as Ethernet, end here as unknown.
        return NET_TYPE_UNKNOWN
    }

    /**
     * 获得网络名字
     */
    fun getNetworkTypeName(context: Context = BaseApplication.baseUrl2): String {
        val type = getNetworkType(context)
        return when (type) {
            -1 -> "NO"
            1 -> "WIFI"
            2 -> "2G"
            3 -> "3G"
            4 -> "4G"
            5 -> "5G"
            else -> "UNKNOWN"
        }
    }

    /**
     * 判断当前网络是否连接
     * @return Boolean 是否或连接
     */
    fun isNetworkConnected(context: Context = BaseApplication.baseUrl2): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A connection that is still being set up counts as connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }


    /**
     * 判断是否设置了代理
     */
    fun isWifiProxy2(): Boolean {
        // Reads the JVM-wide http.proxyHost and http.proxyPort properties instead of the Wi-Fi
        // settings.
        try {
            // 获得代理服务器地址
            val proxyAddress = System.getProperty("http.proxyHost")
            val portStr = System.getProperty("http.proxyPort")
            logError("NetworkUtils - isWifiProxy() proxyAddress = $proxyAddress, portPort = $portStr")
            // A missing port becomes -1 and counts as no proxy. A non-numeric port throws
            // NumberFormatException, which the catch logs before the method returns false.
            val proxyPort = Integer.parseInt(portStr ?: "-1")
            return proxyAddress.isNotEmptyString() && proxyPort != -1
        } catch (e: Exception) {
            logDebug("NetworkUtils - isWifiProxy() 发生异常 message = ${e.message}, e = $e")
        }
        return false
    }

    /**
     * 使用系统默认的证书校验
     */
    @SuppressLint("CustomX509TrustManager")
    fun trustAllHosts(builder: OkHttpClient.Builder) {
        try {
            // On any failure here, the exception is logged and sslSocketFactory is never called,
            // so the builder keeps OkHttp's default TLS setup.
            val trustAllCert = TrustAllManager()
            val sc = SSLContext.getInstance("TLS")
            // No key managers are passed, so no client certificate is offered. The same manager
            // instance goes to both the context and OkHttp, so their checks agree.
            sc.init(null, arrayOf<X509TrustManager>(trustAllCert), SecureRandom())
            builder.sslSocketFactory(sc.socketFactory, trustAllCert)
        } catch (error: Exception) {
            logDebug("NetworkUtils - trustAllHosts() 发生了异常 message = ${error.message}, error  =$error")
        }
    }

    // 提供一个自定义的 TrustManager
    class TrustAllManager : X509TrustManager {
        /**
         * Despite the class name, every check is delegated to the platform default trust store,
         * which init(null) loads. If no X509TrustManager is found, first() throws during
         * construction, and trustAllHosts catches that.
         */
        private val platformTrustManager: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                init(null as KeyStore?)
                trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        @SuppressLint("TrustAllX509TrustManager")
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            logError("NetworkUtils - trustAllHosts() checkClientTrusted() 被调用 authType = ${authType}")
            // A chain the platform rejects throws CertificateException from here, which fails the
            // handshake.
            platformTrustManager.checkClientTrusted(chain, authType)
        }

        @SuppressLint("TrustAllX509TrustManager")
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            logError("NetworkUtils - trustAllHosts() checkServerTrusted() 被调用 authType = ${authType}")
            platformTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return platformTrustManager.acceptedIssuers
        }
    }

    // Callers use these names too.
    val instance get() = this
    /**
     * Renames the JVM getter to wifiProxy2, because a property whose name starts with "is" would
     * otherwise get a getter with the same JVM signature as the isWifiProxy2 function. Each read
     * runs the proxy check again.
     */
    @get:JvmName("wifiProxy2") val isWifiProxy2 get() = isWifiProxy2()
}
