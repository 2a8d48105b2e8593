/*
 * Empties the shared Ref.ObjectRef holder so later getter calls see null; it returns kotlin.Unit.INSTANCE.
 */
package com.soldemex.client.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class ChildDialogClearer extends Lambda implements Function0 {
    final Ref.ObjectRef childDialog;

    public ChildDialogClearer(Ref.ObjectRef childDialog) {
        super(0);
        this.childDialog = childDialog;
    }

    @Override
    public Object invoke() {
        this.childDialog.element = null;
        return kotlin.Unit.INSTANCE;
    }
}
