/*
 * Holds what a race returns: the winning measured server, the allFinished value and the callback
 * that stops the rest of the race. Equality and hashing cover all three fields, with multiplier 31
 * between them.
 */
package app.vpn2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * نتیجهٔ رِیس: سرورِ برنده، کارِ پایانِ همهٔ رِیس‌ها، و تابعی که باقی‌ماندهٔ رِیس را لغو می‌کند.
 */
public final class RaceOutcome {
    public final MeasuredServer winner;
    public final kotlinx.coroutines.Deferred<java.util.List<MeasuredServer>> allFinished;
    /**
     * Declared as Function0, but the only constructor fills it with a ResultDeliveryTask, so invoking
     * it marks the race finished and delivers the collected servers.
     */
    public final kotlin.jvm.functions.Function0 cancelRemaining;

    public RaceOutcome(MeasuredServer winner, kotlinx.coroutines.Deferred<java.util.List<MeasuredServer>> allFinished, kotlin.jvm.functions.Function0 cancelRemaining) {
        Intrinsics.checkNotNullParameter(allFinished, "allFinished");
        this.winner = winner;
        this.allFinished = allFinished;
        this.cancelRemaining = cancelRemaining;
    }

    public final kotlin.jvm.functions.Function0 getCancelRemaining() {
        return cancelRemaining;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RaceOutcome)) {
            return false;
        }
        RaceOutcome other = (RaceOutcome) o;
        if (!Intrinsics.areEqual(winner, other.winner)) {
            return false;
        }
        if (!Intrinsics.areEqual(allFinished, other.allFinished)) {
            return false;
        }
        if (!Intrinsics.areEqual(cancelRemaining, other.cancelRemaining)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = winner.hashCode() * 31;
        int i1 = (allFinished.hashCode() + i) * 31;
        return cancelRemaining.hashCode() + i1;
    }

    @Override
    public final String toString() {
        // The winner is printed under the label first, so log text does not match the field name.
        return "RaceOutcome(first=" + winner + ", allFinished=" + allFinished + ", cancelRemaining=" + cancelRemaining + ")";
    }
}
