/*
 * Sends a dismissal to MainActivity.onDialogDismiss when the type is 0 and to
 * SettingsSheetDialog.onSheetDismiss for any other value, in both cases with the stored holder and
 * the dismissed dialog.
 */
package com.soldemex.client.ui;

import android.content.DialogInterface;

import state.DialogHolder;

public final class MainDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final DialogHolder dialogHolder;
    public final int type;

    public MainDismissListener(DialogHolder dialogHolder, int i) {
        this.type = i;
        this.dialogHolder = dialogHolder;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Any nonzero code, not only 1, takes the settings-sheet path.
        switch (this.type) {
            case 0:
                MainActivity.onDialogDismiss(this.dialogHolder, dialogInterface);
                return;
            default:
                SettingsSheetDialog.onSheetDismiss(this.dialogHolder, dialogInterface);
                return;
        }
    }
}
