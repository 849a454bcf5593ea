package unnamed;

/**
 * Whether the Bouncy Castle TLS provider is on the class path, checked once.
 */
public final class BcTlsCrypto {
    public static final boolean supported;

    static {
        boolean found;
        try {
            Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, BcTlsCrypto.class.getClassLoader());
            found = true;
        } catch (ClassNotFoundException e) {
            found = false;
        }
        supported = found;
    }

    private BcTlsCrypto() {
    }
}
