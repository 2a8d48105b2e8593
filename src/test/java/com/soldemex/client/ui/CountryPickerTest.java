/*
 * Adds DE and FR servers, logs in, opens the country picker from the pill and taps a row. It then
 * checks the store's selection and the pill text.
 */
package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.vpn2.ServerSelectionKt;
import com.soldemex.client.AppFixture;
import com.soldemex.client.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The picker lists the backend's countries after the auto row; a pick is kept and shown on the pill. */
@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {
    @Test
    public void pickedCountryIsKeptAndShown() throws Exception {
        try (AppFixture fixture = new AppFixture()) {
            fixture.backend.addServer(1, "DE-1", "DE", 443);
            fixture.backend.addServer(2, "FR-1", "FR", 443);
            fixture.loggedIn();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            activity.findViewById(R.id.card_country_pill).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            LinearLayout list = picker.findViewById(R.id.pickerList);
            // Three rows: the auto row first, then DE and FR, so child 2 is FR.
            assertEquals(3, list.getChildCount());
            list.getChildAt(2).performClick();

            assertEquals("FR", fixture.store.getSelectedCountry());
            // The pill shows the country's name in the store's language, not its code.
            assertEquals(ServerSelectionKt.getCountryName("FR", fixture.store.getLanguage()),
                    ((TextView) activity.findViewById(R.id.tv_country_pill_title)).getText().toString());
        }
    }
}
