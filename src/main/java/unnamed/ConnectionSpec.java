/*
 * Describes which cipher suites and TLS versions a connection may use, stored as Java-name
 * strings, and tests them against a socket. The static initializer builds specs through
 * ConnectionSpecBuilder and keeps MODERN_TLS and CLEARTEXT. toString turns the names back into
 * typed lists through cipherSuites and tlsVersions. isCompatible instead compares the raw names
 * with the socket's enabled sets. A null array means no restriction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

/**
 * Describes the cipher suites and TLS versions allowed for a connection.
 */
public final class ConnectionSpec {
    /**
     * A null array is shown as "[all enabled]" by toString, and isCompatible treats it as matching
     * any socket.
     */
    public final String[] cipherSuiteNames;
    public final String[] tlsVersionNames;
    public final boolean supportsTlsExtensions;
    /**
     * Only when this is true do equals and hashCode look at the other three fields.
     */
    public final boolean tlsEnabled;

    /**
     * TLS 1.3 and 1.2 with the full cipher suite list.
     */
    public static final ConnectionSpec MODERN_TLS;

    /**
     * Spec without TLS.
     */
    public static final ConnectionSpec CLEARTEXT;


    static {
        // The restricted set is the first 9 suites of the full 16-suite list.
        CipherSuite[] restrictedSuites = new CipherSuite[]{
                CipherSuite.SUITE_1,
                CipherSuite.SUITE_2,
                CipherSuite.SUITE_3,
                CipherSuite.SUITE_4,
                CipherSuite.SUITE_5,
                CipherSuite.SUITE_6,
                CipherSuite.SUITE_7,
                CipherSuite.SUITE_8,
                CipherSuite.SUITE_9
        };
        CipherSuite[] allSuites = new CipherSuite[]{
                CipherSuite.SUITE_1,
                CipherSuite.SUITE_2,
                CipherSuite.SUITE_3,
                CipherSuite.SUITE_4,
                CipherSuite.SUITE_5,
                CipherSuite.SUITE_6,
                CipherSuite.SUITE_7,
                CipherSuite.SUITE_8,
                CipherSuite.SUITE_9,
                CipherSuite.SUITE_10,
                CipherSuite.SUITE_11,
                CipherSuite.SUITE_12,
                CipherSuite.SUITE_13,
                CipherSuite.SUITE_14,
                CipherSuite.SUITE_15,
                CipherSuite.SUITE_16
        };
        // The restricted and the compatible specs are built but not kept.
        ConnectionSpecBuilder restricted = new ConnectionSpecBuilder();
        restricted.cipherSuites(Arrays.copyOf(restrictedSuites, 9));
        restricted.tlsVersions(new TlsVersion[]{
                TlsVersion.TLS_1_3,
                TlsVersion.TLS_1_2
        });
        restricted.supportsTlsExtensions = true;
        restricted.build();
        ConnectionSpecBuilder modern = new ConnectionSpecBuilder();
        // Arrays.copyOf with the array's full length copies it whole, so the modern spec gets all
        // 16 suites with TLS 1.3 and 1.2 only.
        modern.cipherSuites(Arrays.copyOf(allSuites, 16));
        modern.tlsVersions(new TlsVersion[]{
                TlsVersion.TLS_1_3,
                TlsVersion.TLS_1_2
        });
        modern.supportsTlsExtensions = true;
        MODERN_TLS = modern.build();
        ConnectionSpecBuilder compatible = new ConnectionSpecBuilder();
        compatible.cipherSuites(Arrays.copyOf(allSuites, 16));
        // The compatible spec keeps the same 16 suites and also allows TLS 1.1 and 1.0.
        compatible.tlsVersions(new TlsVersion[]{
                TlsVersion.TLS_1_3,
                TlsVersion.TLS_1_2,
                TlsVersion.TLS_1_1,
                TlsVersion.TLS_1_0
        });
        compatible.supportsTlsExtensions = true;
        compatible.build();
        // Cleartext has TLS off and both lists null, so equals and hashCode ignore those lists.
        CLEARTEXT = new ConnectionSpec(false, false, null, null);
    }


