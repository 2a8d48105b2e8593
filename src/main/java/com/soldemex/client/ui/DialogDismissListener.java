/*
 * Routes a dialog's dismissal to one of three static handlers, chosen by the type code given at
 * construction, and passes the stored target, the store and the dismissed dialog.
 */
package com.soldemex.client.ui;

import android.content.DialogInterface;

import state.DialogHolder;
import storage.BypassStoreBase;
import bypass.BypassStore;

public final class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    /**
     * Its runtime class must match the type code: DialogHolder for 0, StoreDialog for 1,
     * SupportChatDialog for anything else. A mismatch only surfaces as a ClassCastException when
     * the dialog is dismissed.
     */
    public final Object target;
    public final BypassStoreBase store;
    public final int type;

    public DialogDismissListener(Object obj, BypassStore bypassStore, int i) {
        this.type = i;
        this.target = obj;
        this.store = bypassStore;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                BypassStore bypassStore = (BypassStore) this.store;
                CountryPickerDialog.onPickerDismiss((DialogHolder) this.target, bypassStore, dialogInterface);
                return;
            case 1:
                BypassStore bypassStore2 = (BypassStore) this.store;
                StoreDialog.onStoreDismiss((StoreDialog) this.target, bypassStore2, dialogInterface);
                return;
            default:
                BypassStore bypassStore3 = (BypassStore) this.store;
                SupportChatDialog.onChatDismiss((SupportChatDialog) this.target, bypassStore3, dialogInterface);
                return;
        }
    }
}
