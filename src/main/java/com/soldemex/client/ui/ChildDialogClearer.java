/*
 * Empties the shared a2.n_2 holder so later getter calls see null; it returns kotlin.Unit.INSTANCE.
 */
package com.soldemex.client.ui;

final class ChildDialogClearer extends a2.i_2 implements Z1.a_2 {
    final a2.n_2 childDialog;

    public ChildDialogClearer(a2.n_2 childDialog) {
        super(0);
        this.childDialog = childDialog;
    }

    @Override
    public Object invoke() {
        this.childDialog.a = null;
        return kotlin.Unit.INSTANCE;
    }
}
