package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * Stateless, so the single shared INSTANCE serves every caller.
 */
public final class AcceptAllHostnameVerifier implements ConscryptHostnameVerifier {
    public static final AcceptAllHostnameVerifier INSTANCE = new AcceptAllHostnameVerifier();

    /** Every host name is accepted; the platform's own hostname check runs instead. */
    @Override
    public boolean verify(X509Certificate[] certificates, String hostname, SSLSession session) {
        return true;
    }
}
