/*
 * Captures everything one country-picker row needs when the listener is built. On click, it hands
 * all of that plus the clicked view to CountryPickerDialog.onCountryItemClick, which does the
 * actual work. The listener keeps nothing between clicks, because every field is final and set
 * once.
 */
package com.soldemex.client.ui;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import state.DialogHolder;
import storage.BypassStoreBase;
import bypass.BypassStore;
import sheet.BottomSheetDialog;
import core.Translator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ItemClickListener implements android.view.View.OnClickListener {
    /**
     * Declared as List but always an ArrayList, since the constructor only accepts one; the cast
     * in onClick relies on that.
     */
    public final List items;
    public final DialogHolder dialogHolder;
    public final MaterialButton button;
    public final Translator translator;
    /**
     * Held as the base type yet always a BypassStore, because that is the only type the
     * constructor takes, so the downcast in onClick cannot fail.
     */
    public final BypassStoreBase store;
    public final HashMap hashMap;
    public final Context context;
    public final BottomSheetDialog sheet;

    public ItemClickListener(ArrayList arrayList, DialogHolder dialogHolder, MaterialButton materialButton, Translator translator, BypassStore bypassStore, HashMap hashMap, Context context, BottomSheetDialog bottomSheetDialog) {
        this.items = arrayList;
        this.dialogHolder = dialogHolder;
        this.button = materialButton;
        this.translator = translator;
        this.store = bypassStore;
        this.hashMap = hashMap;
        this.context = context;
        this.sheet = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArrayList arrayList = (ArrayList) this.items;
        DialogHolder dialogHolder = this.dialogHolder;
        MaterialButton materialButton = this.button;
        Translator translator = this.translator;
        BypassStore bypassStore = (BypassStore) this.store;
        HashMap hashMap = this.hashMap;
        Context context = this.context;
        BottomSheetDialog bottomSheetDialog = this.sheet;
        CountryPickerDialog.onCountryItemClick(arrayList, dialogHolder, materialButton, translator, bypassStore, hashMap, context, bottomSheetDialog, view);
    }
}
