/*
 * Builds a settings dialog with key card, app bypass, language and stable-mode rows, fills their
 * texts and badges from VpnStore and the translator, and wires each row's click. show() inflates
 * the layout, looks up every widget once, runs refreshLabelsAndBadges for the first bind, installs
 * the listeners, shows the dialog and returns a Handle. One Ref.ObjectRef holder carries the bypass
 * picker dialog across callbacks. The bypass tap writes it, sheet dismissal and Handle.dismiss
 * dismiss it and null it, and Handle.isShowing reads it. The public static methods named after
 * events only forward to private handlers.
 */
package com.soldemex.client.ui;

import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.soldemex.client.R;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.locale.LocaleConstants;
import app.model.CustomerProfile;
import app.vpn.VpnStore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.List;

public final class SettingsSheetDialog {

    /**
     * show is an instance method, so callers reach it through this single instance; every other
     * method here is static.
     */
    public static final SettingsSheetDialog INSTANCE = new SettingsSheetDialog();

    /**
     * Lets the caller control the sheet after show returns. getChild and clearChild read and empty
     * the picker holder that the bypass row writes, and refreshFn re-binds the sheet's widgets, so
     * the handle never touches the views directly.
     */
    public static final class Handle {
        private final BottomSheetDialog sheet;
        private final Function0 getChild;
        private final Function0 clearChild;
        private final Function0 refreshFn;

        public Handle(BottomSheetDialog sheet, Function0 getChild, Function0 clearChild, Function0 refreshFn) {
            Intrinsics.checkNotNullParameter(sheet, "sheet");
            Intrinsics.checkNotNullParameter(getChild, "getChild");
            Intrinsics.checkNotNullParameter(clearChild, "clearChild");
            Intrinsics.checkNotNullParameter(refreshFn, "refreshFn");
            this.sheet = sheet;
            this.getChild = getChild;
            this.clearChild = clearChild;
            this.refreshFn = refreshFn;
        }

