/*
 * Dispatches one of five button clicks to a static handler in MainActivity, ReferralHubDialog,
 * StoreDialog or SupportChatDialog, using a type code and two untyped slots whose casts depend on
 * that code.
 */
package com.soldemex.client.ui;

import app.model.AppPlan;
import app.model.SupportFaqItem;
import app.model.SupportMessage;

import state.DialogHolder;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public final class DialogButtonClickListener implements android.view.View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int type;

    /**
     * The type code is the middle argument, between the two slots.
     */
    public DialogButtonClickListener(Object obj, int i, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity.onDialogButtonClick((DialogHolder) this.first, (MainActivity) this.second, view);
                return;
            case 1:
                ReferralHubDialog.onCopyClick((Context) this.first, (EditText) this.second, view);
                return;
            case 2:
                StoreDialog.onPlanClick((StoreDialog) this.first, (AppPlan) this.second, view);
                return;
            // Code 3 and every code outside 0 to 3 both expect a SupportChatDialog in the first
            // slot; only the second slot differs, a message versus a FAQ item.
            case 3:
                SupportChatDialog.onMessageClick((SupportChatDialog) this.first, (SupportMessage) this.second, view);
                return;
            default:
                SupportChatDialog.onFaqClick((SupportChatDialog) this.first, (SupportFaqItem) this.second, view);
                return;
        }
    }
}
