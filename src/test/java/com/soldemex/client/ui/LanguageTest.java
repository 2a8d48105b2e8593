/*
 * Drives the language picker on the main activity under Robolectric: it reads a label's default
 * text, picks Russian from the latest alert dialog, and checks the label against the locale
 * table's string for the same key. It then builds a fresh activity to see the choice persist, and
 * picks Persian there to check the right-to-left layout direction. The picker rows are located by
 * scanning the list from LocaleConstants.getAvailableLanguages with no extra languages, so the
 * test relies on the dialog listing languages in that same order.
 */
package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import app.locale.LanguageOption;
import app.locale.LocaleConstants;
import com.soldemex.client.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Picking a language re-texts the screen, and the choice is kept for the next start; a right-to-left one mirrors it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @Test
    public void pickedLanguageRetextsAndIsKept() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView label = activity.findViewById(R.id.tv_have_account_label);
        String english = label.getText().toString();
        activity.findViewById(R.id.btn_language).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // An empty extra-language list gives the base set; its indices must line up with the
        // dialog's rows for clickOnItem to hit the intended language.
        List<LanguageOption> options = LocaleConstants.getAvailableLanguages(java.util.Collections.emptyList());
        int russian = 0;
        // Advances until the entry with code "ru" is found; if the list lacks it, get throws
        // IndexOutOfBoundsException and the test fails.
        while (!options.get(russian).code.equals("ru")) {
            russian++;
        }
        shadowOf(picker).clickOnItem(russian);
        String expected = LocaleConstants.getLocalizedString("ru", "welcome_have_account", java.util.Collections.emptyList());
        assertNotEquals(english, label.getText().toString());
        assertEquals(expected, label.getText().toString());

        // A second activity build has to read the stored choice, so its label should already show
        // the Russian text without the picker being touched.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(expected, ((TextView) restarted.findViewById(R.id.tv_have_account_label)).getText().toString());

        // A right-to-left language mirrors the screen.
        restarted.findViewById(R.id.btn_language).performClick();
        int persian = 0;
        // Same linear search as above, this time for code "fa".
        while (!options.get(persian).code.equals("fa")) {
            persian++;
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(persian);
        // The label's resolved layout direction is expected to switch to right-to-left once
        // Persian is picked.
        assertEquals(View.LAYOUT_DIRECTION_RTL, restarted.findViewById(R.id.tv_have_account_label).getLayoutDirection());
    }
}
