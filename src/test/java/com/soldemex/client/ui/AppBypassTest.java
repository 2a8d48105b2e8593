/*
 * Installs a test package into the shadow PackageManager, logs in, and opens settings and then the
 * bypass picker. It ticks that package's row and saves, then checks that the store holds exactly
 * that one package.
 */
package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import app.vpn.BypassAppEntry;
import com.soldemex.client.AppFixture;
import com.soldemex.client.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bypass list shows the installed apps; a ticked app is saved for the tunnel to leave out. */
@RunWith(RobolectricTestRunner.class)
public class AppBypassTest {
    @Test
    public void tickedAppIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.applicationInfo = new ApplicationInfo();
        browser.applicationInfo.packageName = browser.packageName;
        // The package is installed before the activity starts, so it is present when the picker
        // loads its list.
        shadowOf(app.getPackageManager()).installPackage(browser);
        try (AppFixture fixture = new AppFixture()) {
            fixture.loggedIn();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.btn_settings).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.settings_row_bypass).performClick();

            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ListView apps = picker.findViewById(R.id.appsList);
            // The list is filled after the dialog opens, so the test waits for a non-empty
            // adapter.
            AppFixture.waitFor(() -> apps.getAdapter() != null && apps.getAdapter().getCount() > 0);
            int row = 0;
            // Scans from the top for the installed package's row; its position depends on the
            // other apps listed.
            while (!((BypassAppEntry) apps.getAdapter().getItem(row)).packageName.equals("org.example.browser")) {
                row++;
            }
            shadowOf(apps).performItemClick(row);
            // Nothing is asserted until Save, whose write is what getBypassApps then reads.
            picker.findViewById(R.id.btnSave).performClick();
            assertTrue(fixture.store.getBypassApps().contains("org.example.browser"));
            // A count of one shows that no other app was ticked by default.
            assertEquals(1, fixture.store.getBypassApps().size());
        }
    }
}