    public ConnectionSpec(boolean tlsEnabled, boolean supportsTlsExtensions, String[] cipherSuites, String[] tlsVersions) {
        this.tlsEnabled = tlsEnabled;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuiteNames = cipherSuites;
        this.tlsVersionNames = tlsVersions;
    }


    public final List cipherSuites() {
        if (this.cipherSuiteNames == null) {
            return null;
        }
        // Each stored name is mapped back through forJavaName. A null array gives null, not an
        // empty list.
        Collection destination = new ArrayList(this.cipherSuiteNames.length);
        for (String str : this.cipherSuiteNames) {
            destination.add(CipherSuite.COMPANION.forJavaName(str));
        }
        return Chunker.toImmutableList(destination);
    }


    @Override
    public final boolean equals(Object other) {
        // The type check comes before the identity check, so null returns false.
        if (!(other instanceof ConnectionSpec)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        ConnectionSpec other2 = (ConnectionSpec) other;
        if (this.tlsEnabled != other2.tlsEnabled) {
            return false;
        }
        // Any two specs with TLS off are equal whatever their lists hold. For example, CLEARTEXT
        // equals any other spec built with tlsEnabled false.
        return !this.tlsEnabled || (Arrays.equals(this.cipherSuiteNames, other2.cipherSuiteNames) && Arrays.equals(this.tlsVersionNames, other2.tlsVersionNames) && this.supportsTlsExtensions == other2.supportsTlsExtensions);
    }


    @Override
    public final int hashCode() {
        if (this.tlsEnabled) {
            // Starts from 17*31 = 527, mixes in each array's hash (0 for null), then adds 1 when
            // extensions are not supported. With both arrays null and extensions supported, this
            // gives 527*31*31*31 = 15,699,857. All specs with TLS off hash to 17, which matches
            // equals.
            return (((((17 * 31) + (this.cipherSuiteNames == null ? 0 : Arrays.hashCode(this.cipherSuiteNames))) * 31) + (this.tlsVersionNames == null ? 0 : Arrays.hashCode(this.tlsVersionNames))) * 31) + (!this.supportsTlsExtensions ? 1 : 0);
        }
        return 17;
    }


    @Override
    public final String toString() {
        if (!this.tlsEnabled) {
            return "ConnectionSpec()";
        }
        List cipherSuites = cipherSuites();
        String cipherSuitesStr = cipherSuites == null ? "[all enabled]" : Objects.toString(cipherSuites, "[all enabled]");
        List tlsVersions = tlsVersions();
        return "ConnectionSpec(cipherSuites=" + cipherSuitesStr + ", tlsVersions=" + (tlsVersions == null ? "[all enabled]" : Objects.toString(tlsVersions, "[all enabled]")) + ", supportsTlsExtensions=" + this.supportsTlsExtensions + ")";
    }



    /**
     * Returns `true` if this spec uses TLS and the socket's enabled protocols and cipher suites
     * intersect the ones of this spec (a missing list matches everything).
     */
    public final boolean isCompatible(SSLSocket socket) {
        if (!this.tlsEnabled) {
            return false;
        }
        // Version names are compared in natural string order, and the socket must share at least
        // one protocol. For example, a spec listing only TLSv1.3 fails against a socket that
        // enables only TLSv1.2, before ciphers are checked.
        if (this.tlsVersionNames != null && !Util2.hasIntersection(this.tlsVersionNames, socket.getEnabledProtocols(), java.util.Comparator.naturalOrder())) {
            return false;
        }
        // Cipher names are compared with CipherSuite.BY_NAME_ORDER. A spec with no cipher list
        // passes this step for any socket.
        if (this.cipherSuiteNames == null || Util2.hasIntersection(this.cipherSuiteNames, socket.getEnabledCipherSuites(), CipherSuite.BY_NAME_ORDER)) {
            return true;
        }
        return false;
    }


    public final List tlsVersions() {
        if (this.tlsVersionNames == null) {
            return null;
        }
        ArrayList destination = new ArrayList(this.tlsVersionNames.length);
        for (String str : this.tlsVersionNames) {
            // Each version name is mapped through ActivityProvider.forJavaName, and the result is
            // wrapped as an immutable list.
            destination.add(ActivityProvider.forJavaName(str));
        }
        return Chunker.toImmutableList(destination);
    }

}
