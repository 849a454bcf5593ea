package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Supplies a TlsSocketHelper for SSL sockets that isSupported accepts.
 */
public interface SocketAdapterFactory {
    /**
     * Returns true if this socket adapter is capable of working with the given [sslSocket].
     */
    public boolean isSupported(SSLSocket sslSocket);

    /**
     * Returns the socket adapter for the given socket.
     */
    public TlsSocketHelper getSocketAdapter(SSLSocket sslSocket) throws NoSuchMethodException;
}
