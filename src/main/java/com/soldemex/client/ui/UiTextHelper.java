/*
 * Stateless helpers reached through INSTANCE. One trims the lead-in of a label, which
 * SettingsSheetDialog uses for the key card title; the others adjust window chrome or check a
 * context. The chrome helpers act only on the Window or root View they are given and keep nothing
 * between calls. The insets listener adds insets to the padding the view had when the listener was
 * registered.
 */
package com.soldemex.client.ui;



import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Shared UI text + UI-chrome helpers.
 *
 * <p>Today this exposes:
 * <ul>
 *   <li>{@link #cleanLeadingEmoji} — strip leading whitespace and emoji
 *       characters from a label.</li>
 *   <li>{@link #applySystemBarAppearance} — toggle status / navigation bar
 *       icon contrast based on the current night mode.</li>
 *   <li>{@link #applySystemBarAndImeInsets} — register an insets listener
 *       that adds system bar + IME insets to the root view's padding.</li>
 *   <li>{@link #isContextAlive} — check whether an Activity context is still usable.</li>
 * </ul>
 */
public final class UiTextHelper {

    public static final UiTextHelper INSTANCE = new UiTextHelper();

    private UiTextHelper() {
    }

    /**
     * Apply system-bar appearance so status and navigation bar icons get light
     * appearance outside night mode and dark appearance in night mode.
     */
    public static void applySystemBarAppearance(
            final Window window,
            final Resources resources) {
        Intrinsics.checkNotNullParameter(window, "window");
        Intrinsics.checkNotNullParameter(resources, "resources");
        int configUiMode = resources.getConfiguration().uiMode;
        // Masks the night bits of uiMode (0x30) and compares them to 0x20. E.g. a night
        // configuration gives isDark true, so both bars get lightBars = false.
        boolean isDark = (configUiMode & 48) == 32;
        boolean lightBars = !isDark;
        View decorView = window.getDecorView();
        // The way is chosen by API level: on 30 and up the platform's insets controller, below it
        // the decor view's system UI flags.
        int sdk = Build.VERSION.SDK_INT;
        // Light status and navigation bar appearance unless in night mode.
        if (sdk >= 30) {
            int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            window.getInsetsController().setSystemBarsAppearance(lightBars ? light : 0, light);
        } else {
            int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | (sdk >= 26 ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0);
            int visibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(lightBars ? visibility | flags : visibility & ~flags);
        }
    }

    /**
     * Strip leading whitespace and emoji code points (U+2300..U+27BF,
     * U+1F000 and above, variation selector 16, zero width joiner) from a
     * string. Returns the original string if nothing but those remains.
     */
    public static String cleanLeadingEmoji(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        int length = raw.length();
        int i = 0;
        CharSequence dropped = "";
        // Skips leading characters that are whitespace. If all are, dropped keeps
        // its empty initial value and the second loop has nothing to scan.
        while (i < length) {
            char ch = raw.charAt(i);
            if (!CharsKt.isWhitespace(ch)) {
                dropped = raw.subSequence(i, raw.length());
                break;
            }
            i++;
        }
        String withoutSpaces = dropped.toString();
        int index = 0;
        // Walks by code point rather than by char, so a character at U+1F000 or above, stored as a
        // surrogate pair, is skipped in one step of two chars.
        while (index < withoutSpaces.length()) {
            int codePoint = withoutSpaces.codePointAt(index);
            boolean stripEmoji;
            if ((8960 > codePoint || codePoint >= 10176) && codePoint < 126976 && codePoint != 65039 && codePoint != 8205 && !Character.isWhitespace(codePoint)) {
                stripEmoji = false;
            } else {
                stripEmoji = true;
            }
            if (!stripEmoji) {
                break;
            }
            index += Character.charCount(codePoint);
        }
        String substring = withoutSpaces.substring(index);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        // Falls back to the untouched input when what is left is blank, so the caller
        // never gets a result that stripping has emptied.
        String result = !StringsKt.isBlank(substring) ? substring : raw;
        return result;
    }

    /**
     * Add system-bar insets (and IME insets at the bottom, whichever is
     * larger) to the root view's original padding.
     */
    public static void applySystemBarAndImeInsets(View root) {
        Intrinsics.checkNotNullParameter(root, "root");
        // The original padding is captured once, outside the listener, so each insets dispatch
        // adds to these base values instead of to padding an earlier dispatch already raised.
        int padL = root.getPaddingLeft();
        int padT = root.getPaddingTop();
        int padR = root.getPaddingRight();
        int padB = root.getPaddingBottom();
        View.OnApplyWindowInsetsListener listener = (v, windowInsets) -> {
            Intrinsics.checkNotNullParameter(v, "v");
            Intrinsics.checkNotNullParameter(windowInsets, "insets");
            Insets bars = windowInsets.getInsets(135);
            Intrinsics.checkNotNullExpressionValue(bars, "getInsets(...)");
            Insets ime = windowInsets.getInsets(8);
            Intrinsics.checkNotNullExpressionValue(ime, "getInsets(...)");
            // Only the bottom takes the larger of the two bottoms; left, top and right come from
            // bars alone. E.g. base bottom 16, bars bottom 48, ime bottom 300 gives bottom padding
            // 316.
            int bottom = Math.max(bars.bottom, ime.bottom);
            v.setPadding(
                    padL + bars.left,
                    padT + bars.top,
                    padR + bars.right,
                    padB + bottom);
            return WindowInsets.CONSUMED;
        };
        root.setOnApplyWindowInsetsListener(listener);
        root.requestApplyInsets();
    }

    /**
     * Returns false when the supplied context is an Activity that is
     * finishing or destroyed, true otherwise.
     */
    public static boolean isContextAlive(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Any context that is not an Activity, such as an application context, counts as alive.
        if (!(context instanceof Activity)) return true;
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
