/*
 * A runnable test rather than a check. It builds the backend with a demo account and DE and FR
 * servers, writes the app's settings, fetches routes and starts MainActivity. It then prints the
 * texts of visible views and draws the window to a PNG. Native graphics mode is what lets the
 * Canvas produce real pixels.
 */
package com.soldemex.client;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.vpn.VpnStore;
import app.vpn.config.ConfigUtils;
import backend.BackendReplacement;
import com.soldemex.client.ui.MainActivity;
import java.io.FileOutputStream;
import java.security.KeyPair;
import java.util.Base64;
import net.i2p.crypto.eddsa.EdDSAPublicKey;
import net.i2p.crypto.eddsa.KeyPairGenerator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the backend replacement on loopback, points the app's routes
 * setting at it, launches the real MainActivity, prints the texts on screen and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Depth-first walk of the view tree. A view that is not VISIBLE is skipped together with all
     * its children, and empty texts are not printed. Buttons are TextViews, so their labels are
     * printed too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        KeyPair pair = new KeyPairGenerator().generateKeyPair();
        BackendReplacement backend = new BackendReplacement(pair.getPrivate());
        backend.addCustomer("demo", "ABCD-EFGH-JKMN", "demo-secret");
        backend.addServer(1, "DE-1", "DE", 443);
        backend.addServer(2, "FR-1", "FR", 443);
        VpnStore store = new VpnStore(RuntimeEnvironment.getApplication());
        store.prefs.edit().putString("routes_manifest_url", backend.url() + "/routes.json")
                .putString("probe_urls", backend.url() + "/generate_204").putString("probe_host", "127.0.0.1")
                .putString("routes_pubkey", Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(((EdDSAPublicKey) pair.getPublic()).getAbyte())).apply();
        // As on a phone that has reached the manifest once: its routes are kept.
        ConfigUtils.fetchRoutes(RuntimeEnvironment.getApplication(), store, "mm");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            System.out.println("Backend replacement: " + backend.url() + " (recovery code ABCD-EFGH-JKMN)");
            System.out.println("MainActivity shows:");
            print(root);
            // Exact 1080 by 1920 specs, then layout at the same bounds, so the drawing fills the
            // bitmap made below at that size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // Pass -Dscreenshot=path to write elsewhere; the default path is relative to the
            // working directory.
            String file = System.getProperty("screenshot", "target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        } finally {
            // Stops the loopback backend even when setup, drawing or the file write throws.
            backend.stop();
        }
    }
}
