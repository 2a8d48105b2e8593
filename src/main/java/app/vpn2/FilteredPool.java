/*
 * Holds what ServerSelectionKt.filterPool returns: the country code it applied, the primary and
 * fallback server lists, and whether a valid requested country matched no server. Equality and
 * hashing cover all four fields.
 */
package app.vpn2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * نتیجه‌ی [filterPool]. [effectiveCountry] = کدِ نرمال‌شده‌ی کشور (رشتهٔ خالی = بدون فیلتر/خودکار).
 * [primary]/[fallback] = سرورهای همان کشور، یا سرورهای ورودی وقتی فیلتری اعمال نشده.
 * [fellBackToAuto] = کشورِ خواسته‌شده در فهرستِ سرورها پیدا نشد و به خودکار برگشت.
 */
public final class FilteredPool {
    /**
     * filterPool sets this only to a two-letter code from normalizeCountryCode or to the empty
     * string, so it is never null when built there.
     */
    public final String effectiveCountry;
    public final List<app.model.ApkServer> primary;
    public final List<app.model.ApkServer> fallback;
    /**
     * True only when a valid code matched nothing; the pool then carries the unfiltered input
     * lists and an empty country.
     */
    public final boolean fellBackToAuto;

    public FilteredPool(String effectiveCountry, List primary, List fallback, boolean fellBackToAuto) {
        Intrinsics.checkNotNullParameter(primary, "primary");
        Intrinsics.checkNotNullParameter(fallback, "fallback");
        this.effectiveCountry = effectiveCountry;
        this.primary = primary;
        this.fallback = fallback;
        this.fellBackToAuto = fellBackToAuto;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilteredPool)) {
            return false;
        }
        FilteredPool other = (FilteredPool) o;
        if (!Intrinsics.areEqual(effectiveCountry, other.effectiveCountry)) {
            return false;
        }
        if (!Intrinsics.areEqual(primary, other.primary)) {
            return false;
        }
        if (!Intrinsics.areEqual(fallback, other.fallback)) {
            return false;
        }
        return fellBackToAuto == other.fellBackToAuto;
    }

    @Override
    public final int hashCode() {
        int i = effectiveCountry.hashCode() * 31;
        int i1 = (primary.hashCode() + i) * 31;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        return (fallback.hashCode() + i1) * 31 + (fellBackToAuto ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "FilteredPool(effectiveCountry=" + effectiveCountry + ", primary=" + primary + ", fallback=" + fallback
                + ", fellBackToAuto=" + fellBackToAuto + ")";
    }
}
