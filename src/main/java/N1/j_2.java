/* Hands on to Kotlin's ArraysKt.joinToString for byte arrays. */
package N1;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class j_2 {

    public static String Z(byte[] bytes, Function1 transform) {
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", transform);
    }
}
