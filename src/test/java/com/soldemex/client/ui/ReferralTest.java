/*
 * Covers the referral hub dialog and the referral parts of the main screen against the fixture
 * backend. The first test adds two customers, one marked as referred by the logged-in customer,
 * and opens the hub from its entry card. It then checks the code, history and stats, the share
 * intent, a refused self-redeem, and an accepted friend's code. The second test builds the main
 * activity signed out to see the welcome offer. It then sets an unseen bonus on the backend
 * customer, signs in, closes the bonus banner, and waits until the backend records the bonus as
 * seen.
 */
package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.locale.LocaleConstants;
import com.soldemex.client.AppFixture;
import com.soldemex.client.R;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The referral hub shows the customer's code, refuses their own code, shares the invite and redeems a friend's; the
 * welcome card shows the invite offer, and the bonus banner is marked seen when closed.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {
    @Test
    public void redeemsAFriendsCode() throws Exception {
        try (AppFixture fixture = new AppFixture()) {
            fixture.backend.addCustomer("friend", "WXYZ-WXYZ-WXYZ", "friend-secret");
            // Pointing buddy's referredBy at the first customer gives the logged-in customer
            // exactly one invited friend, which both the history list and the invited counter must
            // show.
            fixture.backend.addCustomer("buddy", "QRST-QRST-QRST", "buddy-secret").referredBy = fixture.backend.customers().get(0);
            fixture.loggedIn();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            String lang = fixture.store.getLanguage();

            activity.findViewById(R.id.card_referral_entry).performClick();
            // The hub is a dialog, so its views are found from the latest dialog's decor view
            // rather than from the activity.
            View hub = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            TextView code = hub.findViewById(R.id.tvCodeValue);
            // The code arrives from the backend after the dialog opens, hence the wait.
            AppFixture.waitFor(() -> code.getText().toString().contains("INVDEMO"));
            assertTrue(code.getText().toString().contains("INVDEMO"));
            // A buddy redeemed this code: one friend invited, one row in the history.
            ViewGroup history = hub.findViewById(R.id.refHistoryList);
            AppFixture.waitFor(() -> history.getChildCount() == 1);
            assertEquals(1, history.getChildCount());
            assertEquals("1", ((TextView) hub.findViewById(R.id.tvStatInvitedVal)).getText().toString());
            // The share click starts a chooser; the wrapped send intent's text must carry the
            // customer's code.
            hub.findViewById(R.id.btnShareReferral).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("INVDEMO"));

            EditText input = hub.findViewById(R.id.inputRedeemCode);
            TextView warning = hub.findViewById(R.id.tvRefMsg);
            // Entering the customer's own code must produce the self-referral warning.
            input.setText("INVDEMO");
            hub.findViewById(R.id.btnRedeemCode).performClick();
            AppFixture.waitFor(() -> warning.getVisibility() == View.VISIBLE);
            assertEquals(LocaleConstants.getLocalizedString(lang, "ref_err_self", fixture.store.getExtraLangs()),
                    warning.getText().toString());

            input.setText("INVFRIEND");
            hub.findViewById(R.id.btnRedeemCode).performClick();
            // Success is awaited on two signals: the backend storing the first customer's
            // referrer, and a toast appearing.
            AppFixture.waitFor(() -> fixture.backend.customers().get(0).referredBy != null && ShadowToast.getLatestToast() != null);
            // The success string is formatted with the placeholder pairs gb=5 and days=1.
            assertEquals(LocaleConstants.getLocalizedString(lang, "ref_redeem_ok", fixture.store.getExtraLangs(),
                    new Pair("gb", "5"), new Pair("days", "1")), ShadowToast.getTextOfLatestToast());
            // After a successful redeem, the redeem input is expected to be no longer shown.
            AppFixture.waitFor(() -> !input.isShown());
            assertFalse(input.isShown());
        }
    }

    @Test
    public void welcomeCardAndBonusBanner() throws Exception {
        try (AppFixture fixture = new AppFixture()) {
            // Built without loggedIn, the activity should show the welcome card. Its bonus text
            // joins the GB amount, a bar, the day count and the localised days unit, as in 15 GB |
            // 3 followed by the unit.
            MainActivity welcome = Robolectric.buildActivity(MainActivity.class).setup().get();
            View card = welcome.findViewById(R.id.box_welcome_invite);
            AppFixture.waitFor(() -> card.getVisibility() == View.VISIBLE);
            assertEquals("15 GB | 3 " + LocaleConstants.getLocalizedString(fixture.store.getLanguage(), "unit_days",
                    fixture.store.getExtraLangs()), ((TextView) welcome.findViewById(R.id.tv_cmp_bonus_val)).getText().toString());

            // Setting unseenBonusGb before login makes the bonus banner visible as soon as the
            // main screen is built.
            fixture.backend.customers().get(0).unseenBonusGb = 5;
            fixture.loggedIn();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View banner = activity.findViewById(R.id.box_bonus_banner);
            assertEquals(View.VISIBLE, banner.getVisibility());
            // Closing the banner hides it at once, while the backend's reset of unseenBonusGb to 0
            // arrives later, so that reset is polled.
            activity.findViewById(R.id.btn_close_bonus_banner).performClick();
            assertEquals(View.GONE, banner.getVisibility());
            AppFixture.waitFor(() -> fixture.backend.customers().get(0).unseenBonusGb == 0);
            assertEquals(0, fixture.backend.customers().get(0).unseenBonusGb);
        }
    }
}
