/*
 * Keeps one CipherSuite object per Java name in a synchronized registry, so the SUITE_ constants
 * and any later lookup of the same name share an instance. Each lookup tries the name as given,
 * then the same name with its TLS_ or SSL_ prefix swapped, and only then makes a new suite.
 * Whatever it finds is stored under the name it was asked for.
 */
package unnamed;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A TLS cipher suite, known by its Java name. SUITE_1 to SUITE_9 are the suites of a modern TLS 1.3
 * or 1.2 connection, best first; SUITE_10 to SUITE_16 are older ones that servers still need.
 */
public final class CipherSuite {
    /** Orders names without their "TLS_" or "SSL_" prefix, so both spellings of a suite sort together. */
    public static final Comparator<String> BY_NAME_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            // Math.min keeps substring from throwing on names shorter than four characters; for
            // example "TLS_X" and "SSL_X" both reduce to "X" and compare as 0.
            return a.substring(Math.min(4, a.length())).compareTo(b.substring(Math.min(4, b.length())));
        }
    };
    /**
     * Declared before the SUITE_ constants because static fields are set in textual order, and
     * each constant calls forJavaName on it during class initialization.
     */
    public static final Companion COMPANION = new Companion();

    public static final CipherSuite SUITE_1 = COMPANION.forJavaName("TLS_AES_128_GCM_SHA256");
    public static final CipherSuite SUITE_2 = COMPANION.forJavaName("TLS_AES_256_GCM_SHA384");
    public static final CipherSuite SUITE_3 = COMPANION.forJavaName("TLS_CHACHA20_POLY1305_SHA256");
    public static final CipherSuite SUITE_4 = COMPANION.forJavaName("TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256");
    public static final CipherSuite SUITE_5 = COMPANION.forJavaName("TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256");
    public static final CipherSuite SUITE_6 = COMPANION.forJavaName("TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384");
    public static final CipherSuite SUITE_7 = COMPANION.forJavaName("TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384");
    public static final CipherSuite SUITE_8 = COMPANION.forJavaName("TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256");
    public static final CipherSuite SUITE_9 = COMPANION.forJavaName("TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256");
    public static final CipherSuite SUITE_10 = COMPANION.forJavaName("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA");
    public static final CipherSuite SUITE_11 = COMPANION.forJavaName("TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA");
    public static final CipherSuite SUITE_12 = COMPANION.forJavaName("TLS_RSA_WITH_AES_128_GCM_SHA256");
    public static final CipherSuite SUITE_13 = COMPANION.forJavaName("TLS_RSA_WITH_AES_256_GCM_SHA384");
    public static final CipherSuite SUITE_14 = COMPANION.forJavaName("TLS_RSA_WITH_AES_128_CBC_SHA");
    public static final CipherSuite SUITE_15 = COMPANION.forJavaName("TLS_RSA_WITH_AES_256_CBC_SHA");
    public static final CipherSuite SUITE_16 = COMPANION.forJavaName("TLS_RSA_WITH_3DES_EDE_CBC_SHA");

    /**
     * The spelling first used to create this instance; a later lookup with the other prefix gets
     * this object, still carrying the first spelling.
     */
    public final String javaName;

    /**
     * Private, so instances come only from forJavaName, and two lookups of one name yield the same
     * object.
     */
    private CipherSuite(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        return this.javaName;
    }

    /** Hands out one instance per name; a name seen with the other prefix gives the same suite. */
    public static final class Companion {
        private final Map<String, CipherSuite> byName = new LinkedHashMap<>();

        /**
         * Synchronized so two threads asking for a new name at once cannot make two instances.
         * Example: "SSL_RSA_WITH_AES_128_CBC_SHA" misses, its swapped name hits SUITE_14, and the
         * SSL_ key is then stored too.
         */
        public synchronized CipherSuite forJavaName(String javaName) {
            CipherSuite suite = this.byName.get(javaName);
            if (suite == null) {
                suite = this.byName.get(secondaryName(javaName));
                if (suite == null) {
                    suite = new CipherSuite(javaName);
                }
                // Caching under the requested spelling lets the next call with it hit at the first
                // get.
                this.byName.put(javaName, suite);
            }
            return suite;
        }

        private static String secondaryName(String javaName) {
            if (javaName.startsWith("TLS_")) {
                return "SSL_" + javaName.substring(4);
            }
            if (javaName.startsWith("SSL_")) {
                return "TLS_" + javaName.substring(4);
            }
            // A name with neither prefix comes back unchanged, so the second lookup repeats the
            // miss and a new suite is made.
            return javaName;
        }
    }
}
