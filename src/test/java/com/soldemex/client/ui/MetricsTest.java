package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;
import com.soldemex.client.AppFixture;
import com.soldemex.client.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen shows the account's data and time left, and the flag of the line in use. */
@RunWith(RobolectricTestRunner.class)
public class MetricsTest {
    @Test
    public void showsRemainingDataTimeAndFlag() throws Exception {
        try (AppFixture fixture = new AppFixture()) {
            fixture.backend.addServer(1, "DE-1", "DE", 443);
            fixture.loggedIn();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals("50", ((TextView) activity.findViewById(R.id.tv_customer_data_num)).getText().toString());
            assertEquals("30", ((TextView) activity.findViewById(R.id.tv_customer_time_num)).getText().toString());
            // No line is chosen, so the pill shows auto with the globe.
            assertEquals(R.drawable.flag_globe, shadowOf(((ImageView) activity.findViewById(R.id.iv_country_pill_flag))
                    .getDrawable()).getCreatedFromResId());
        }
    }
}
