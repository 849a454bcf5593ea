/*
 * Checks a server certificate chain for a hostname through Android's X509TrustManagerExtensions
 * and returns the chain that call gives back. Any CertificateException is rethrown as
 * SSLPeerUnverifiedException. Equality and hash depend only on the identity of the wrapped trust
 * manager.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class CertChainVerifier(
    val manager: X509TrustManager,
    val extensions: X509TrustManagerExtensions
) : ChainCleaner() {

    override fun equals(other: Any?): Boolean {
        return other is CertChainVerifier &&
                other.manager === manager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(manager)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(SSLPeerUnverifiedException::class)
    override fun verifyChain(hostname: String, chain: List<*>): List<*> {
        try {
            return extensions.checkServerTrusted(
                (chain as List<X509Certificate>).toTypedArray(),
                "RSA",
                hostname
            )
        } catch (e: CertificateException) {
            // The original exception is kept as the cause, so its details survive the conversion.
            val wrapped = SSLPeerUnverifiedException(e.message)
            wrapped.initCause(e)
            throw wrapped
        }
    }
}
