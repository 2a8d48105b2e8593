package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import com.soldemex.client.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens on the unlock panel, with its texts from the app's string tables. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheUnlockPanel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_unlock).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.panel_main).getVisibility());
        assertEquals("Fast VPN", ((TextView) activity.findViewById(R.id.tv_app_title)).getText().toString());
    }
}
