/*
 * Indexes CA certificates by subject name so that a certificate's issuer can be found by matching
 * its issuer name and then checking its signature against each candidate's public key. The map
 * keeps insertion order and each set drops equal duplicates, so candidates are tried in the order
 * given.
 */
package trust;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaCertIndex implements CertIndex {

    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsBySubject;

    public CaCertIndex(X509Certificate... caCerts) {
        LinkedHashMap<X500Principal, Set<X509Certificate>> map = new LinkedHashMap<>();
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            Set<X509Certificate> certs = map.get(subject);
            if (certs == null) {
                certs = new LinkedHashSet<>();
                map.put(subject, certs);
            }
            certs.add(caCert);
        }
        certsBySubject = map;
    }

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        // Several CAs may share one subject name, for example a re-keyed root, so the name only
        // narrows the search and the signature decides.
        Set<X509Certificate> set = this.certsBySubject.get(issuer);
        if (set == null) {
            return null;
        }
        for (X509Certificate candidate : set) {
            try {
                // verify throws when the signature does not match this key or cannot be checked;
                // the first candidate that verifies is returned.
                cert.verify(candidate.getPublicKey());
                return candidate;
            } catch (Exception e) {
                // not signed by this candidate, try the next one
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares the certificates grouped per subject, and map equality ignores
        // insertion order.
        return obj == this || ((obj instanceof CaCertIndex) && Objects.equals(((CaCertIndex) obj).certsBySubject, certsBySubject));
    }

    @Override
    public int hashCode() {
        return certsBySubject.hashCode();
    }
}
