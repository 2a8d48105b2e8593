package text;

import kotlin.text.StringsKt;

/** Hands the string tests and replace on to Kotlin's StringsKt. */
public final class StringUtils2 {
    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static String replace(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
