/*
 * Static wrappers give Java code Kotlin's null checks and null-safe equality; several pairs call
 * the same Intrinsics method.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** Hands the null, equality and compare checks on to Kotlin's Intrinsics. */
public final class NullChecks {
    /**
     * True when both are null, else a.equals(b), with no exception for a null a.
     */
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static int compare(int a, int b) {
        // Gives -1, 0 or 1; compare(3, 7) gives -1.
        return Intrinsics.compare(a, b);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void notNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkParameter(String name, Object value) {
        // Takes the name first, though Intrinsics takes the value first; the name goes into the
        // thrown exception's message.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void paramNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkResult(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void valueNotNull(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
