/*
 * Four tests drive MainActivity and ProbeApi against one fixture backend, playing both phones in a
 * single process. The same store and api act as old and new phone by turns. The backend's transfer
 * list, states and device lists are read or edited directly to play the other side's actions.
 * Dialogs and screens that poll are moved along by advancing the main looper clock.
 */
package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import app.api.ProbeApi;
import app.locale.LocaleConstants;
import app.model.SyncResponse;
import app.model.TransferPayload;
import app.vpn.VpnStore;
import backend.BackendReplacement;
import com.soldemex.client.AppFixture;
import com.soldemex.client.R;
import dordabex.LinkCodec;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The old phone shows a transfer code and approving the new phone's request moves the account
 * over, the new phone joins with the transfer slip, and a cancelled transfer closes the dialog; at the device limit, a new phone
 * replaces the bound one the user picks.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {
    @Test
    public void approvedTransferMovesTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (AppFixture fixture = new AppFixture()) {
            // The mode is set before login, so the saved profile marks the account as a tester and
            // Change Phone is shown.
            fixture.backend.customers().get(0).mode = "tester";
            fixture.loggedIn();
            ProbeApi api = new ProbeApi(app, fixture.store);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            // Change Phone is offered to a tester account only.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_change_phone).getVisibility());
            activity.findViewById(R.id.btn_change_phone).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Opening the dialog starts a transfer on the backend, and the QR image is filled in
            // later, so the test waits for both.
            AppFixture.waitFor(() -> !fixture.backend.transfers.isEmpty());
            ImageView qr = dialog.findViewById(R.id.ivTransferQr);
            AppFixture.waitFor(() -> qr.getDrawable() != null);
            // The slip is read back from the link the backend issued, giving the routes and code a
            // new phone would scan.
            TransferPayload slip = LinkCodec.parseTransferLink(fixture.backend.lastTransferLink);

            // The new phone asks with the code from the slip.
            api.requestTransfer(slip.routes, slip.code);
            View approve = dialog.findViewById(R.id.btnConfirmChangePhone);
            // Each round moves the main looper clock on three seconds so the dialog's delayed
            // status poll runs, then waits for the approve button. Ten rounds cap the wait.
            for (int i = 0; i < 10 && approve.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                AppFixture.waitFor(() -> approve.getVisibility() == View.VISIBLE);
            }
            // Approving hands the account over, so this phone drops its device secret and goes
            // back to the unlock panel.
            approve.performClick();
            AppFixture.waitFor(() -> !fixture.store.hasDeviceSecret());
            assertFalse(fixture.store.hasDeviceSecret());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_unlock).getVisibility());

            // The same slip now claims the account for the new phone.
            SyncResponse moved = api.claimTransfer(slip.routes, slip.code);
            assertEquals("demo", moved.customer.getUsername());
        }
    }

    @Test
    public void newPhoneJoinsWithTheTransferSlip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (AppFixture fixture = new AppFixture()) {
            ProbeApi api = new ProbeApi(app, fixture.store);
            SyncResponse login = api.loginWithRecoveryCode(0L, AppFixture.RECOVERY_CODE);
            fixture.store.saveResponse(login, login.deviceSecret);
            // startTransfer makes the backend issue a transfer link. Clearing the store afterwards
            // leaves this phone like a new one.
            api.startTransfer();
            fixture.store.clear();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_link_input)).setText(fixture.backend.lastTransferLink);
            // Submitting the transfer link from the unlock field makes the app request the
            // transfer and then show the waiting box.
            activity.findViewById(R.id.btn_unlock_submit).performClick();
            View waiting = activity.findViewById(R.id.box_transfer_waiting);
            AppFixture.waitFor(() -> waiting.getVisibility() == View.VISIBLE);
            assertEquals("requested", fixture.backend.transfers.get(0).state);

            // The old phone approves; the next claim brings the account to this phone.
            fixture.backend.transfers.get(0).state = "approved";
            fixture.backend.customers().get(0).devices.clear();
            View main = activity.findViewById(R.id.panel_main);
            // Four-second rounds let the waiting screen's poll see the approval and claim the
            // account. The main panel appears once the account is on this phone.
            for (int i = 0; i < 10 && main.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
                AppFixture.waitFor(() -> main.getVisibility() == View.VISIBLE);
            }
            assertEquals(View.VISIBLE, main.getVisibility());
            // The backend marks the transfer claimed once the new phone has taken it.
            assertEquals("claimed", fixture.backend.transfers.get(0).state);
        }
    }

    @Test
    public void cancelledTransferClosesTheOldPhonesDialog() throws Exception {
        try (AppFixture fixture = new AppFixture()) {
            fixture.backend.customers().get(0).mode = "tester";
            fixture.loggedIn();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.btn_change_phone).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            AppFixture.waitFor(() -> !fixture.backend.transfers.isEmpty());
            // Cancelling from the dialog records the cancelled state on the backend and closes the
            // dialog.
            dialog.findViewById(R.id.btnCancelChangePhone).performClick();
            AppFixture.waitFor(() -> !dialog.isShowing());
            assertEquals("cancelled", fixture.backend.transfers.get(0).state);
            assertFalse(dialog.isShowing());

            // A transfer cancelled elsewhere closes the open dialog at the next status poll.
            activity.findViewById(R.id.btn_change_phone).performClick();
            AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
            // The second dialog makes a second transfer, found at index 1.
            AppFixture.waitFor(() -> fixture.backend.transfers.size() == 2);
            fixture.backend.transfers.get(1).state = "cancelled";
            // Three-second steps of the looper clock give the poll its chance, for at most ten
            // rounds.
            for (int i = 0; i < 10 && second.isShowing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                AppFixture.waitFor(() -> !second.isShowing());
            }
            assertFalse(second.isShowing());
        }
    }

    @Test
    public void deviceLimitReplacesThePickedPhone() throws Exception {
        try (AppFixture fixture = new AppFixture()) {
            BackendReplacement.Customer demo = fixture.backend.customers().get(0);
            // A limit of two, filled by the two logins below, which bind devices 1 and 2. Their
            // responses are not saved, so the app still opens on the unlock panel.
            demo.maxDevices = 2;
            ProbeApi api = new ProbeApi(RuntimeEnvironment.getApplication(), fixture.store);
            api.loginWithRecoveryCode(0L, AppFixture.RECOVERY_CODE);
            api.loginWithRecoveryCode(0L, AppFixture.RECOVERY_CODE);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_link_input)).setText(AppFixture.RECOVERY_CODE);
            // A third login at the limit gets a replace choice, shown as a dialog that lists the
            // bound phones.
            activity.findViewById(R.id.btn_unlock_submit).performClick();
            AppFixture.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog replace = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(LocaleConstants.getLocalizedString(fixture.store.getLanguage(), "replace_device_title",
                    fixture.store.getExtraLangs()), shadowOf(replace).getTitle().toString());
            // Row 1 is the second bound phone. It is named by VpnStore.getDeviceName because every
            // login here runs on this one device.
            assertEquals(VpnStore.getDeviceName(), replace.getListView().getAdapter().getItem(1).toString());
            shadowOf(replace).clickOnItem(1);
            // Confirming replaces the picked phone and finishes the login, so the main panel
            // appears.
            replace.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            View main = activity.findViewById(R.id.panel_main);
            AppFixture.waitFor(() -> main.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, main.getVisibility());
            // The second phone was signed out, the first stays, and no replace is left.
            assertEquals(java.util.List.of(1L, 3L), demo.devices.stream().map(d -> d.id).collect(java.util.stream.Collectors.toList()));
            assertEquals(0, demo.replacesLeft);
        }
    }
}
