/*
 * Verifies a TLS session by comparing the SPKI pin of each X.509 peer certificate with a fixed
 * pin, returning true on the first match that the peer's own certificate leads to, each one signed
 * by the next. The hostname argument is not read, and a session whose peer certificates are
 * absent, or include no X.509 certificate, yields false.
 */
package app.api;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class PinnedHostnameVerifier implements HostnameVerifier {
    public final String pin;

    public PinnedHostnameVerifier(String pin) {
        this.pin = pin;
    }

    // Accepts the session when an X.509 peer certificate that signs the ones before it matches the pin
    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        Intrinsics.checkNotNullParameter(pin, "$cleanPin");
        Object peerCertificates;
        try {
            peerCertificates = sslSession.getPeerCertificates();
        } catch (Throwable th) {
            // getPeerCertificates throws when the peer is unverified; the throwable is converted
            // by ResultKt.createFailure, and when that gives an kotlin.Result.Failure the next check sets it to null so
            // verification returns false.
            peerCertificates = ResultKt.createFailure(th);
        }
        if (peerCertificates instanceof kotlin.Result.Failure) {
            peerCertificates = null;
        }
        Certificate[] certificates = (Certificate[]) peerCertificates;
        if (certificates == null) {
            return false;
        }
        // Non-X.509 certificates are skipped, since spkiPin takes an X509Certificate.
        ArrayList x509Certificates = new ArrayList();
        for (Certificate certificate : certificates) {
            if (certificate instanceof X509Certificate) {
                x509Certificates.add(certificate);
            }
        }
        if (x509Certificates.isEmpty()) {
            return false;
        }
        Iterator iterator = x509Certificates.iterator();
        X509Certificate previous = null;
        while (iterator.hasNext()) {
            X509Certificate certificate = (X509Certificate) iterator.next();
            if (previous != null && !util.CertUtils.signedBy(previous, certificate)) {
                return false;
            }
            if (util.CertUtils.spkiPin(certificate).equals(pin)) {
                return true;
            }
            previous = certificate;
        }
        return false;
    }
}
