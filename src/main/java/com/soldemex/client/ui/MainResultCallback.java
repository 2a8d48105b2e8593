/*
 * Handles six kinds of activity result from one class: the type code picks the MainActivity
 * handler and the type the untyped result is cast to.
 */
package com.soldemex.client.ui;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class MainResultCallback implements ActivityResultCallback {
    public final MainActivity activity;
    public final int type;

    public MainResultCallback(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Codes 0 and 4 expect an ActivityResult, 1 and 2 a Uri, and 3 and any other code a
        // Boolean. Registering this callback where the delivered result has a different type
        // throws ClassCastException on delivery.
        switch (this.type) {
            case 0:
                MainActivity.handleQrResult(this.activity, (ActivityResult) obj);
                return;
            case 1:
                MainActivity.forwardSlipPickerResult(this.activity, (Uri) obj);
                return;
            case 2:
                MainActivity.onSupportPhotoPicked(this.activity, (Uri) obj);
                return;
            case 3:
                MainActivity.forwardCameraPermResult(this.activity, (Boolean) obj);
                return;
            case 4:
                MainActivity.forwardVpnPermResult(this.activity, (ActivityResult) obj);
                return;
            default:
                MainActivity.forwardNotifPermResult(this.activity, (Boolean) obj);
                return;
        }
    }
}
