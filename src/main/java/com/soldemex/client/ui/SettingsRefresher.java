/*
 * Re-binds the sheet's widgets through SettingsSheetDialog.refreshLabelsAndBadges using references
 * captured when show built the Handle. It has no isShowing check of its own; Handle.refresh wraps
 * it with that check, so a direct invoke would write to the views even after the sheet is closed.
 */
package com.soldemex.client.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.vpn.VpnStore;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import kotlin.jvm.internal.Lambda;

final class SettingsRefresher extends Lambda implements Function0 {
    /**
     * Each field is passed, in this order, to refreshLabelsAndBadges; none is changed after
     * construction.
     */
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

    public SettingsRefresher(VpnStore store, View rowKeyCard, View divKeyCard, TextView tvTitle, Function2 translator, TextView tvKeyTitle, TextView tvKeySub, TextView tvBypassTitle, TextView tvBypassSub, TextView tvBypassCount, Context context, TextView tvLangTitle, TextView tvLangSub, TextView tvLangValue, View divStable, View rowStable, TextView tvStableTitle, TextView tvStableSub, Function0 isBatteryUnrestricted, TextView tvStableBadge, TextView tvVersion) {
        super(0);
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
        // Unconditional re-bind: the store and isBatteryUnrestricted are read again on every call,
        // so repeated invokes track later changes.
        SettingsSheetDialog.refreshLabelsAndBadges(store, rowKeyCard, divKeyCard, tvTitle, translator, tvKeyTitle, tvKeySub, tvBypassTitle, tvBypassSub, tvBypassCount, context, tvLangTitle, tvLangSub, tvLangValue, divStable, rowStable, tvStableTitle, tvStableSub, isBatteryUnrestricted, tvStableBadge, tvVersion);
        // The return value carries no result and is the same on every call.
        return kotlin.Unit.INSTANCE;
    }
}
