/*
 * Contract for TLS socket support: test a socket, configure it with a name and protocols, read its
 * selected protocol, report availability.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsSocketHelper {
    boolean isSupportedSocket(SSLSocket sslSocket);

    void configureSocket(SSLSocket sslSocket, String name, List protocols) throws IOException, NoSuchMethodException;

    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean isAvailable();
}
