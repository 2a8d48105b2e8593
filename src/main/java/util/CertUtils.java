/*
 * Helpers the API client and the store share: the SPKI pin of a certificate and the pinned TLS
 * setup of a client, the stored extra languages and orders read from JSON, and small value helpers
 * that hand on to Kotlin's stdlib.
 */
package util;

import app.api.PinTrustManager;
import app.api.PinnedHostnameVerifier;
import app.model.AppOrder;
import app.model.DynamicLang;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.ranges.RangesKt;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CertUtils {

    public static String spkiPin(X509Certificate certificate) {
        return CertificatePinner.pin(certificate);
    }

    /** Whether issuer's key signed certificate, as each one below the pinned certificate must be. */
    public static boolean signedBy(X509Certificate certificate, X509Certificate issuer) {
        try {
            certificate.verify(issuer.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /** Trusts only a server whose chain leads from its own certificate to the pinned key, whatever its host name. */
    public static void pinCert(OkHttpClient.Builder builder, String pin) {
        PinTrustManager trustManager = new PinTrustManager(pin);
        SSLContext context;
        try {
            context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        builder.sslSocketFactory(context.getSocketFactory(), trustManager);
        builder.hostnameVerifier(new PinnedHostnameVerifier(pin));
    }

    public static List parseExtraLangs(JSONArray array) {
        ArrayList langs = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            JSONObject s = o.optJSONObject("strings");
            LinkedHashMap<String, String> strings = new LinkedHashMap<>();
            for (Iterator<String> keys = s == null ? null : s.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                strings.put(key, s.optString(key));
            }
            langs.add(new DynamicLang(o.optString("code"), o.optString("name"), strings));
        }
        return langs;
    }

    public static AppOrder parseOrder(JSONObject o) {
        return new AppOrder(o.optLong("id"), o.optString("plan_kind"), o.optString("plan_name"), o.optInt("plan_days"),
                o.optInt("plan_gb"), o.optInt("plan_add_devices"), o.optLong("amount"), o.optString("currency"),
                o.optString("payment_method"), o.optString("payment_ref"), o.optString("status"),
                o.optBoolean("activated"), o.optString("approval_state"), o.optString("ocr_status"),
                o.optString("ocr_error"), o.optString("created_at"));
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int compareValues(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    public static List wrap(Object element) {
        return CollectionsKt.listOf(element);
    }
}
