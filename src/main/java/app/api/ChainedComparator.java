/*
 * Wraps another comparator and, by mode, breaks its ties with a second key: route hint priority
 * for mode 0, the lowercased app label for mode 1, and the lowercased package name for any other
 * mode. A nonzero inner result is returned unchanged, so the second key only orders elements the
 * inner comparator ranks equal.
 */
package app.api;

import app.model.RouteHint;

import java.util.Comparator;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class ChainedComparator implements Comparator {
    public final int mode;
    public final Comparator inner;

    public ChainedComparator(Comparator comparator, int i) {
        mode = i;
        this.inner = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Ties of the inner comparator are broken by a second key
        switch (mode) {
            case 0:
                int compare = inner.compare(obj, obj2);
                // The priorities are boxed so CertUtils.compareValues receives objects; this is
                // reached only when the inner result is 0.
                return compare == 0 ? util.CertUtils.compareValues(Integer.valueOf(((RouteHint) obj).priority), Integer.valueOf(((RouteHint) obj2).priority)) : compare;
            case 1:
                int compare2 = inner.compare(obj, obj2);
                if (compare2 != 0) {
                    return compare2;
                }
                // Locale.ROOT keeps lowercasing independent of the device locale, so "Apps" and
                // "apps" compare equal on every device.
                String lowerCase = ((app.vpn.BypassAppEntry) obj).label.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                String lowerCase2 = ((app.vpn.BypassAppEntry) obj2).label.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return util.CertUtils.compareValues(lowerCase, lowerCase2);
            default:
                int compare3 = inner.compare(obj, obj2);
                if (compare3 != 0) {
                    return compare3;
                }
                // Same case-insensitive comparison as mode 1, applied to the package name.
                String lowerCase3 = ((app.vpn.BypassAppEntry) obj).packageName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                String lowerCase4 = ((app.vpn.BypassAppEntry) obj2).packageName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase4, "toLowerCase(...)");
                return util.CertUtils.compareValues(lowerCase3, lowerCase4);
        }
    }
}
