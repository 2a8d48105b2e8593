/*
 * One Robolectric test reads the app name, asks the package manager for the launch intent and
 * resolves a VIEW intent for each link scheme, expecting MainActivity every time.
 */
package com.soldemex.client;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest that aapt reads is the one Robolectric loads: launcher and deep links resolve. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    @Test
    public void launcherAndDeepLinksResolveToMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("SoldeMex", app.getString(R.string.app_name));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.soldemex.client.ui.MainActivity", launch.getComponent().getClassName());
        for (String link : new String[] {"vpapk://v1/abc", "vptransfer://v1/abc"}) {
            // BROWSABLE is added as a link opened from a browser carries it. If no filter matched,
            // resolveActivity would return null and the assertion would fail on a null pointer.
            ResolveInfo info = app.getPackageManager().resolveActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE), 0);
            assertEquals("com.soldemex.client.ui.MainActivity", info.activityInfo.name);
        }
    }
}
