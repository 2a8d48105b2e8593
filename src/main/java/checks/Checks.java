package checks;

import kotlin.jvm.internal.Intrinsics;

/** Hands the null and equality checks on to Kotlin's Intrinsics. */
public final class Checks {
    public static void requireNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean sameAs(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
