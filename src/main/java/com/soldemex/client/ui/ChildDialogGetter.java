/*
 * Reads the picker dialog from the shared Ref.ObjectRef holder, giving null while none is stored.
 */
package com.soldemex.client.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import android.app.Dialog;

final class ChildDialogGetter extends Lambda implements Function0 {
    final Ref.ObjectRef childDialog;

    public ChildDialogGetter(Ref.ObjectRef childDialog) {
        super(0);
        this.childDialog = childDialog;
    }

    @Override
    public final Dialog invoke() {
        return (Dialog) this.childDialog.element;
    }
}
