/*
 * Tests the settings sheet that a logged-in customer opens from the main activity. Before each
 * test, setup creates the fixture, logs in, builds the activity and clicks the settings button;
 * after each test, a JUnit ExternalResource rule closes the fixture. Both tests reach the sheet's
 * views through the latest Robolectric dialog. The key-card test then opens a second dialog from
 * the sheet and checks its text, its QR image and its PNG export.
 */
package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import app.locale.LocaleConstants;
import com.soldemex.client.AppFixture;
import com.soldemex.client.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings sheet: its rows, the battery shortcut, and the key card it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Assigned in logIn and closed by the rule's after(), so each test gets its own fixture.
     */
    private AppFixture fixture;
    private MainActivity activity;

    @Rule
    public final ExternalResource backend = new ExternalResource() {
        @Override
        protected void after() {
            // Closing here rather than inside the tests lets both tests share the setup without
            // try-with-resources.
            fixture.close();
        }
    };

    @Before
    public void logIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        fixture = new AppFixture();
        fixture.loggedIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the sheet in setup means every test starts with the settings dialog as the
        // latest dialog.
        activity.findViewById(R.id.btn_settings).performClick();
    }

    @Test
    public void stableModeRowOpensTheBatteryShortcut() {
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The bypass count row is expected to show the bypass_count_none string for a fresh login.
        assertEquals(LocaleConstants.getLocalizedString(fixture.store.getLanguage(), "bypass_count_none",
                fixture.store.getExtraLangs()), ((TextView) sheet.findViewById(R.id.settings_bypass_count)).getText().toString());
        // Tapping the stable-mode row should start the system request to ignore battery
        // optimisations.
        sheet.findViewById(R.id.settings_row_stable).performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void keyCardShowsTheRecoveryCodeAsQrAndExportsIt() throws Exception {
        // This click goes through the settings dialog itself; afterwards the key card becomes the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.settings_row_key_card).performClick();
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(AppFixture.RECOVERY_CODE, ((TextView) card.findViewById(R.id.keyCardValueText)).getText().toString());
        ImageView qr = card.findViewById(R.id.keyCardQrImage);
        // The QR drawable is set after the click returns, so the test waits for it.
        AppFixture.waitFor(() -> qr.getDrawable() != null);
        assertNotNull(qr.getDrawable());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Robolectric's content resolver shadow routes writes for the first external image URI to
        // this buffer, so the saved PNG bytes can be inspected.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), png);
        card.findViewById(R.id.saveKeyCardButton).performClick();
        AppFixture.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(LocaleConstants.getLocalizedString(fixture.store.getLanguage(), "key_card_saved",
                fixture.store.getExtraLangs()), ShadowToast.getTextOfLatestToast());
        // A non-empty buffer shows that the export actually wrote to that URI.
        assertTrue(png.size() > 0);
    }
}
