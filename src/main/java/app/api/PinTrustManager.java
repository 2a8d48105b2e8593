/*
 * Trusts a server chain when a certificate in it, leaf or intermediate, has an SPKI pin equal to
 * the stored pin and each certificate before it was signed by the next. A null or empty chain and a
 * chain with no such match both throw CertificateException.
 */
package app.api;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class PinTrustManager implements X509TrustManager {
    public final String pin;

    public PinTrustManager(String pin) {
        this.pin = pin;
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        int count;
        if (chain == null || (count = chain.length) == 0) {
            throw new CertificateException("Empty server certificate chain");
        }
        for (int i = 0; i < count; i++) {
            if (util.CertUtils.spkiPin(chain[i]).equals(pin)) {
                return;
            }
            if (i + 1 < count && !util.CertUtils.signedBy(chain[i], chain[i + 1])) {
                break;
            }
        }
        throw new CertificateException("APK Relay SPKI pin mismatch");
    }

    @Override // javax.net.ssl.X509TrustManager
    public final X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array, so no issuer is advertised.
        return new X509Certificate[0];
    }
}
