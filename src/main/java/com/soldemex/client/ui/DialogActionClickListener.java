/*
 * Dispatches three click actions on the referral and store dialogs through four untyped slots and
 * a type code that fixes how each slot is cast.
 */
package com.soldemex.client.ui;

import app.model.AppPaymentMethod;

import state.DialogHolder;
import app.vpn.VpnStore;
import core.Translator;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public final class DialogActionClickListener implements android.view.View.OnClickListener {
    /**
     * Slot order by type: 0 is holder, VPN store, translator, context; 1 is button, store dialog,
     * payment method, bitmap; any other is store dialog, payment method, button, list.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int type;

    public DialogActionClickListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Object obj = this.third;
                Context context = (Context) this.fourth;
                ReferralHubDialog.onRewardClick((DialogHolder) this.first, (VpnStore) this.second, (Translator) obj, context, view);
                return;
            case 1:
                Object obj2 = this.third;
                Bitmap bitmap = (Bitmap) this.fourth;
                StoreDialog.onPaymentQrClick((MaterialButton) this.first, (StoreDialog) this.second, (AppPaymentMethod) obj2, bitmap, view);
                return;
            // The StoreDialog sits in the first slot here but in the second for type 1, so the
            // slot order for these two types is not interchangeable.
            default:
                Object obj3 = this.third;
                ArrayList arrayList = (ArrayList) this.fourth;
                StoreDialog.onPaymentMethodClick((StoreDialog) this.first, (AppPaymentMethod) this.second, (MaterialButton) obj3, arrayList, view);
                return;
        }
    }
}
