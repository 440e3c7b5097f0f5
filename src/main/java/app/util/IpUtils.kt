/*
 * Returns the first IPv4 address found on an interface that is up and not loopback, in the order
 * the system lists the interfaces.
 */
package app.util

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The device's own IPv4 address on its active network, or "0.0.0.0" when it has none.
 */
object IpUtils {
    fun getIpAddress(context: Context): String {
        return try {
            // A null interface list becomes empty, and any exception, such as SocketException,
            // also yields the fallback.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address }
                ?.hostAddress ?: "0.0.0.0"
        } catch (e: Exception) {
            "0.0.0.0"
        }
    }
}
