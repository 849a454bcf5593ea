package unnamed;

import java.security.cert.X509Certificate;

/**
 * The trusted certificates of a TLS client, looked up by the certificates they signed.
 */
public interface CertificateLookup {
    /** The trusted certificate that signed cert, or null. */
    X509Certificate findIssuer(X509Certificate cert);
}
