/*
 * Adapts SSL sockets backed by Conscrypt. Each socket operation first checks the socket with
 * Conscrypt.isConscrypt. Other sockets are left unconfigured, and the selected protocol for them
 * is null.
 */
package unnamed

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

/** TLS Socket Helper for org.conscrypt */
class ConscryptSocketAdapter : TlsSocketHelper {
    override fun isSupportedSocket(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override fun configureSocket(socket: SSLSocket, hostname: String, protocols: List<*>) {
        if (isSupportedSocket(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            // The unchecked cast assumes every element of protocols is a Protocol. Their names
            // become the ALPN list offered on the socket, with session tickets switched on.
            @Suppress("UNCHECKED_CAST")
            val names = Helper.toProtocolNames(protocols as List<Protocol>).toTypedArray()
            Conscrypt.setApplicationProtocols(socket, names)
        }
    }

    override fun isAvailable(): Boolean = Conscrypt.isAvailable()

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        if (isSupportedSocket(socket)) {
            return Conscrypt.getApplicationProtocol(socket)
        }
        return null
    }

    companion object {
        @JvmField
        val factory = ConscryptAdapterFactory()
    }
}