        /**
         * Dismiss the bypass child first and then the sheet, swallowing any
         * exceptions. The child reference is cleared in between.
         */
        public final void dismiss() {
            try {
                // Each dismiss sits in its own try block, so a picker that throws while closing
                // still lets the holder be cleared and the sheet be closed.
                Dialog child = (Dialog) this.getChild.invoke();
                if (child != null) {
                    child.dismiss();
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            // Runs outside both try blocks, so the holder is emptied even when the picker's
            // dismiss failed; a later isShowing then sees no picker.
            this.clearChild.invoke();
            try {
                // The isShowing check turns a second dismiss call into a no-op for the sheet.
                if (this.sheet.isShowing()) {
                    this.sheet.dismiss();
                }
            } catch (Throwable th2) {
                ResultKt.createFailure(th2);
            }
        }

        /**
         * True when either the sheet itself or its bypass child is showing.
         */
        public final boolean isShowing() {
            if (this.sheet.isShowing()) {
                return true;
            }
            // Reached only when the sheet itself is closed, so this covers a picker that is still
            // up on its own.
            Dialog child = (Dialog) this.getChild.invoke();
            return child != null && child.isShowing();
        }

        /**
         * Re-bind labels + badges against the current state of VpnStore and
         * locale, but only while the sheet is showing.
         */
        public final void refresh() {
            // refreshFn has no guard of its own (show passes a SettingsRefresher), so this check
            // is what keeps a refresh off a closed sheet.
            if (this.sheet.isShowing()) {
                this.refreshFn.invoke();
            }
        }
    }

    private SettingsSheetDialog() {
    }

    /**
     * Public entry point that passes its arguments straight to onKeyCardRowClick; the clicked view
     * is forwarded but never read.
     */
    public static void keyCardRowClicked(BottomSheetDialog dlg, Function0 onOpenKeyCard, View view) {
        onKeyCardRowClick(dlg, onOpenKeyCard, view);
    }

    /**
     * Forwards the full widget set to onBypassRowClick unchanged, so the picker it opens can
     * re-bind the same views the sheet shows.
     */
    public static void bypassRowClicked(Ref.ObjectRef childDialog, Context context, VpnStore store, Function2 t,
            BottomSheetDialog dlg, View rowKeyCard, View divKeyCard, TextView title, TextView keyCardTitle,
            TextView keyCardSub, TextView bypassTitle, TextView bypassSub, TextView bypassCount,
            TextView langTitle, TextView langSub, TextView langValue, View divStable, View rowStable,
            TextView stableTitle, TextView stableSub, Function0 isBatteryUnrestricted, TextView stableBadge,
            TextView versionText, View view) {
        onBypassRowClick(childDialog, context, store, t, dlg, rowKeyCard, divKeyCard, title, keyCardTitle,
                keyCardSub, bypassTitle, bypassSub, bypassCount, langTitle, langSub, langValue, divStable,
                rowStable, stableTitle, stableSub, isBatteryUnrestricted, stableBadge, versionText, view);
    }

    /**
     * Forwards to onSheetDismiss with the shared picker holder.
     */
    public static void sheetDismissed(Ref.ObjectRef childDialog, DialogInterface dialogInterface) {
        onSheetDismiss(childDialog, dialogInterface);
    }

    /**
     * Forwards to onLanguageRowClick; the view argument is unused there.
     */
    public static void languageRowClicked(BottomSheetDialog dlg, Function0 onOpenLanguage, View view) {
        onLanguageRowClick(dlg, onOpenLanguage, view);
    }

    /**
     * Forwards to onStableRowClick; no dialog is passed, so this path cannot close the sheet.
     */
    public static void stableRowClicked(Function0 onOpenStableMode, View view) {
        onStableRowClick(onOpenStableMode, view);
    }

    /**
     * Forwards the layout direction computed in show to onSheetShow.
     */
    public static void sheetShown(BottomSheetDialog dlg, int layoutDirection, DialogInterface dialogInterface) {
        onSheetShow(dlg, layoutDirection, dialogInterface);
    }

    private static final void onKeyCardRowClick(BottomSheetDialog dlg, Function0 onOpenKeyCard, View view) {
        Intrinsics.checkNotNullParameter(dlg, "$dlg");
        Intrinsics.checkNotNullParameter(onOpenKeyCard, "$onOpenKeyCard");
        // The sheet is dismissed before the callback runs, so it is already closing when
        // onOpenKeyCard opens whatever comes next.
        dlg.dismiss();
        onOpenKeyCard.invoke();
    }

    private static final void onBypassRowClick(Ref.ObjectRef childDialog, Context context, VpnStore store, Function2 t,
            BottomSheetDialog dlg, View rowKeyCard, View divKeyCard, TextView title, TextView keyCardTitle,
            TextView keyCardSub, TextView bypassTitle, TextView bypassSub, TextView bypassCount,
            TextView langTitle, TextView langSub, TextView langValue, View divStable, View rowStable,
            TextView stableTitle, TextView stableSub, Function0 isBatteryUnrestricted, TextView stableBadge,
            TextView versionText, View view) {
        Intrinsics.checkNotNullParameter(childDialog, "$childDialog");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(store, "$store");
        Intrinsics.checkNotNullParameter(t, "$t");
        Intrinsics.checkNotNullParameter(dlg, "$dlg");
        Intrinsics.checkNotNullParameter(isBatteryUnrestricted, "$isBatteryUnrestricted");
        // Reads the shared holder, which is empty until the first bypass tap and again after every
        // dismissal.
        Dialog current = (Dialog) childDialog.element;
        // Ignore the tap while the bypass picker is already open.
        if (current != null && current.isShowing()) {
            return;
        }
        // A picker that exists but is no longer showing is simply replaced. The new one is stored
        // in the holder so sheet dismissal and the Handle can reach it. Its PickerRefreshAction
        // gets the same widgets as the sheet, so the picker can re-bind them, and it does so only
        // while dlg is showing.
        childDialog.element = AppBypassDialog.INSTANCE.show(context, store, t,
                new PickerRefreshAction(dlg, store, rowKeyCard, divKeyCard, title, t, keyCardTitle, keyCardSub,
                        bypassTitle, bypassSub, bypassCount, context, langTitle, langSub, langValue, divStable,
                        rowStable, stableTitle, stableSub, isBatteryUnrestricted, stableBadge, versionText));
    }

    private static final void onLanguageRowClick(BottomSheetDialog dlg, Function0 onOpenLanguage, View view) {
        Intrinsics.checkNotNullParameter(dlg, "$dlg");
        Intrinsics.checkNotNullParameter(onOpenLanguage, "$onOpenLanguage");
        // Same order as the key card row: close the sheet first, then run the language callback.
        dlg.dismiss();
        onOpenLanguage.invoke();
    }

    private static final void onStableRowClick(Function0 onOpenStableMode, View view) {
        Intrinsics.checkNotNullParameter(onOpenStableMode, "$onOpenStableMode");
        // Unlike the key card and language rows, the sheet stays open here; its stable badge
        // changes only when a later refresh re-reads isBatteryUnrestricted.
        onOpenStableMode.invoke();
    }

    private static final void onSheetDismiss(Ref.ObjectRef childDialog, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(childDialog, "$childDialog");
        // Closing the sheet takes the picker down with it. The try block keeps a failing picker
        // dismiss from skipping the reset below.
        try {
            Dialog child = (Dialog) childDialog.element;
            if (child != null) {
                child.dismiss();
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        // Reset so the next bypass tap opens a fresh picker and Handle.isShowing no longer counts
        // the old one.
        childDialog.element = null;
    }

    private static final void onSheetShow(BottomSheetDialog dlg, int layoutDirection, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dlg, "$dlg");
        // Runs from the show listener, after setContentView and dlg.show(). The view found by this
        // id, if present, gets colour 0, which is fully transparent.
        View sheetView = dlg.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheetView != null) {
            sheetView.setBackgroundColor(0);
        }
        // The decor view gets the same direction value used for the content (1 is right-to-left, 0
        // left-to-right), so the dialog frame mirrors the content. A null window or decor view is
        // skipped.
        Window window = dlg.getWindow();
        View decorView;
        if (window != null) {
            decorView = window.getDecorView();
        } else {
            decorView = null;
        }
        if (decorView != null) {
            decorView.setLayoutDirection(layoutDirection);
        }
    }

    /**
     * Build and show the Settings sheet. Returns a {@link Handle} whose
     * lifecycle the caller manages.
     *
     * @param context                Context the sheet is built with.
     * @param store                  VPN preferences & flags.
     * @param isBatteryUnrestricted  ()->Boolean for current battery state.
     * @param onOpenKeyCard          Launched from the key card row.
     * @param onOpenLanguage         Launched from the language row.
     * @param onOpenStableMode       Launched from the stable mode row.
     * @param t                      Translator.
     */
    public final Handle show(
            final Context context,
            final VpnStore store,
            final Function0 isBatteryUnrestricted,
            final Function0 onOpenKeyCard,
            final Function0 onOpenLanguage,
            final Function0 onOpenStableMode,
            final Function2 t) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(isBatteryUnrestricted, "isBatteryUnrestricted");
        Intrinsics.checkNotNullParameter(onOpenKeyCard, "onOpenKeyCard");
        Intrinsics.checkNotNullParameter(onOpenLanguage, "onOpenLanguage");
        Intrinsics.checkNotNullParameter(onOpenStableMode, "onOpenStableMode");
        Intrinsics.checkNotNullParameter(t, "t");
        BottomSheetDialog dlg = new BottomSheetDialog(context);
        View vw = LayoutInflater.from(context).inflate(R.layout.dialog_settings_sheet, null);
        List languages = LocaleConstants.languageCodes;
        // i is the layout direction: 1 (View.LAYOUT_DIRECTION_RTL) when the stored language is
        // right-to-left, otherwise 0 (LTR). It is reused for the decor view once the sheet is
        // shown.
        int i = LocaleConstants.isRightToLeft(store.getLanguage()) ? 1 : 0;
        vw.setLayoutDirection(i);
        // Every widget is looked up once here. The same references are shared by the first bind,
        // the bypass listener, the picker's refresh action and the Handle's refresher, so all of
        // them write to the same views.
        TextView title = (TextView) vw.findViewById(R.id.settings_title);
        View rowKeyCard = vw.findViewById(R.id.settings_row_key_card);
        View divKeyCard = vw.findViewById(R.id.settings_div_key_card);
        TextView keyCardTitle = (TextView) vw.findViewById(R.id.settings_key_card_title);
        TextView keyCardSub = (TextView) vw.findViewById(R.id.settings_key_card_sub);
        View rowBypass = vw.findViewById(R.id.settings_row_bypass);
        TextView bypassTitle = (TextView) vw.findViewById(R.id.settings_bypass_title);
        TextView bypassSub = (TextView) vw.findViewById(R.id.settings_bypass_sub);
        TextView bypassCount = (TextView) vw.findViewById(R.id.settings_bypass_count);
        View rowLanguage = vw.findViewById(R.id.settings_row_language);
        TextView langTitle = (TextView) vw.findViewById(R.id.settings_lang_title);
        TextView langSub = (TextView) vw.findViewById(R.id.settings_lang_sub);
        TextView langValue = (TextView) vw.findViewById(R.id.settings_lang_value);
        View divStable = vw.findViewById(R.id.settings_div_stable);
        View rowStable = vw.findViewById(R.id.settings_row_stable);
        TextView stableTitle = (TextView) vw.findViewById(R.id.settings_stable_title);
        TextView stableSub = (TextView) vw.findViewById(R.id.settings_stable_sub);
        TextView stableBadge = (TextView) vw.findViewById(R.id.settings_stable_badge);
        TextView versionText = (TextView) vw.findViewById(R.id.settings_version_text);
        // First bind happens before the dialog is shown, so it opens with current values.
        refreshLabelsAndBadges(
                store, rowKeyCard, divKeyCard, title, t, keyCardTitle, keyCardSub,
                bypassTitle, bypassSub, bypassCount, context, langTitle, langSub,
                langValue, divStable, rowStable, stableTitle, stableSub,
                isBatteryUnrestricted, stableBadge, versionText);
        // The single picker holder; every callback built below closes over this same object.
        final Ref.ObjectRef childDialog = new Ref.ObjectRef();
        rowKeyCard.setOnClickListener(view -> keyCardRowClicked(dlg, onOpenKeyCard, view));
        rowBypass.setOnClickListener(view -> bypassRowClicked(
                childDialog, context, store, t, dlg, rowKeyCard, divKeyCard, title,
                keyCardTitle, keyCardSub, bypassTitle, bypassSub, bypassCount,
                langTitle, langSub, langValue, divStable, rowStable, stableTitle,
                stableSub, isBatteryUnrestricted, stableBadge, versionText, view));
        rowLanguage.setOnClickListener(view -> languageRowClicked(dlg, onOpenLanguage, view));
        rowStable.setOnClickListener(view -> stableRowClicked(onOpenStableMode, view));
        // Both listeners are set before dlg.show(), so the show callback that fixes the background
        // and direction is in place when the dialog appears.
        dlg.setOnDismissListener(dialog -> sheetDismissed(childDialog, dialog));
        dlg.setContentView(vw);
        dlg.setOnShowListener(dialog -> sheetShown(dlg, i, dialog));
        dlg.show();
        // The Handle's getter and clearer wrap the same holder as the listeners. Its refresher
        // carries the same widgets as the first bind.
        Handle handle = new Handle(dlg,
                new ChildDialogGetter(childDialog),
                new ChildDialogClearer(childDialog),
                new SettingsRefresher(store, rowKeyCard, divKeyCard, title, t,
                        keyCardTitle, keyCardSub, bypassTitle, bypassSub,
                        bypassCount, context, langTitle, langSub, langValue,
                        divStable, rowStable, stableTitle, stableSub,
                        isBatteryUnrestricted, stableBadge, versionText));
        return handle;
    }

