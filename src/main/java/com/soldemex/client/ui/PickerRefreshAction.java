/*
 * Callback handed to the bypass picker that re-runs SettingsSheetDialog.refreshLabelsAndBadges
 * with the sheet's widgets captured at construction. It re-binds only while its sheet dialog is
 * showing, so a call made after the sheet closes leaves the views as they were.
 */
package com.soldemex.client.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.vpn.VpnStore;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import kotlin.jvm.internal.Lambda;

final class PickerRefreshAction extends Lambda implements Function0 {
    /**
     * dialog is read only for the isShowing guard. Every other field is passed unchanged, in
     * constructor order, to refreshLabelsAndBadges.
     */
    final BottomSheetDialog dialog;
    final VpnStore store;
    final View rowKeyCard;
    final View divKeyCard;
    final TextView tvTitle;
    final Function2 translator;
    final TextView tvKeyTitle;
    final TextView tvKeySub;
    final TextView tvBypassTitle;
    final TextView tvBypassSub;
    final TextView tvBypassCount;
    final Context context;
    final TextView tvLangTitle;
    final TextView tvLangSub;
    final TextView tvLangValue;
    final View divStable;
    final View rowStable;
    final TextView tvStableTitle;
    final TextView tvStableSub;
    final Function0 isBatteryUnrestricted;
    final TextView tvStableBadge;
    final TextView tvVersion;

    public PickerRefreshAction(BottomSheetDialog dialog, VpnStore store, View rowKeyCard, View divKeyCard, TextView tvTitle, Function2 translator, TextView tvKeyTitle, TextView tvKeySub, TextView tvBypassTitle, TextView tvBypassSub, TextView tvBypassCount, Context context, TextView tvLangTitle, TextView tvLangSub, TextView tvLangValue, View divStable, View rowStable, TextView tvStableTitle, TextView tvStableSub, Function0 isBatteryUnrestricted, TextView tvStableBadge, TextView tvVersion) {
        super(0);
        this.dialog = dialog;
        this.store = store;
        this.rowKeyCard = rowKeyCard;
        this.divKeyCard = divKeyCard;
        this.tvTitle = tvTitle;
        this.translator = translator;
        this.tvKeyTitle = tvKeyTitle;
        this.tvKeySub = tvKeySub;
        this.tvBypassTitle = tvBypassTitle;
        this.tvBypassSub = tvBypassSub;
        this.tvBypassCount = tvBypassCount;
        this.context = context;
        this.tvLangTitle = tvLangTitle;
        this.tvLangSub = tvLangSub;
        this.tvLangValue = tvLangValue;
        this.divStable = divStable;
        this.rowStable = rowStable;
        this.tvStableTitle = tvStableTitle;
        this.tvStableSub = tvStableSub;
        this.isBatteryUnrestricted = isBatteryUnrestricted;
        this.tvStableBadge = tvStableBadge;
        this.tvVersion = tvVersion;
    }

    @Override
    public Object invoke() {
        // This guard is what separates this class from SettingsRefresher, which re-binds without
        // checking and relies on Handle.refresh for the check.
        if (this.dialog.isShowing()) {
            SettingsSheetDialog.refreshLabelsAndBadges(store, rowKeyCard, divKeyCard, tvTitle, translator, tvKeyTitle, tvKeySub, tvBypassTitle, tvBypassSub, tvBypassCount, context, tvLangTitle, tvLangSub, tvLangValue, divStable, rowStable, tvStableTitle, tvStableSub, isBatteryUnrestricted, tvStableBadge, tvVersion);
        }
        // kotlin.Unit.INSTANCE is returned whether or not the re-bind ran, so callers cannot tell the two
        // cases apart.
        return kotlin.Unit.INSTANCE;
    }
}
