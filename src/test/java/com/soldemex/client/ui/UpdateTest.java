/*
 * Tests the update path in MainActivity from offer to installer. The fixture's backend is given
 * APK bytes and an update offer describing them, the fixture is put in a signed-in state, and
 * after setup the banner and its localized title with the new version must be showing. Pressing
 * the update button is expected to download the bytes and start an ACTION_VIEW activity typed as
 * an Android package. A TextWatcher on the button collects the texts it shows, so the test can
 * confirm that a 100% progress label appeared even if later text replaced it.
 */
package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.locale.LocaleConstants;
import com.soldemex.client.AppFixture;
import com.soldemex.client.R;
import java.security.MessageDigest;
import java.util.HexFormat;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A newer release from sync shows the update banner; Update downloads it, showing its percent, and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Test
    public void updateIsDownloadedAndHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (AppFixture fixture = new AppFixture()) {
            fixture.backend.apk = "a new release".getBytes();
            // The sha256 and size are computed from the very bytes served, so the offer matches
            // what the download returns; v0.9.20 is the version the banner title must show.
            fixture.backend.apkUpdate = new JSONObject().put("version", "v0.9.20").put("min_version", "v0.9.1")
                    .put("sha256", HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(fixture.backend.apk)))
                    .put("size", fixture.backend.apk.length).put("download_path", "/probe/v1/apk/download");
            fixture.loggedIn();
            // The shadow package manager reports that this app may request package installs, so
            // the flow is tested with that permission already granted.
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            assertEquals(View.VISIBLE, activity.findViewById(R.id.box_update_banner).getVisibility());
            assertEquals(LocaleConstants.getLocalizedString(fixture.store.getLanguage(), "update_available",
                    fixture.store.getExtraLangs(), new kotlin.Pair("ver", "v0.9.20")),
                    ((TextView) activity.findViewById(R.id.tv_update_title)).getText().toString());
            TextView button = activity.findViewById(R.id.btn_update_now);
            // Each text set on the button after this point is recorded, because the progress label
            // is transient and only its presence in the list is checked.
            java.util.List<String> texts = new java.util.ArrayList<>();
            button.addTextChangedListener(new android.text.TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                public void afterTextChanged(android.text.Editable s) {
                    texts.add(s.toString());
                }
            });
            button.performClick();
            ShadowActivity shadow = shadowOf(activity);
            // Polls until the activity has started another one; peek leaves the intent queued so
            // getNextStartedActivity can take it on the next line.
            AppFixture.waitFor(() -> shadow.peekNextStartedActivity() != null);
            Intent install = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // This is the standard MIME type for Android package archives.
            assertEquals("application/vnd.android.package-archive", install.getType());
            // pct is passed as the string 100, so the button must at some point have shown the
            // fully downloaded label.
            assertTrue(texts.contains(LocaleConstants.getLocalizedString(fixture.store.getLanguage(), "downloading_update",
                    fixture.store.getExtraLangs(), new kotlin.Pair("pct", "100"))));
        }
    }
}
