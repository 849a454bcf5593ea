/*
 * Indexes certificates so that a certificate's issuer can be found by the issuer name it carries
 * and then confirmed by its signature. The constructor builds the map once, and after that it is
 * only read. equals and hashCode follow the map's contents.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIndex implements CertificateLookup {
    /**
     * The keys are the subject principals of the stored certificates, which findIssuer matches
     * against a certificate's issuer principal. Each value is an insertion-ordered set of the
     * certificates with that subject.
     */
    public final LinkedHashMap certsByIssuer;

    /**
     * Creates an index for `certificates`.
     */
    public CertificateIndex(X509Certificate... x509CertificateArr) {
        LinkedHashMap map = new LinkedHashMap();
        // The same certificate passed twice collapses into one set entry. Different certificates
        // with one subject keep their order of arrival.
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Object obj = map.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                map.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(x509Certificate);
        }
        this.certsByIssuer = map;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || (obj instanceof CertificateIndex && ObjectUtils.areEqual(((CertificateIndex) obj).certsByIssuer, this.certsByIssuer));
    }

    @Override
    public final int hashCode() {
        return this.certsByIssuer.hashCode();
    }


    @Override
    public final X509Certificate findIssuer(X509Certificate x509Certificate) {
        X500Principal issuerX500Principal = x509Certificate.getIssuerX500Principal();
        Iterable iterable = (Iterable) this.certsByIssuer.get(issuerX500Principal);
        Object obj = null;
        // If no stored certificate has a subject equal to this issuer name, the result is null.
        if (iterable == null) {
            return null;
        }
        // Candidates are tried in insertion order, and the first one whose public key verifies the
        // signature is returned. Verify failures are swallowed, so the result is null when none
        // succeeds.
        for (Object obj2 : iterable) {
            try {
                x509Certificate.verify(((X509Certificate) obj2).getPublicKey());
                obj = obj2;
                break;
            } catch (Exception e) {
            }
        }
        return (X509Certificate) obj;
    }
}
