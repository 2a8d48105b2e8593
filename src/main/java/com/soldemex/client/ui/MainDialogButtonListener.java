/*
 * When a button of the dialog is pressed, carries the device-limit details, the pending request,
 * the activity and a string into MainActivity.onReplaceDeviceDialogAction.
 */
package com.soldemex.client.ui;

import app.model.DeviceLimitInfo;

import state.PendingRequest;

import android.content.DialogInterface;

public final class MainDialogButtonListener implements android.content.DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String value;
    public final DeviceLimitInfo limitInfo;
    public final PendingRequest request;

    public MainDialogButtonListener(DeviceLimitInfo deviceLimitInfo, PendingRequest pendingRequest, MainActivity mainActivity, String str) {
        this.limitInfo = deviceLimitInfo;
        this.request = pendingRequest;
        this.activity = mainActivity;
        this.value = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.onReplaceDeviceDialogAction(this.limitInfo, this.request, this.activity, this.value, dialogInterface, i);
    }
}
