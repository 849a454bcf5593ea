package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Turns the certificate chain that a TLS server sent into the trusted chain from the server's
 * certificate to a trusted root, or fails when there is none.
 */
public abstract class ChainCleaner {
    public abstract List verifyChain(String hostname, List chain) throws SSLPeerUnverifiedException;
}
