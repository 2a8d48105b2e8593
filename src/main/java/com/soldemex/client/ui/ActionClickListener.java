/*
 * Multiplexes four click handlers over three untyped slots, with the type code deciding both which
 * static handler runs and how each slot is cast.
 */
package com.soldemex.client.ui;

import core.ResultHandler;
import core.Translator;
import sheet.BottomSheetDialog;
import state.DialogHolder;
import alert.AppDialog;

import android.content.Context;
import android.view.View;

public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Slot meanings by type, in first, second, third order: 0 is sheet, result handler, string; 1
     * is context, translator, string; 2 is holder, activity, dialog; any other is holder, context,
     * translator.
     */
    public final Object first;
    public final Object third;
    public final int type;
    public final Object second;

    public ActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Object obj = this.second;
                CountryPickerDialog.onOptionClick((BottomSheetDialog) this.first, (ResultHandler) obj, (String) this.third, view);
                return;
            case 1:
                String str = (String) this.third;
                Translator translator = (Translator) this.second;
                KeyCardDialog.onKeyClick((Context) this.first, str, translator, view);
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) this.second;
                MainActivity.onDialogActionClick((DialogHolder) this.first, mainActivity, (AppDialog) this.third, view);
                return;
            default:
                android.content.Context context = (Context) this.second;
                Translator translator2 = (Translator) this.third;
                ReferralHubDialog.onInviteClick((DialogHolder) this.first, context, translator2, view);
                return;
        }
    }

    /**
     * Fixed to type 1; the string lands in third and the translator in second, so the equivalent
     * general call is (context, translator, string, 1).
     */
    public ActionClickListener(Context context, String str, Translator translator) {
        this.type = 1;
        this.first = context;
        this.third = str;
        this.second = translator;
    }
}
