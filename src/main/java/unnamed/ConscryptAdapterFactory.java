package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

/**
 * Gives the Conscrypt socket adapter for sockets of the Conscrypt provider.
 */
public final class ConscryptAdapterFactory implements SocketAdapterFactory {
    @Override
    public boolean isSupported(SSLSocket sslSocket) {
        return Conscrypt.isConscrypt(sslSocket) && Conscrypt.isAvailable();
    }

    @Override
    public TlsSocketHelper getSocketAdapter(SSLSocket sslSocket) {
        return new ConscryptSocketAdapter();
    }
}
