package com.soldemex.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.vpn.VpnStore;
import app.vpn.config.ConfigUtils;
import backend.BackendReplacement;
import java.security.KeyPair;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import net.i2p.crypto.eddsa.EdDSAPublicKey;
import net.i2p.crypto.eddsa.KeyPairGenerator;
import org.robolectric.RuntimeEnvironment;

/** The backend replacement with a demo account, and the app's routes setting pointed at it. */
public final class AppFixture implements AutoCloseable {
    public static final String RECOVERY_CODE = "ABCD-EFGH-JKMN";
    public final BackendReplacement backend;
    public final VpnStore store;

    public AppFixture() throws Exception {
        KeyPair pair = new KeyPairGenerator().generateKeyPair();
        backend = new BackendReplacement(pair.getPrivate());
        backend.addCustomer("demo", RECOVERY_CODE, "demo-secret");
        store = new VpnStore(RuntimeEnvironment.getApplication());
        store.prefs.edit().putString("routes_manifest_url", backend.url() + "/routes.json")
                .putString("routes_pubkey", Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(((EdDSAPublicKey) pair.getPublic()).getAbyte())).apply();
        ConfigUtils.fetchRoutes(RuntimeEnvironment.getApplication(), store, "mm");
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        backend.stop();
    }
}
