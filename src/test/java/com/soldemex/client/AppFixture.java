/*
 * Starts a BackendReplacement with a demo customer and writes its manifest URL, probe settings and
 * EdDSA public key into VpnStore. It then fetches routes once, so the store holds them before any
 * test code runs. Tests open it in try-with-resources so that close stops the backend, and they
 * call loggedIn when the phone should already be bound.
 */
package com.soldemex.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.vpn.VpnStore;
import app.vpn.config.ConfigUtils;
import backend.BackendReplacement;
import dordabex.LinkCodec;
import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.security.KeyPair;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import net.i2p.crypto.eddsa.EdDSAPublicKey;
import net.i2p.crypto.eddsa.KeyPairGenerator;
import org.robolectric.RuntimeEnvironment;

/** The backend replacement with a demo account, and the app's routes setting pointed at it. */
public final class AppFixture implements AutoCloseable {
    /**
     * Used by loggedIn and by tests that type the code into the unlock panel themselves.
     */
    public static final String RECOVERY_CODE = "ABCD-EFGH-JKMN";
    public final BackendReplacement backend;
    public final VpnStore store;

    public AppFixture() throws Exception {
        KeyPair pair = new KeyPairGenerator().generateKeyPair();
        backend = new BackendReplacement(pair.getPrivate());
        backend.addCustomer("demo", RECOVERY_CODE, "demo-secret");
        store = new VpnStore(RuntimeEnvironment.getApplication());
        store.prefs.edit().putString("routes_manifest_url", backend.url() + "/routes.json")
                .putString("probe_urls", backend.url() + "/generate_204").putString("probe_host", "127.0.0.1")
                .putString("routes_pubkey", Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(((EdDSAPublicKey) pair.getPublic()).getAbyte())).apply();
        // The returned list is ignored; the call is made for the routes it leaves in the store.
        ConfigUtils.fetchRoutes(RuntimeEnvironment.getApplication(), store, "mm");
    }

    /** Logs the demo account in on this phone, as a recovery code typed on the unlock panel does. */
    public AppFixture loggedIn() throws Exception {
        app.model.SyncResponse login = new app.api.ProbeApi(RuntimeEnvironment.getApplication(), store)
                .loginWithRecoveryCode(0L, RECOVERY_CODE);
        // The response and its device secret are saved, so screens started afterwards find the
        // account bound.
        store.saveResponse(login, login.deviceSecret);
        return this;
    }

    /** An unlock link sealed the way the app's LinkCodec opens it. */
    public static String seal(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        byte[] iv = new byte[12];
        // GCM with a 12-byte all-zero IV and a 128-bit tag. The buffer built below leaves its
        // first 12 bytes zero to carry that IV ahead of the ciphertext and tag.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(LinkCodec.deriveKey(), "AES"), new GCMParameterSpec(128, iv));
        // The associated data must equal what the opener supplies, or the GCM tag check fails.
        cipher.updateAAD("vpapk.v1".getBytes(StandardCharsets.UTF_8));
        byte[] body = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        byte[] raw = new byte[12 + body.length];
        System.arraycopy(body, 0, raw, 12, body.length);
        return "vpapk://v1/" + Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms give the five-second cap. Each round idles the main looper first, so
        // posted work can change the condition. A timeout does not throw, so callers assert
        // afterwards.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs whatever was posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        backend.stop();
    }
}
