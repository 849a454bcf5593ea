package unnamed;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * Stateless, so the single shared INSTANCE serves every caller.
 */
public final class AcceptAllHostnameVerifier implements ConscryptHostnameVerifier {
    public static final AcceptAllHostnameVerifier INSTANCE = new AcceptAllHostnameVerifier();
}
