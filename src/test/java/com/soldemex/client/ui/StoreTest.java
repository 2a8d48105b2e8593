/*
 * Runs the store sheet end to end against the fixture backend with a logged-in customer. Views
 * inside the dialog are located by the prefix of their text through the recursive find helper
 * rather than by id, and each backend-driven change is awaited with AppFixture.waitFor. The test
 * first submits a plan without a slip to get the slip error, then picks a payment method and a
 * slip through a faked content URI, submits, and checks the stored order. Next it removes a plan
 * from the backend catalogue to see a refusal. Finally it switches the stored language and reopens
 * the store to check the plan's local name.
 */
package com.soldemex.client.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.locale.LocaleConstants;
import com.soldemex.client.AppFixture;
import com.soldemex.client.R;
import java.io.ByteArrayInputStream;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The store lists the backend's plans, by local name in Burmese; an order sent with its slip waits for approval, unpaid, and an unknown plan is refused. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Depth-first, pre-order search of a view tree for the first TextView whose text starts with
     * the prefix: the view itself is tested before its children, and null is returned when nothing
     * matches. Buttons extend TextView, so they are found by their label too; SupportChatTest
     * reuses this helper.
     */
    static TextView find(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        // The instanceof check in the loop condition stops the cast from running on a leaf view,
        // so the loop ends at once for a leaf.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void orderWithSlipWaitsUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (AppFixture fixture = new AppFixture()) {
            fixture.loggedIn();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            String lang = fixture.store.getLanguage();

            activity.findViewById(R.id.btn_open_store).performClick();
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            AppFixture.waitFor(() -> find(sheet, "3 Months") != null);
            find(sheet, "3 Months").performClick();
            // Submitting before any slip is attached must show the bad-slip error.
            find(sheet, LocaleConstants.getLocalizedString(lang, "store_submit_now", fixture.store.getExtraLangs())).performClick();
            assertEquals(LocaleConstants.getLocalizedString(lang, "err_bad_slip", fixture.store.getExtraLangs()),
                    find(sheet, LocaleConstants.getLocalizedString(lang, "err_bad_slip", fixture.store.getExtraLangs())).getText().toString());

            find(sheet, "KBZPay").performClick();
            find(sheet, LocaleConstants.getLocalizedString(lang, "store_upload_slip", fixture.store.getExtraLangs())).performClick();
            Uri slip = Uri.parse("content://slips/1");
            // The shadow resolver returns these three bytes when the store opens the slip URI, and
            // the same bytes must reach the backend.
            shadowOf(app.getContentResolver()).registerInputStream(slip, new ByteArrayInputStream(new byte[] {1, 2, 3}));
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            // Handing the captured picker intent back with RESULT_OK and the URI completes the
            // pick as the system would.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(slip));
            String sent = LocaleConstants.getLocalizedString(lang, "store_upload_slip_sub", fixture.store.getExtraLangs());
            // The test waits for the store_upload_slip_sub text to appear before submitting again.
            AppFixture.waitFor(() -> find(sheet, sent) != null);
            find(sheet, LocaleConstants.getLocalizedString(lang, "store_submit_now", fixture.store.getExtraLangs())).performClick();
            // The order line reads the plan name, a colon, and the localised pending-approval
            // text.
            String pending = "3 Months: " + LocaleConstants.getLocalizedString(lang, "order_pending_approval", fixture.store.getExtraLangs());
            AppFixture.waitFor(() -> find(sheet, pending) != null);
            assertEquals(pending, find(sheet, pending).getText().toString());
            JSONObject order = fixture.backend.customers().get(0).orders.get(0);
            assertFalse(order.getBoolean("activated"));
            // The order must carry plan id 2 and payment method id 1, be unactivated, and have the
            // slip bytes kept on the backend under key 1.
            assertEquals(2, order.getLong("plan_id"));
            assertEquals(1, order.getLong("payment_method_id"));
            assertArrayEquals(new byte[] {1, 2, 3}, fixture.backend.customers().get(0).slips.get(1L));

            // A plan the catalogue no longer holds is refused.
            fixture.backend.plans.remove(1);
            // Resubmitting after the removal is expected to be answered with Unknown plan, with
            // the order count staying at one.
            find(sheet, LocaleConstants.getLocalizedString(lang, "store_submit_now", fixture.store.getExtraLangs())).performClick();
            AppFixture.waitFor(() -> find(sheet, "Unknown plan") != null);
            assertEquals(1, fixture.backend.customers().get(0).orders.size());

            // In Burmese a plan shows its local name, not its English one.
            fixture.backend.plans.getJSONObject(0).put("name", "\u1041 \u101c");
            fixture.store.prefs.edit().putString("lang", "my").apply();
            // The old sheet is dismissed before the store is opened again, so the new sheet is the
            // one read below.
            ShadowDialog.getLatestDialog().dismiss();
            activity.findViewById(R.id.btn_open_store).performClick();
            View burmese = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            AppFixture.waitFor(() -> find(burmese, "\u1041 \u101c") != null);
            assertNotNull(find(burmese, "\u1041 \u101c"));
        }
    }
}
