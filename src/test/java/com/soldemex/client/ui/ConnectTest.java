/*
 * Two tests on the connect button of a logged-in MainActivity. The first plays the Android side by
 * hand: it grants VPN consent through the shadow activity, builds the service Robolectric does not
 * start on its own, and feeds it each intent the activity sends. It reads VpnStateHolder for the
 * result. The second checks that a forced APK update stops the flow before consent or any service
 * start.
 */
package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import app.locale.LocaleConstants;
import app.vpn2.VpnState;
import app.vpn2.VpnStateHolder;
import com.soldemex.client.AppFixture;
import com.soldemex.client.R;
import com.soldemex.client.vpn.SoldeMexService;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The connect button starts the VPN service on a server of the backend's list and a second tap
 * stops it; a forced update blocks it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    @Test
    public void connectButtonStartsAndStopsTheTunnel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (AppFixture fixture = new AppFixture(); ServerSocket de = new ServerSocket(0)) {
            // The DE server's port belongs to a local ServerSocket, so the tunnel has something
            // listening to connect to.
            fixture.backend.addServer(1, "DE-1", "DE", de.getLocalPort());
            fixture.loggedIn();
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            activity.findViewById(R.id.btn_connect).performClick();
            // The system asks for VPN consent; the user allows it.
            ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
            Intent connect = shadowOf(app).getNextStartedService();
            assertEquals(SoldeMexService.ACTION_CONNECT, connect.getAction());
            // Robolectric only records started services, so the service is built here and given
            // the connect intent with start id 1.
            ServiceController<SoldeMexService> service = Robolectric.buildService(SoldeMexService.class, connect)
                    .create().startCommand(0, 1);
            AppFixture.waitFor(() -> VpnStateHolder.isConnected());
            TextView label = activity.findViewById(R.id.tv_connect_label);
            // The active country comes from the only server in the backend's list, the one added
            // above.
            assertEquals("DE", VpnStateHolder.readOnlyState.getValue().activeCountry);
            assertEquals(LocaleConstants.getLocalizedString(fixture.store.getLanguage(), "connected",
                    fixture.store.getExtraLangs()), label.getText().toString());

            // The second tap sends another intent, delivered to the same running service with
            // start id 2.
            activity.findViewById(R.id.btn_connect).performClick();
            service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
            AppFixture.waitFor(() -> VpnStateHolder.readOnlyState.getValue().phase == VpnState.DISCONNECTED);
            assertEquals(VpnState.DISCONNECTED, VpnStateHolder.readOnlyState.getValue().phase);
            // Destroying the service ends its lifecycle before the fixture stops the backend.
            service.destroy();
        }
    }

    @Test
    public void forcedUpdateBlocksConnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (AppFixture fixture = new AppFixture()) {
            // The update entry is set before login, so the saved state carries force_update by the
            // time the button is tapped.
            fixture.backend.apkUpdate = new org.json.JSONObject().put("version", "v0.9.30").put("min_version", "v0.9.30")
                    .put("sha256", "0".repeat(64)).put("size", 1).put("download_path", "/probe/v1/apk/download")
                    .put("force_update", true);
            fixture.loggedIn();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.btn_connect).performClick();
            // The tap only shows the localized force-update message: no consent screen is started
            // and no service is asked for.
            assertEquals(LocaleConstants.getLocalizedString(fixture.store.getLanguage(), "err_force_update",
                    fixture.store.getExtraLangs()), ((TextView) activity.findViewById(R.id.tv_status_detail)).getText().toString());
            assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
            assertEquals(null, shadowOf(app).getNextStartedService());
        }
    }
}
