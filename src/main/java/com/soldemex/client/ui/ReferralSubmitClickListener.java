/*
 * Holds the twenty-seven values the referral sheet's submit button needs. On click, it passes all
 * of them with the clicked view to ReferralHubDialog.onSubmitClick, where all the behaviour lives.
 * The listener does no work itself and keeps no state beyond these final references, so repeated
 * clicks reuse the same captured views and services.
 */
package com.soldemex.client.ui;

import app.api.ProbeApi;
import app.vpn.VpnStore;

import core.Callback;
import core.Translator;
import core.ResultHandler;

import state.DialogHolder;
import state.DialogState;
import storage.BypassStoreBase;
import sheet.BottomSheetDialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class ReferralSubmitClickListener implements android.view.View.OnClickListener {
    /**
     * Nine TextViews, three MaterialButtons and two DialogHolders share types, so the compiler
     * cannot catch two of them being swapped. The field, constructor and call orders must stay
     * aligned by position.
     */
    public final EditText editText;
    public final DialogState dialogState;
    public final MaterialButton materialButton;
    public final TextView textView;
    /**
     * Kept as the base store type and passed through uncast, unlike the other listeners here that
     * narrow it to BypassStore.
     */
    public final BypassStoreBase store;
    public final Translator translator;
    public final BottomSheetDialog sheet;
    public final ProbeApi probeApi;
    public final VpnStore vpnStore;
    public final Context context;
    public final Callback callback;
    public final DialogHolder dialogHolder;
    public final ProgressBar progressBar;
    public final LinearLayout linearLayout;
    public final TextView textView2;
    /**
     * A second holder, separate from dialogHolder; onSubmitClick receives both in this relative
     * order.
     */
    public final DialogHolder dialogHolder2;
    /**
     * The view given to the constructor, not the clicked view; the clicked view goes last in the
     * call.
     */
    public final View contentView;
    public final TextView textView3;
    public final TextView textView4;
    public final MaterialButton materialButton2;
    public final MaterialButton materialButton3;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    /**
     * Passed as the twenty-seventh argument, immediately before the clicked view.
     */
    public final ResultHandler resultHandler;

    /**
     * Each parameter is stored under the matching field, and the View argument becomes
     * contentView.
     */
    public ReferralSubmitClickListener(EditText editText, DialogState dialogState, MaterialButton materialButton, TextView textView, BypassStoreBase bypassStoreBase, Translator translator, BottomSheetDialog bottomSheetDialog, ProbeApi probeApi, VpnStore vpnStore, Context context, Callback callback, DialogHolder dialogHolder, ProgressBar progressBar, LinearLayout linearLayout, TextView textView2, DialogHolder dialogHolder2, View view, TextView textView3, TextView textView4, MaterialButton materialButton2, MaterialButton materialButton3, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, ResultHandler resultHandler) {
        this.editText = editText;
        this.dialogState = dialogState;
        this.materialButton = materialButton;
        this.textView = textView;
        this.store = bypassStoreBase;
        this.translator = translator;
        this.sheet = bottomSheetDialog;
        this.probeApi = probeApi;
        this.vpnStore = vpnStore;
        this.context = context;
        this.callback = callback;
        this.dialogHolder = dialogHolder;
        this.progressBar = progressBar;
        this.linearLayout = linearLayout;
        this.textView2 = textView2;
        this.dialogHolder2 = dialogHolder2;
        this.contentView = view;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.materialButton2 = materialButton2;
        this.materialButton3 = materialButton3;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.resultHandler = resultHandler;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText editText = this.editText;
        DialogState dialogState = this.dialogState;
        MaterialButton materialButton = this.materialButton;
        TextView textView = this.textView;
        BypassStoreBase bypassStoreBase = this.store;
        Translator translator = this.translator;
        BottomSheetDialog bottomSheetDialog = this.sheet;
        ProbeApi probeApi = this.probeApi;
        VpnStore vpnStore = this.vpnStore;
        Context context = this.context;
        Callback callback = this.callback;
        DialogHolder dialogHolder = this.dialogHolder;
        ProgressBar progressBar = this.progressBar;
        LinearLayout linearLayout = this.linearLayout;
        TextView textView2 = this.textView2;
        DialogHolder dialogHolder2 = this.dialogHolder2;
        View view2 = this.contentView;
        TextView textView3 = this.textView3;
        TextView textView4 = this.textView4;
        MaterialButton materialButton2 = this.materialButton2;
        MaterialButton materialButton3 = this.materialButton3;
        TextView textView9 = this.textView9;
        ResultHandler resultHandler = this.resultHandler;
        // Argument order is the twenty-seven captured values in constructor order, then the
        // clicked view as the twenty-eighth.
        ReferralHubDialog.onSubmitClick(editText, dialogState, materialButton, textView, bypassStoreBase, translator, bottomSheetDialog, probeApi, vpnStore, context, callback, dialogHolder, progressBar, linearLayout, textView2, dialogHolder2, view2, textView3, textView4, materialButton2, materialButton3, this.textView5, this.textView6, this.textView7, this.textView8, textView9, resultHandler, view);
    }
}
