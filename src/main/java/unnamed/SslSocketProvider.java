/*
 * Reports no socket as supported, but hands out a new BcAlpnSupport for any socket it is asked
 * about.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class SslSocketProvider implements SocketAdapterFactory {
    @Override
    public final boolean isSupported(SSLSocket sSLSocket) {
        boolean supported = BcTlsCrypto.supported;
        // Sockets are never reported as supported
        return false;
    }

    @Override
    public final TlsSocketHelper getSocketAdapter(SSLSocket sSLSocket) {
        return new BcAlpnSupport();
    }
}
