/*
 * Robolectric tests that run a BackendReplacement signed with a freshly generated EdDSA key pair
 * and point the VpnStore preferences at it. They then call ProbeApi, ConfigUtils.fetchRoutes and
 * NetworkProbe as the app would. Each test gets its own backend and key from setUp, and tearDown
 * stops that backend.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.model.SyncResponse;
import app.vpn.VpnStore;
import app.vpn.config.ConfigUtils;
import backend.BackendReplacement;
import java.security.KeyPair;
import java.util.Base64;
import net.i2p.crypto.eddsa.EdDSAPublicKey;
import net.i2p.crypto.eddsa.KeyPairGenerator;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The API client finds the backend through the signed manifest, logs in, syncs and reports. */
@RunWith(RobolectricTestRunner.class)
public class ProbeApiTest {
    private BackendReplacement backend;
    private VpnStore store;

    @Before
    public void setUp() throws Exception {
        KeyPair pair = new KeyPairGenerator().generateKeyPair();
        // The backend signs its manifest with the private key; only the public half reaches the
        // app, through the routes_pubkey preference.
        backend = new BackendReplacement(pair.getPrivate());
        backend.addCustomer("alice", "RC-2468", "s3");
        backend.addServer(1, "DE-1", "DE", 1);
        store = new VpnStore(RuntimeEnvironment.getApplication());
        // The key is stored as its raw A bytes in unpadded base64url. Both settings are written
        // before any ProbeApi call or route fetch reads them.
        store.prefs.edit().putString("routes_manifest_url", backend.url() + "/routes.json")
                .putString("routes_pubkey", Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(((EdDSAPublicKey) pair.getPublic()).getAbyte())).apply();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void logsInSyncsAndSendsClientLog() throws Exception {
        ProbeApi api = new ProbeApi(RuntimeEnvironment.getApplication(), store);
        // An unknown code fails, and the backend's error code is carried in apiCode.
        VpnApiException wrong = assertThrows(VpnApiException.class, () -> api.loginWithRecoveryCode(0L, "RC-0000"));
        assertEquals("invalid", wrong.apiCode);

        // The lowercase form still matches the customer added as RC-2468.
        SyncResponse login = api.loginWithRecoveryCode(0L, "rc-2468");
        store.saveResponse(login, login.deviceSecret);
        assertTrue(store.hasDeviceSecret());
        assertEquals("alice", store.getCustomerProfile().getUsername());

        SyncResponse sync = api.syncNow();
        assertEquals("DE", ((app.model.ApkServer) sync.servers.get(0)).getCountryCode());

        api.sendClientLog("crash", "error", "boom", "at x", 35);
        assertEquals("boom", backend.clientLogs.get(0).getString("message"));
    }

    @Test
    public void manifestWithBadSignatureIsRefused() {
        // With a genuine signature the fetch returns routes. Once the backend tampers with the
        // manifest and the cached bootstrap_routes are removed, no verified routes are left and
        // the fetch comes back empty.
        assertFalse(ConfigUtils.fetchRoutes(RuntimeEnvironment.getApplication(), store, "mm").isEmpty());
        backend.tamperManifest = true;
        store.prefs.edit().remove("bootstrap_routes").apply();
        assertTrue(ConfigUtils.fetchRoutes(RuntimeEnvironment.getApplication(), store, "mm").isEmpty());
        ProbeApi api = new ProbeApi(RuntimeEnvironment.getApplication(), store);
        assertThrows(Exception.class, () -> api.loginWithRecoveryCode(0L, "RC-2468"));
    }

    @Test
    public void internetCheckGoesToTheProbeSetting() {
        // The reachability check takes its URL from probe_urls, here the backend's 204 endpoint.
        store.prefs.edit().putString("probe_urls", backend.url() + "/generate_204").apply();
        assertTrue(NetworkProbe.isInternetReachable(RuntimeEnvironment.getApplication()));
    }
}
