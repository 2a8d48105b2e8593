/*
 * Lets one connect race hold the gate at a time, keyed by a generation number and one stored
 * cancel callback, all under one lock. tryAcquire admits a caller that is not connecting and not
 * older than the stored generation; complete takes the stored callback on success; release drops
 * it without running it. Callbacks displaced or taken by tryAcquire and complete run only after
 * the lock is released.
 */
package app.vpn2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * دروازهٔ تک‌رِیس: نسلِ جاری (`generation`، مقدارِ اولیه ۱-) و تابعِ لغوِ باقی‌مانده‌ها (`pendingCancel`)
 * را نگه می‌دارد. [tryAcquire] اگر [isConnecting] برقرار باشد یا نسلِ داده‌شده عقب‌تر از نسلِ جاری باشد،
 * رد می‌کند و لغوِ همین فراخوان را اجرا می‌کند؛ وگرنه لغوِ ثبت‌شدهٔ قبلی را اجرا می‌کند.
 * [complete] در صورتِ موفقیت لغوِ ثبت‌شده را پاک و اجرا می‌کند.
 */
public final class RaceGate {
    public final Object lock = new Object();
    /**
     * Starting at -1 lets any generation from 0 upward pass the first check.
     */
    public long generation = -1L;
    public Function0 pendingCancel;

    public final boolean tryAcquire(long generation, Function0 cancelRemaining, Function0 isConnecting) {
        Intrinsics.checkNotNullParameter(cancelRemaining, "cancelRemaining");
        Function0 toCancel;
        boolean acquired;
        synchronized (lock) {
            // Equal generations pass: with 5 stored, a call with 5 or 7 acquires and one with 4 is
            // refused.
            if (!((Boolean) isConnecting.invoke()).booleanValue() && generation >= this.generation) {
                Function0 replaced = pendingCancel;
                // Registering the same object again does not cancel it.
                toCancel = replaced == cancelRemaining ? null : replaced;
                this.generation = generation;
                pendingCancel = cancelRemaining;
                acquired = true;
            } else {
                // A refused caller has its own callback invoked, so its attempt is stopped.
                toCancel = cancelRemaining;
                acquired = false;
            }
        }

        if (toCancel != null) toCancel.invoke();
        return acquired;
    }

    public final void complete(long generation, boolean success) {
        if (!success) return;

        Function0 replaced;
        synchronized (lock) {
            // A newer generation holds the gate, so a stale success leaves the newer callback in
            // place.
            if (this.generation > generation) return;
            replaced = pendingCancel;
            pendingCancel = null;
        }

        if (replaced != null) replaced.invoke();
    }

    /**
     * لغوِ ثبت‌شده را بدونِ اجرا پاک می‌کند، فقط اگر نسلِ جاری و تابعِ لغوِ ثبت‌شده همان‌های داده‌شده باشند.
     */
    public final void release(long generation, Function0 cancelRemaining) {
        Intrinsics.checkNotNullParameter(cancelRemaining, "cancelRemaining");
        synchronized (lock) {
            if (this.generation == generation && pendingCancel == cancelRemaining) {
                pendingCancel = null;
            }
        }
    }
}
