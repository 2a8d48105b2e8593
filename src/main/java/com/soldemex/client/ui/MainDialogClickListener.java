/*
 * Passes a dialog choice, along with the captured item list and activity, to
 * MainActivity.forwardLanguageDialogChoice.
 */
package com.soldemex.client.ui;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class MainDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final List items;

    public MainDialogClickListener(ArrayList arrayList, MainActivity mainActivity) {
        this.items = arrayList;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.forwardLanguageDialogChoice((ArrayList) this.items, this.activity, dialogInterface, i);
    }
}
