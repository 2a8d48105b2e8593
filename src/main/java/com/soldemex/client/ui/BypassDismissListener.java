/*
 * Carries the bypass picker's store, selection set and icon cache so they reach
 * AppBypassDialog.onBypassDismiss when the dialog closes.
 */
package com.soldemex.client.ui;

import android.content.DialogInterface;
import android.util.LruCache;

import h2.A_2;

import java.util.HashSet;

/**
 * Dismiss listener that forwards to {@link AppBypassDialog}.
 */
public final class BypassDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Declared as h2.A_2 but always set from an m2.e_2, which is why onDismiss can cast it back.
     */
    public final A_2 store;
    public final HashSet selected;
    public final LruCache cache;

    public BypassDismissListener(m2.e_2 store, HashSet selected, LruCache cache) {
        this.store = store;
        this.selected = selected;
        this.cache = cache;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        // The same HashSet and LruCache objects the caller passed in are handed on, so the handler
        // sees whatever was added to them before dismissal.
        AppBypassDialog.onBypassDismiss((m2.e_2) this.store, this.selected, this.cache, dialogInterface);
    }
}
