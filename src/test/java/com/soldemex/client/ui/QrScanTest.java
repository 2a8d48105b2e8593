/*
 * Checks the QR scanner activity in two ways: Close must finish it with RESULT_CANCELED, and a
 * scanned unlock link must travel from the scanner back to the main activity and log it in. The
 * second test captures the intent the main activity launches, starts the scanner with it, and
 * reads the scanner's private camera and preview size by reflection. It then feeds the scanner one
 * synthetic NV21 frame holding a generated QR code. The scanner's result intent is handed back to
 * the main activity through receiveResult, and the test waits for the main panel.
 */
package com.soldemex.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import app.locale.LocaleConstants;
import com.soldemex.client.AppFixture;
import com.soldemex.client.R;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

/** The scanner reads a QR code in the camera's frame and the unlock link in it unlocks the app; Close returns without a code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest {
    /** A preview frame (NV21) of the camera's size with the code's black and white modules in its middle. */
    private static byte[] frameOf(Bitmap qr, int width, int height) {
        // NV21 is a full-resolution luma plane followed by a half-size interleaved chroma plane,
        // so the buffer is width*height*3/2 bytes; for 640x480 that is 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        // Only the luma plane is set to white; the chroma bytes are left at zero.
        java.util.Arrays.fill(frame, 0, width * height, (byte) 255);
        // Integer centring: a 360-pixel code in a 640x480 frame starts at column 140 and row 60.
        int left = (width - qr.getWidth()) / 2;
        int top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                // Thresholds the pixel's low byte, its blue channel, at 128, writing either pure
                // black or pure white luma.
                frame[(top + y) * width + left + x] = (byte) ((qr.getPixel(x, y) & 0xff) > 128 ? 255 : 0);
            }
        }
        return frame;
    }

    /** The scanner's camera and the preview size it chose. */
    private static Object field(QrScanActivity scanner, String name) throws Exception {
        // A renamed field makes getDeclaredField throw NoSuchFieldException, which fails the test.
        java.lang.reflect.Field field = QrScanActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(scanner);
    }

    @Test
    public void closeReturnsWithoutACode() {
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class).setup().get();
        assertEquals(LocaleConstants.getLocalizedString("en", "scan_hint", Collections.emptyList()),
                ((TextView) scanner.findViewById(R.id.scanHint)).getText().toString());
        scanner.findViewById(R.id.closeBtn).performClick();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }

    @Test
    public void scannedLinkUnlocks() throws Exception {
        try (AppFixture fixture = new AppFixture()) {
            // Camera permission is granted before the main activity is built, so the scan click
            // can start the scanner for a result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.btn_scan_qr).performClick();
            ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();

            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            // Registers a back-facing camera at index 0 in Robolectric's camera shadow before the
            // scanner is built, so there is a camera for it to open.
            ShadowCamera.addCameraInfo(0, back);
            QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class, scan.intent).setup().get();
            // If setup did not open the camera, the surface callback is invoked by hand with the
            // view's holder so that the camera and preview size get set.
            if (field(scanner, "camera") == null) {
                scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.surfaceView)).getHolder());
            }
            int width = (Integer) field(scanner, "previewWidth");
            int height = (Integer) field(scanner, "previewHeight");
            // AppFixture.seal builds the link from a JSON body whose only route points at the
            // fixture backend, so unlocking talks to the test server.
            String link = AppFixture.seal("{\"v\":1,\"lid\":1,\"mkt\":\"mm\",\"sec\":\"demo-secret\",\"routes\":[{\"url\":\""
                    + fixture.backend.url() + "\",\"priority\":1}]}");
            // The scanner reads at most one frame each 180 ms of the clock, which starts near zero here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The code's side is three quarters of the shorter preview side, e.g. 360 pixels for a
            // 640x480 preview, which leaves a white margin around it.
            scanner.onPreviewFrame(frameOf(QrBitmap.INSTANCE.generate(link, Math.min(width, height) * 3 / 4), width, height),
                    (Camera) field(scanner, "camera"));
            AppFixture.waitFor(scanner::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

            // Passing the scanner's result intent back under the captured request completes the
            // round trip the system would normally perform.
            shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
            View panel = main.findViewById(R.id.panel_main);
            AppFixture.waitFor(() -> panel.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, panel.getVisibility());
        }
    }
}
