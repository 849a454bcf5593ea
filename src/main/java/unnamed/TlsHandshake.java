package unnamed;

import java.security.cert.Certificate;
import java.util.List;

/**
 * What a TLS handshake settled: the protocol version, the cipher suite and the certificates of
 * both sides.
 */
public final class TlsHandshake {
    public final String tlsVersion;
    public final String cipherSuite;
    public final List<Certificate> peerCertificates;
    public final List<Certificate> localCertificates;

    public TlsHandshake(String tlsVersion, String cipherSuite, List<Certificate> peerCertificates, List<Certificate> localCertificates) {
        this.tlsVersion = tlsVersion;
        this.cipherSuite = cipherSuite;
        this.peerCertificates = peerCertificates;
        this.localCertificates = localCertificates;
    }
}
