/*
 * Drives MainActivity under Robolectric through both ways of entering an unlock link: typing or
 * pasting it into the link field and pressing submit, or launching the activity with an
 * ACTION_VIEW intent that carries it. Each test opens an AppFixture in try-with-resources, which
 * gives the store the assertions read and a backend whose URL is sealed into the link's only
 * route. Success is judged by the main panel turning visible, which is polled with
 * AppFixture.waitFor rather than checked at once.
 */
package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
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

/** A sealed vpapk link, opened as a deep link or pasted, unlocks the app; a malformed one shows its error. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    @Test
    public void deepLinkUnlocksAndBadLinkIsRefused() throws Exception {
        try (AppFixture fixture = new AppFixture()) {
            MainActivity typed = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((EditText) typed.findViewById(R.id.et_link_input)).setText("vpapk://v1/not-a-sealed-link");
            typed.findViewById(R.id.btn_unlock_submit).performClick();
            // The expected message is resolved through LocaleConstants with the store's language
            // and extra languages, so the check holds whatever language the store uses.
            assertEquals(LocaleConstants.getLocalizedString(fixture.store.getLanguage(), "err_invalid_link",
                    fixture.store.getExtraLangs()), ((TextView) typed.findViewById(R.id.tv_unlock_error)).getText().toString());

            // The payload carries link id 1, market mm, secret demo-secret and a single priority-1
            // route at the fixture's backend URL, so the unlock request goes to that backend.
            String link = AppFixture.seal("{\"v\":1,\"lid\":1,\"mkt\":\"mm\",\"sec\":\"demo-secret\",\"routes\":[{\"url\":\""
                    + fixture.backend.url() + "\",\"priority\":1}]}");
            // A fresh activity is launched with the link as an ACTION_VIEW intent, so this half
            // tests deep-link handling at launch, with no typing or clicks.
            MainActivity opened = Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
            View main = opened.findViewById(R.id.panel_main);
            // Polled instead of read at once, since the main panel need not be showing when
            // setup() returns.
            AppFixture.waitFor(() -> main.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, main.getVisibility());
            // Besides the panel switch, the account's profile must have been saved to the store
            // with the username demo.
            assertEquals("demo", fixture.store.getCustomerProfile().getUsername());
        }
    }

    @Test
    public void pastedLinkUnlocks() throws Exception {
        try (AppFixture fixture = new AppFixture()) {
            String link = AppFixture.seal("{\"v\":1,\"lid\":1,\"mkt\":\"mm\",\"sec\":\"demo-secret\",\"routes\":[{\"url\":\""
                    + fixture.backend.url() + "\",\"priority\":1}]}");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The link goes onto the system clipboard as plain text; the paste button is then
            // expected to copy it into the input field unchanged, which is checked before
            // submitting.
            activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("link", link));
            activity.findViewById(R.id.btn_paste_link).performClick();
            assertEquals(link, ((EditText) activity.findViewById(R.id.et_link_input)).getText().toString());
            activity.findViewById(R.id.btn_unlock_submit).performClick();
            View main = activity.findViewById(R.id.panel_main);
            AppFixture.waitFor(() -> main.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, main.getVisibility());
        }
    }
}
