/*
 * Runs a full-screen camera preview that looks for a code and returns its text to the calling
 * activity. Surface callbacks open and configure the camera in startCamera, and onPause or surface
 * destruction release it in stopCamera. Each preview frame reaches onPreviewFrame, which throttles
 * frames and hands one at a time to a background thread. That thread crops the frame and passes it
 * to the shared reader. The first non-empty trimmed text is posted back to the UI thread and
 * returned as EXTRA_QR_TEXT with RESULT_OK, while the close button or a camera setup failure
 * finishes with RESULT_CANCELED instead.
 */
package com.soldemex.client.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.soldemex.client.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import app.locale.LocaleConstants;
import app.vpn.VpnStore;

public final class QrScanActivity extends androidx.appcompat.app.AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final Companion Companion = new Companion();
    public static final String EXTRA_QR_TEXT = "qr_text";
    /**
     * Set once by the worker thread that first gets non-empty text, after which onPreviewFrame
     * drops every frame and no second result can be posted.
     */
    private final AtomicBoolean found = new AtomicBoolean(false);
    /**
     * Time the last frame was handed to a worker; it starts at 0, so the first frame always passes
     * the 180 ms check.
     */
    private long lastDecodeMs;
    /**
     * Preview size read back after setParameters; both stay 0 until a camera starts, and
     * onPreviewFrame skips frames while either is 0.
     */
    private int previewHeight;
    private int previewWidth;
    /**
     * Shared by every worker thread; the decoding flag keeps at most one thread using it at a
     * time.
     */
    private final com.google.zxing.MultiFormatReader reader;

    private Camera camera;
    private SurfaceView surfaceView;

    /**
     * True while a worker thread runs; the worker's finally block clears it, so a failed attempt
     * does not stop scanning.
     */
    private final AtomicBoolean decoding = new AtomicBoolean(false);

    public QrScanActivity() {
        com.google.zxing.MultiFormatReader qrReader = new com.google.zxing.MultiFormatReader();
        // The hints restrict the reader to the QR_CODE format and set TRY_HARDER.
        qrReader.setHints(MapsKt.mapOf(
                new Pair(com.google.zxing.DecodeHintType.POSSIBLE_FORMATS, CollectionsKt.listOf(com.google.zxing.BarcodeFormat.QR_CODE)),
                new Pair(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE)
        ));
        reader = qrReader;
    }

    private static final void deliverResult(QrScanActivity qrScanActivity, String str) {
        // This runs on the UI thread through runOnUiThread.
        qrScanActivity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_QR_TEXT, str));
        qrScanActivity.finish();
    }

    private static final void cancelScan(QrScanActivity qrScanActivity, View view) {
        // The caller gets no extra.
        qrScanActivity.setResult(RESULT_CANCELED);
        qrScanActivity.finish();
    }

    /**
     * Camera.open returns null when there is no back-facing camera; this then returns with camera
     * still null, so a later surfaceChanged tries again. Any throwable during setup cancels and
     * finishes the activity.
     */
    private final void startCamera(SurfaceHolder surfaceHolder) {
        Throwable failure = null;
        try {
            Camera camera = Camera.open();
            if (camera == null) {
                return;
            }
            this.camera = camera;
            // Rotates only the on-screen preview for portrait; the frame dimensions used for
            // cropping are the camera's own.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes != null) {
                // Prefers continuous autofocus, falls back to auto, and otherwise keeps the
                // default mode.
                if (supportedFocusModes.contains("continuous-picture")) {
                    parameters.setFocusMode("continuous-picture");
                } else if (supportedFocusModes.contains("auto")) {
                    parameters.setFocusMode("auto");
                }
            }
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            Camera.Size size = null;
            if (supportedPreviewSizes != null) {
                // keep sizes between 640x480 and 1920x1080, then pick the width closest to 1280
                ArrayList candidates = new ArrayList();
                for (Object obj : supportedPreviewSizes) {
                    Camera.Size candidate = (Camera.Size) obj;
                    if (candidate.width >= 640 && candidate.width < 1921 && candidate.height >= 480 && candidate.height < 1081) {
                        candidates.add(obj);
                    }
                }
                Iterator iterator = candidates.iterator();
                if (iterator.hasNext()) {
                    Object best = iterator.next();
                    // Ties keep the earlier size because the comparison is strict. Example: from
                    // 1920x1080, 1280x720, 640x480 and 320x240, the last is filtered out,
                    // distances are 640, 0 and 640, so 1280x720 wins.
                    if (iterator.hasNext()) {
                        int bestDistance = Math.abs(((Camera.Size) best).width - 1280);
                        do {
                            Object next = iterator.next();
                            int distance = Math.abs(((Camera.Size) next).width - 1280);
                            if (bestDistance > distance) {
                                best = next;
                                bestDistance = distance;
                            }
                        } while (iterator.hasNext());
                    }
                    size = (Camera.Size) best;
                } else {
                    size = null;
                }
            }
            // With no size in range the camera keeps its default preview size.
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            camera.setParameters(parameters);
            // Reads back the size actually applied, since the worker crops using these dimensions.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            this.previewWidth = previewSize != null ? previewSize.width : 0;
            this.previewHeight = previewSize != null ? previewSize.height : 0;
            camera.setPreviewDisplay(surfaceHolder);
            // Registered before startPreview, so the first frame already reaches onPreviewFrame.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Throwable th) {
            failure = th;
        }
        if (failure != null) {
            setResult(0);
            finish();
        }
    }

    /**
     * The field is cleared first, so repeated calls from onPause and surfaceDestroyed do nothing.
     * The callback is removed before release, so no frames arrive for a released camera.
     */
    private final void stopCamera() {
        Camera camera = this.camera;
        if (camera == null) {
            return;
        }
        this.camera = null;
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        } catch (Throwable th) {
            // errors while releasing the camera are ignored
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_qr_scan);
        VpnStore vpnStore = new VpnStore(this);
        String language = vpnStore.getLanguage();
        List extraLangs = vpnStore.getExtraLangs();
        // 1 and 0 are View.LAYOUT_DIRECTION_RTL and LAYOUT_DIRECTION_LTR, chosen from the stored
        // language.
        getWindow().getDecorView().setLayoutDirection(LocaleConstants.isRightToLeft(language) ? 1 : 0);
        ((TextView) findViewById(R.id.scanHint)).setText(LocaleConstants.getLocalizedString(language, "scan_hint", extraLangs));
        MaterialButton materialButton = (MaterialButton) findViewById(R.id.closeBtn);
        materialButton.setText(LocaleConstants.getLocalizedString(language, "close", extraLangs));
        materialButton.setOnClickListener(view -> cancelScan(this, view));
        View findViewById = findViewById(R.id.surfaceView);
        SurfaceView surfaceView = (SurfaceView) findViewById;
        this.surfaceView = surfaceView;
        // The camera starts only once the surface exists, through the surface callbacks.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null || camera == null || this.found.get()) {
            return;
        }
        int width = this.previewWidth;
        int height = this.previewHeight;
        if (width > 0 && height > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            // decode at most one frame every 180 ms and never two at once
            if (currentTimeMillis - this.lastDecodeMs < 180 || !this.decoding.compareAndSet(false, true)) {
                return;
            }
            this.lastDecodeMs = currentTimeMillis;
            QrScanActivity activity = this;
            new Thread(() -> decodeFrame(width, height, data, activity)).start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Starts only when no camera is open, for example after surfaceCreated's attempt left
        // camera null.
        if (this.camera == null) {
            startCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        startCamera(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        stopCamera();
    }

    /**
     * Runs on its own thread for each accepted frame, with the frame size captured when it was
     * accepted.
     */
    private static final void decodeFrame(int width, int height, byte[] data, QrScanActivity qrScanActivity) {
        try {
            // centered square crop of 80% of the shorter side
            int cropSize = (int) (Math.min(width, height) * 0.8f);
            int left = (width - cropSize) / 2;
            if (left < 0) {
                left = 0;
            }
            int top = (height - cropSize) / 2;
            if (top < 0) {
                top = 0;
            }
            com.google.zxing.PlanarYUVLuminanceSource source = new com.google.zxing.PlanarYUVLuminanceSource(data, width, height, left, top, cropSize, cropSize, false);
            com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
            com.google.zxing.MultiFormatReader reader = qrScanActivity.reader;
            String trimmed = null;
            com.google.zxing.Result scanResult = reader.decodeWithState(bitmap);
            if (scanResult != null && scanResult.getText() != null) {
                trimmed = StringsKt.trim(scanResult.getText()).toString();
            }
            String text = trimmed != null ? trimmed : "";
            // Without a result, or with only whitespace, the attempt ends; compareAndSet lets only
            // the first successful worker post a result.
            if (text.length() > 0 && qrScanActivity.found.compareAndSet(false, true)) {
                qrScanActivity.runOnUiThread(() -> deliverResult(qrScanActivity, text));
            }
        } catch (Exception e) {
        } finally {
            // Runs on every path, even when decoding throws, so decoding is always cleared and the next
            // frame can start a worker.
            qrScanActivity.reader.reset();
            qrScanActivity.decoding.set(false);
        }
    }

    /**
     * Has no members; EXTRA_QR_TEXT sits on the outer class.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
