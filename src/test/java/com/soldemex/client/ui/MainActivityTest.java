/*
 * Exercises the main activity's account flows under Robolectric, with each test building the
 * activity through setup() and clicking views by id. Tests that need a backend open an AppFixture
 * in try-with-resources so it is closed afterwards. They call fixture.loggedIn() before building
 * the activity when the screen should start signed in. Results that depend on the backend arrive
 * after the click returns, so those tests poll with AppFixture.waitFor for a visible change before
 * asserting. Purely local effects, such as the empty-input error, are checked right after the
 * click.
 */
package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.locale.LocaleConstants;
import com.soldemex.client.AppFixture;
import com.soldemex.client.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher opens on the unlock panel; a recovery code typed there logs the customer in, and
 * the free trial meets the licence side's refusal; the share button shares the invite text; a
 * phone signed out elsewhere returns to the unlock panel on its next sync.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheUnlockPanel() {
        // Built without an AppFixture or a login, the activity is expected to show only the unlock
        // panel.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_unlock).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.panel_main).getVisibility());
        assertEquals("Fast VPN", ((TextView) activity.findViewById(R.id.tv_app_title)).getText().toString());
    }

    @Test
    public void recoveryCodeLogsIn() throws Exception {
        try (AppFixture fixture = new AppFixture()) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView error = activity.findViewById(R.id.tv_unlock_error);
            View submit = activity.findViewById(R.id.btn_unlock_submit);
            // Submitting with the input untouched shows an error at once, with no waiting; its
            // text is kept so the next step can wait for it to change.
            submit.performClick();
            assertEquals(View.VISIBLE, error.getVisibility());
            String emptyError = error.getText().toString();

            ((EditText) activity.findViewById(R.id.et_link_input)).setText("ABCD-EFGH-JKMM");
            submit.performClick();
            // Waits for the text to differ from the empty-input error rather than for visibility,
            // because the error view is already visible from the previous click.
            AppFixture.waitFor(() -> !error.getText().toString().equals(emptyError));
            assertEquals("Unknown recovery code", error.getText().toString());

            ((EditText) activity.findViewById(R.id.et_link_input)).setText("abcd efgh jkmn");
            submit.performClick();
            View main = activity.findViewById(R.id.panel_main);
            AppFixture.waitFor(() -> main.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, main.getVisibility());
            assertEquals("demo", fixture.store.getCustomerProfile().getUsername());
        }
    }

    @Test
    public void freeTrialIsRefusedByTheLicenceSide() throws Exception {
        try (AppFixture fixture = new AppFixture()) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView error = activity.findViewById(R.id.tv_unlock_error);
            // The expected message is looked up in the locale table with the store's current
            // language and extra languages, so the check holds whatever language the store starts
            // in.
            activity.findViewById(R.id.btn_start_trial).performClick();
            AppFixture.waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(LocaleConstants.getLocalizedString(fixture.store.getLanguage(), "ref_err_trial_disabled",
                    fixture.store.getExtraLangs()), error.getText().toString());
            // The refusal must leave the main panel hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.panel_main).getVisibility());
        }
    }

    @Test
    public void shareButtonSharesTheInviteText() throws Exception {
        try (AppFixture fixture = new AppFixture()) {
            fixture.loggedIn();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.btn_share_app).performClick();
            // The share click starts a chooser that wraps the send intent, and the inner intent is
            // read from EXTRA_INTENT.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // The expected text is the localised share string, a newline, then the fixture
            // backend's base URL with the APK download path appended.
            assertEquals(LocaleConstants.getLocalizedString(fixture.store.getLanguage(), "share_default_text",
                    fixture.store.getExtraLangs()) + "\n" + fixture.backend.url() + "/probe/v1/apk/download",
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void signedOutElsewhereReturnsToTheUnlockPanel() throws Exception {
        try (AppFixture fixture = new AppFixture()) {
            fixture.loggedIn();
            // Clearing the first customer's devices on the backend makes this phone's login
            // unknown there before the activity starts.
            fixture.backend.customers().get(0).devices.clear();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The refresh button triggers the sync. Afterwards the unlock panel should be visible
            // and the store should no longer hold a device secret.
            activity.findViewById(R.id.btn_expired_refresh).performClick();
            View unlock = activity.findViewById(R.id.panel_unlock);
            AppFixture.waitFor(() -> unlock.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, unlock.getVisibility());
            assertFalse(fixture.store.hasDeviceSecret());
        }
    }
}
