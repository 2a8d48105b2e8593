/*
 * Runs SoldeMexService under Robolectric against a BackendReplacement on loopback that lists two
 * servers, DE-1 and FR-1, each on a port taken from a ServerSocket held open for the test. A
 * VpnStore is pointed at the backend's signed routes manifest and pinned to the matching EdDSA
 * public key, signed in through ProbeApi with a recovery code, and given a chosen country and a
 * bypass list. The service is then driven by ACTION_CONNECT, ACTION_SWITCH_COUNTRY and ACTION_STOP
 * intents, with progress read from VpnStateHolder.readOnlyState. The RecordingBuilder shadow
 * captures which packages the service leaves out of the tunnel.
 */
package com.soldemex.client.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;
import app.api.ProbeApi;
import app.model.SyncResponse;
import app.vpn.VpnStore;
import app.vpn2.VpnState;
import app.vpn2.VpnStateHolder;
import backend.BackendReplacement;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.security.KeyPair;
import net.i2p.crypto.eddsa.EdDSAPublicKey;
import net.i2p.crypto.eddsa.KeyPairGenerator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Connect brings the tunnel up on a server of the chosen country, leaving out the bypassed apps;
 * switching country moves it; stop takes it down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoldeMexServiceTest.RecordingBuilder.class)
public class SoldeMexServiceTest {
    /** Notes the apps the service leaves out of the tunnel. */
    @Implements(VpnService.Builder.class)
    public static class RecordingBuilder {
        /**
         * Static, so every builder instance adds to the same list; nothing here clears it between
         * connects.
         */
        static final List<String> disallowed = new ArrayList<>();
        @RealObject VpnService.Builder builder;

        /**
         * Replaces the framework method outright: the package name is only recorded, and the real
         * builder is returned so the service's chained builder calls keep working.
         */
        @Implementation
        protected VpnService.Builder addDisallowedApplication(String packageName) {
            disallowed.add(packageName);
            return builder;
        }
    }

    /**
     * Each round runs the main looper's queued tasks and sleeps 20 ms, for at most 250 rounds
     * (about 5 s plus idling time), stopping early once the phase matches; the final assertEquals
     * fails the test if it never did.
     */
    private static void waitFor(VpnState phase) throws InterruptedException {
        for (int i = 0; i < 250 && VpnStateHolder.readOnlyState.getValue().phase != phase; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(phase, VpnStateHolder.readOnlyState.getValue().phase);
    }

    @Test
    public void connectsToChosenCountryAndStops() throws Exception {
        KeyPair pair = new KeyPairGenerator().generateKeyPair();
        BackendReplacement backend = new BackendReplacement(pair.getPrivate());
        // Binding port 0 takes a free port; both sockets stay open until the try ends, so the
        // server entries point at listening ports.
        try (ServerSocket de = new ServerSocket(0); ServerSocket fr = new ServerSocket(0)) {
            backend.addCustomer("alice", "RC-2468", "s3");
            backend.addServer(1, "DE-1", "DE", de.getLocalPort());
            backend.addServer(2, "FR-1", "FR", fr.getLocalPort());
            VpnStore store = new VpnStore(RuntimeEnvironment.getApplication());
            // routes_pubkey is the key's raw encoded point (getAbyte) in URL-safe Base64 without
            // padding, the public half of the key the backend signs its manifest with.
            store.prefs.edit().putString("routes_manifest_url", backend.url() + "/routes.json")
                    .putString("routes_pubkey", Base64.getUrlEncoder().withoutPadding()
                            .encodeToString(((EdDSAPublicKey) pair.getPublic()).getAbyte())).apply();
            // Logging in binds a new device on the backend, whose reply carries device_secret;
            // saving it with the response lets later calls pass the backend's Authorization check.
            SyncResponse login = new ProbeApi(RuntimeEnvironment.getApplication(), store).loginWithRecoveryCode(0L, "RC-2468");
            store.saveResponse(login, login.deviceSecret);
            // The country is stored in lower case while the server lists FR, and FR is expected
            // below, so the service's country match must ignore case.
            store.setSelectedCountry("fr");
            // The bypass list is a JSON array string in prefs; this package must reach
            // addDisallowedApplication on connect.
            store.prefs.edit().putString("vpn_bypass_apps", "[\"org.example.browser\"]").apply();

            // Flags 0 and start id 1; the later commands reuse this service instance with ids 2
            // and 3.
            ServiceController<SoldeMexService> controller = Robolectric.buildService(SoldeMexService.class,
                    new Intent(SoldeMexService.ACTION_CONNECT)).create().startCommand(0, 1);
            waitFor(VpnState.CONNECTED);
            assertEquals("FR", VpnStateHolder.readOnlyState.getValue().activeCountry);
            assertEquals("FR-1", controller.get().getActiveServer().name);
            assertTrue(RecordingBuilder.disallowed.contains("org.example.browser"));

            // A country picked while connected moves the tunnel to that country's server.
            store.setSelectedCountry("de");
            controller.withIntent(new Intent(SoldeMexService.ACTION_SWITCH_COUNTRY)).startCommand(0, 2);
            waitFor(VpnState.CONNECTED);
            assertEquals("DE-1", controller.get().getActiveServer().name);

            // Stop must bring the state to DISCONNECTED before destroy() ends the service's
            // lifecycle.
            controller.withIntent(new Intent(SoldeMexService.ACTION_STOP)).startCommand(0, 3);
            waitFor(VpnState.DISCONNECTED);
            controller.destroy();
        } finally {
            // Stopped in finally so a failed assertion does not leave the HTTP server bound.
            backend.stop();
        }
    }
}
