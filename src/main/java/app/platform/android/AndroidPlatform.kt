/*
 * Supplies an OkHttp Platform for Android at API 29 and above and hands TLS socket work to
 * whichever adapters are available. The adapter list is built once per instance. ALPN setup and
 * protocol lookup both use the first adapter that matches the socket. Certificate-chain cleaning
 * comes from TrustManagerCleanerFactory, and cleartext rules come from Android's
 * NetworkSecurityPolicy.
 */
package app.platform.android

import android.annotation.SuppressLint
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.tls.CertificateChainCleaner
import socket.BouncyCastleProvider
import socket.ConscryptProvider
import socket.Jdk9Provider
import socket.ProviderSocketAdapter
import socket.SocketAdapterSpec
import socket.StandardSocketAdapter
import socket.TrustManagerCleanerFactory
import tls.SocketAdapter

class AndroidPlatform : Platform() {
    /**
     * List order is priority, because find takes the first match: standard, then Conscrypt, then
     * JDK 9, then BouncyCastle.
     */
    private val socketAdapters: List<SocketAdapterSpec> = listOf(
        StandardSocketAdapter.create(),
        ProviderSocketAdapter(ConscryptProvider.create()),
        ProviderSocketAdapter(Jdk9Provider.create()),
        ProviderSocketAdapter(BouncyCastleProvider.create())
    ).filter { it.isSupported }

    override fun buildCertificateChainCleaner(
        trustManager: X509TrustManager
    ): CertificateChainCleaner {
        // Falls back to the base Platform cleaner when the factory returns null for this trust
        // manager.
        return TrustManagerCleanerFactory.create(trustManager) ?: super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>
    ) {
        // If no adapter matches, the safe call makes this a no-op.
        socketAdapters.find { it.matchesSocket(sslSocket) }?.configure(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Returns null when no adapter matches or the matching adapter reports no protocol.
        return socketAdapters.find { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)
    }

    /**
     * Lint cannot see the SDK check in isSupported, hence the suppression. buildIfSupported
     * creates an instance only at API 29 or higher.
     */
    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String) =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        val isSupported: Boolean = isAndroid && Build.VERSION.SDK_INT >= 29

        // Returns null off Android or below API 29, which leaves the choice of platform to the
        // caller.
        fun buildIfSupported(): Platform? = if (isSupported) {
            AndroidPlatform()
        } else {
            null
        }
    }
}
