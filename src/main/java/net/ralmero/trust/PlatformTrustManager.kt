/*
 * Platform hooks for TLS sockets that hand socket work to an ordered list of providers. Only
 * providers reporting themselves usable through d() are kept. For each socket, the first provider
 * that accepts it is used. Certificate-chain cleaning prefers the Android
 * X509TrustManagerExtensions wrapper, and cleartext permission comes from the platform network
 * security policy.
 */
package net.ralmero.trust

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import java.io.IOException
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class PlatformTrustManager : J4.n_2() {
    /**
     * listOfNotNull drops the first entry when the condition fails. The list order then sets
     * priority among the providers that survive the d() filter.
     */
    private val providers: List<K4.n_2> = listOfNotNull<K4.n_2>(if (C3.P_2.v() && Build.VERSION.SDK_INT >= 29) {
        K4.a_2()
    } else null, K4.m(K4.f_2.f), K4.m(K4.k_2.a), K4.m(K4.h_2.a)).filter { it.d() }

    override fun b(trustManager: X509TrustManager): E3.f_2 {
        return try {
            // The X509TrustManagerExtensions constructor throws IllegalArgumentException for
            // unsupported trust manager types. Here that yields null, which triggers the fallback
            // built from c(trustManager).
            K4.b_2(trustManager, X509TrustManagerExtensions(trustManager))
        } catch (ignored: IllegalArgumentException) {
            null
        } ?: N4.a_2(c(trustManager))
    }

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun d(sslSocket: SSLSocket, hostname: String?, protocols: List<*>) {
        // Only the first provider that accepts the socket configures it. If none accepts it, the
        // method returns without changing the socket.
        val iterator = providers.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            val next = iterator.next()
            if (next.a(sslSocket)) {
                next.b(sslSocket, hostname, protocols)
                return
            }
        }
    }

    @Throws(NoSuchMethodException::class)
    override fun f(sslSocket: SSLSocket): String? {
        for (next in providers) {
            if (next.a(sslSocket)) {
                return next.c(sslSocket)
            }
        }
        // Reached when no provider accepts the socket.
        return null
    }

    override fun h(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object {
        @JvmField
        val ALPN_SUPPORTED = C3.P_2.v() && Build.VERSION.SDK_INT >= 29
    }
}
