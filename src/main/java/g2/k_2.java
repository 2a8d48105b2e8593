package g2;

import kotlin.text.StringsKt;

/** Hands trimming and slicing on to Kotlin's StringsKt. */
public final class k_2 {
    public static CharSequence z0(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static String B0(String s, char c) {
        return StringsKt.trimEnd(s, new char[]{c});
    }

    public static int j0(CharSequence s) {
        return StringsKt.getLastIndex(s);
    }

    public static String y0(String s, int n) {
        return StringsKt.take(s, n);
    }

    public static String v0(String s, char delimiter, String missing) {
        return StringsKt.substringAfter(s, delimiter, missing);
    }

    public static int m0(CharSequence s, char c, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(s, c, startIndex, ignoreCase);
    }

    public static java.util.List<String> u0(CharSequence s, char[] delimiters, int limit, int defaults) {
        return StringsKt.split(s, delimiters, false, limit);
    }
}