    /**
     * Re-bind the labels + badges. Also used as the refresh callback handed
     * to the bypass picker.
     */
    static final void refreshLabelsAndBadges(
            final VpnStore store,
            final View rowKeyCard,
            final View divKeyCard,
            final TextView title,
            final Function2 t,
            final TextView keyCardTitle,
            final TextView keyCardSub,
            final TextView bypassTitle,
            final TextView bypassSub,
            final TextView bypassCount,
            final Context context,
            final TextView langTitle,
            final TextView langSub,
            final TextView langValue,
            final View divStable,
            final View rowStable,
            final TextView stableTitle,
            final TextView stableSub,
            final Function0 isBatteryUnrestricted,
            final TextView stableBadge,
            final TextView versionText) {
        String lang = store.getLanguage();
        boolean hasDevice = store.hasDeviceSecret();
        // The key card row and its divider appear only when all three hold: a device secret,
        // customer mode and a stored profile. Missing any one hides both (8 is View.GONE, 0 is
        // VISIBLE).
        boolean showKeyCard = hasDevice
                && store.isCustomerMode()
                && store.getCustomerProfile() != null;
        int keyCardVis = showKeyCard ? 0 : 8;
        rowKeyCard.setVisibility(keyCardVis);
        divKeyCard.setVisibility(keyCardVis);
        // Every text is re-read from the translator on each call, so a refresh picks up whatever
        // the translator returns at that moment.
        title.setText((CharSequence) t.invoke("settings_title", new kotlin.Pair[0]));
        // Strip any leading emoji from the label.
        String castLabel = UiTextHelper.INSTANCE.cleanLeadingEmoji(
                (String) t.invoke("mini_key_card", new kotlin.Pair[0]));
        keyCardTitle.setText(castLabel);
        keyCardSub.setText((CharSequence) t.invoke("settings_key_card_sub", new kotlin.Pair[0]));
        bypassTitle.setText((CharSequence) t.invoke("bypass_title_clean", new kotlin.Pair[0]));
        bypassSub.setText((CharSequence) t.invoke("bypass_sub_clean", new kotlin.Pair[0]));
        // A count of 0 shows the none text with one colour and background. Any positive count is
        // passed as the n argument, e.g. 3 apps give n = "3", and uses the other colour and
        // background pair.
        int count = store.getBypassApps().size();
        Drawable drawable;
        if (count <= 0) {
            bypassCount.setText((CharSequence) t.invoke("bypass_count_none", new kotlin.Pair[0]));
            bypassCount.setTextColor(ContextCompat.getColor(context, R.color.badge_text_none));
            drawable = ContextCompat.getDrawable(context, R.drawable.bg_badge_off);
        } else {
            bypassCount.setText((CharSequence) t.invoke("bypass_count_selected",
                    new kotlin.Pair[]{new kotlin.Pair("n", String.valueOf(count))}));
            bypassCount.setTextColor(ContextCompat.getColor(context, R.color.badge_text_on));
            drawable = ContextCompat.getDrawable(context, R.drawable.bg_badge_on);
        }
        bypassCount.setBackground(drawable);

        langTitle.setText((CharSequence) t.invoke("settings_language_title", new kotlin.Pair[0]));
        langSub.setText((CharSequence) t.invoke("settings_language_sub", new kotlin.Pair[0]));
        List languages = LocaleConstants.languageCodes;
        // The shown label is resolved from the stored language together with the store's extra
        // languages.
        langValue.setText(LocaleConstants.getLanguageName(store.getExtraLangs(), lang));

        // The stable-mode row and its divider appear only on API 23 and up. Below that, the row's
        // texts and badge are never written.
        boolean sdkOk = Build.VERSION.SDK_INT >= 23;
        divStable.setVisibility(sdkOk ? 0 : View.GONE);
        rowStable.setVisibility(sdkOk ? 0 : View.GONE);
        if (sdkOk) {
            stableTitle.setText((CharSequence) t.invoke("settings_stable_title", new kotlin.Pair[0]));
            stableSub.setText((CharSequence) t.invoke("settings_stable_sub", new kotlin.Pair[0]));
            // Unboxing the callback's result means isBatteryUnrestricted must return a non-null
            // Boolean.
            boolean on = (Boolean) isBatteryUnrestricted.invoke();
            stableBadge.setText((CharSequence) t.invoke(on ? "settings_stable_on" : "settings_stable_off",
                    new kotlin.Pair[0]));
            Drawable bg;
            // On uses the same colour and background as a non-zero bypass count. Off uses the
            // empty count's background with a text colour of its own.
            if (on) {
                stableBadge.setTextColor(ContextCompat.getColor(context, R.color.badge_text_on));
                bg = ContextCompat.getDrawable(context, R.drawable.bg_badge_on);
            } else {
                stableBadge.setTextColor(ContextCompat.getColor(context, R.color.badge_text_off));
                bg = ContextCompat.getDrawable(context, R.drawable.bg_badge_off);
            }
            stableBadge.setBackground(bg);
        }

        // The username is passed through StringsKt.trim and toString; a null profile or a null username
        // ends up as the empty string.
        CustomerProfile profile = store.getCustomerProfile();
        String rawUsername = profile != null ? profile.getUsername() : null;
        String username = rawUsername != null ? StringsKt.trim(rawUsername).toString() : null;
        if (username == null) {
            username = "";
        }
        // The username prefix, joined by a middle dot, appears only when the username is non-empty
        // and customer mode is on; otherwise only the fixed app label shows. E.g. "user1" in
        // customer mode gives "user1 · " followed by the label.
        String versionStr = username.length() > 0 && store.isCustomerMode()
                ? username + " \u00b7 Fast VPN v0.9.19"
                : "Fast VPN v0.9.19";
        versionText.setText(versionStr);
    }
}
