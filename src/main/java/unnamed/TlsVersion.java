/*
 * Fixed TLS and SSL protocol versions, each holding the exact name used by Java's TLS APIs, which
 * toString returns.
 */
package unnamed;

/**
 * A TLS protocol version, known by its Java name (see ActivityProvider.forJavaName).
 */
public final class TlsVersion {
    public static final TlsVersion TLS_1_3 = new TlsVersion("TLSv1.3");
    public static final TlsVersion TLS_1_2 = new TlsVersion("TLSv1.2");
    public static final TlsVersion TLS_1_1 = new TlsVersion("TLSv1.1");
    /**
     * Java names TLS 1.0 "TLSv1", without ".0".
     */
    public static final TlsVersion TLS_1_0 = new TlsVersion("TLSv1");
    public static final TlsVersion SSL_3_0 = new TlsVersion("SSLv3");

    public final String javaName;

    /**
     * Private, so these five constants are the only instances.
     */
    private TlsVersion(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        return this.javaName;
    }
}
