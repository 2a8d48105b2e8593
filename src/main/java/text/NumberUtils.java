package text;

import kotlin.text.StringsKt;

/** Hands number parsing on to Kotlin's StringsKt. */
public final class NumberUtils {
    public static Integer parseInt(String s) {
        return StringsKt.toIntOrNull(s);
    }
}
