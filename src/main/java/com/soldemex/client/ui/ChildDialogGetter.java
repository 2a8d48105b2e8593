/*
 * Reads the picker dialog from the shared a2.n_2 holder, giving null while none is stored.
 */
package com.soldemex.client.ui;

import android.app.Dialog;

final class ChildDialogGetter extends a2.i_2 implements Z1.a_2 {
    final a2.n_2 childDialog;

    public ChildDialogGetter(a2.n_2 childDialog) {
        super(0);
        this.childDialog = childDialog;
    }

    @Override
    public final Dialog invoke() {
        return (Dialog) this.childDialog.a;
    }
}
