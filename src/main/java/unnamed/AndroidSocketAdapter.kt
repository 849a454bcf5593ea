/*
 * Configures TLS sockets through Android's SSLSockets and SSLParameters APIs: it turns on session
 * tickets, sets the ALPN protocol names and reads back the negotiated protocol, turning
 * IllegalArgumentException into IOException.
 */
package unnamed

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

/** A helper to wrap Android's native TLS APIs.  */
internal class AndroidSocketAdapter : TlsSocketHelper {
    override fun isSupportedSocket(socket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(socket)
    }

    override fun configureSocket(
        sslSocket: SSLSocket,
        hostname: String,
        protocols: List<*>,
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)

            val sslParameters = sslSocket.sslParameters

            // The unchecked cast assumes every element is a Protocol; the fetched parameters are
            // changed and then set back on the socket, because changes to them take effect only
            // when set.
            val protocolNames = Helper.toProtocolNames(protocols as List<Protocol>)
            sslParameters.setApplicationProtocols(protocolNames.toTypedArray<String>())

            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            throw IOException("Android internal error", iae)
        }
    }

    /**
     * SSLSockets and applicationProtocol need API level 29 or higher.
     */
    override fun isAvailable(): Boolean =
        Helper.isAndroid() && Build.VERSION.SDK_INT >= 29

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val protocol = sslSocket.applicationProtocol
        // An empty protocol is treated as no protocol.
        return if (protocol.isNullOrEmpty()) null else protocol
    }
}
