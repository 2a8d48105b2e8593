/*
 * One listener class serves two dialogs, chosen by an int tag fixed at construction and checked on
 * every click.
 */
package com.soldemex.client.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that forwards to {@link AppBypassDialog} for kind 0 and to
 * {@link SupportChatDialog} otherwise.
 */
public final class DialogClickListener implements android.view.View.OnClickListener {

    /**
     * 0 routes clicks to AppBypassDialog; any other value, not only 1, routes them to
     * SupportChatDialog's close handler.
     */
    public final int kind;
    public final Dialog dialog;

    public DialogClickListener(android.app.Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed along unchanged to whichever handler the kind selects.
        switch (this.kind) {
            case 0:

                AppBypassDialog.onDialogClick(this.dialog, view);
                return;
            default:

                SupportChatDialog.onCloseClick(this.dialog, view);
                return;
        }
    }
}
