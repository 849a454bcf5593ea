/*
 * Setters store the Java names of the given suites and versions; build passes both flags and both
 * arrays on unchanged.
 */
package unnamed;

/**
 * Puts a TLS ConnectionSpec together from cipher suites and TLS versions.
 */
public final class ConnectionSpecBuilder {
    /**
     * Starts true; if it were false, both setters would throw before reading their arguments.
     */
    public boolean tls = true;
    public String[] cipherSuites;
    public String[] tlsVersions;
    public boolean supportsTlsExtensions;

    /**
     * A null element fails on javaName; an empty call throws only after the empty name array is
     * built.
     */
    public final ConnectionSpecBuilder cipherSuites(CipherSuite... suites) {
        if (!this.tls) {
            throw new IllegalArgumentException("no cipher suites for cleartext connections");
        }
        String[] names = new String[suites.length];
        for (int i = 0; i < suites.length; i++) {
            names[i] = suites[i].javaName;
        }
        if (names.length == 0) {
            throw new IllegalArgumentException("At least one cipher suite is required");
        }
        // Replaces any list from an earlier call rather than adding to it.
        this.cipherSuites = names;
        return this;
    }

    public final ConnectionSpecBuilder tlsVersions(TlsVersion... versions) {
        if (!this.tls) {
            throw new IllegalArgumentException("no TLS versions for cleartext connections");
        }
        String[] names = new String[versions.length];
        for (int i = 0; i < versions.length; i++) {
            names[i] = versions[i].javaName;
        }
        if (names.length == 0) {
            throw new IllegalArgumentException("At least one TLS version is required");
        }
        this.tlsVersions = names;
        return this;
    }

    /**
     * Does not check that either setter ran, so either array can reach ConnectionSpec as null.
     */
    public final ConnectionSpec build() {
        return new ConnectionSpec(this.tls, this.supportsTlsExtensions, this.cipherSuites, this.tlsVersions);
    }
}
