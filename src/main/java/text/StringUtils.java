/*
 * Passes trim, prefix removal, take and last-delimiter cuts on to Kotlin's StringsKt for Java
 * callers.
 */
package text;

import kotlin.text.StringsKt;

/** Hands the string helpers on to Kotlin's StringsKt. */
public final class StringUtils {
    public static CharSequence trim(String s) {
        return StringsKt.trim(s);
    }

    public static String removePrefix(String s, String prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    public static String take(String s, int n) {
        // An n past the end returns the whole string. A negative n throws
        // IllegalArgumentException.
        return StringsKt.take(s, n);
    }

    public static String substringBeforeLast(String s, char delimiter) {
        // When the delimiter is missing, the whole string comes back. For example, with '.',
        // "a.b.c" gives "a.b" and "file" gives "file".
        return StringsKt.substringBeforeLast(s, delimiter, s);
    }
}
