package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import app.locale.LocaleConstants;
import com.soldemex.client.R;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scanner screen shows its hint over the camera view; Close returns without a code. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
    @Test
    public void closeReturnsWithoutACode() {
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class).setup().get();
        assertEquals(LocaleConstants.getLocalizedString("en", "scan_hint", Collections.emptyList()),
                ((TextView) scanner.findViewById(R.id.scanHint)).getText().toString());
        scanner.findViewById(R.id.closeBtn).performClick();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }
}
