/*
 * Adapts Bouncy Castle JSSE sockets to a TLS helper interface. Availability follows
 * BcTlsCrypto.supported. configureSocket turns the protocol list into application protocol names
 * and writes them back as socket parameters, and getSelectedProtocol reads the negotiated ALPN
 * value.
 */
package unnamed

import javax.net.ssl.SSLSocket

import org.bouncycastle.jsse.BCSSLSocket

internal class BcAlpnSupport : TlsSocketHelper {
	companion object {
		@JvmField
		val provider = SslSocketProvider()
	}

	override fun isAvailable(): Boolean {
		return BcTlsCrypto.supported
	}

	override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
		return false
	}

	override fun configureSocket(
		sslSocket: SSLSocket,
		hostname: String,
		protocols: List<*>
	) {
		if (isSupportedSocket(sslSocket)) {
			val bcSocket = sslSocket as BCSSLSocket
			val param = bcSocket.parameters
			param.setApplicationProtocols(Helper.toProtocolNames(protocols as List<Protocol>).toTypedArray())
			bcSocket.parameters = param
		}
	}

	override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
		val protocol = (sslSocket as BCSSLSocket).applicationProtocol
		// An empty negotiated string is reported as null, so callers check for only one
		// no-protocol value.
		return if (protocol.isNullOrEmpty()) {
			null
		} else {
			protocol
		}
	}

}
