package g2;

import kotlin.text.StringsKt;

/** Hands the string tests and replace on to Kotlin's StringsKt. */
public final class s_2 {
    public static boolean c0(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static String e0(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    public static boolean g0(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
