/* Hands on to Kotlin's ResultKt and CharsKt under the short name its callers use. */
package z2;

import kotlin.ResultKt;

public final class d_2 {

    public static Object n(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static boolean H(char ch) {
        return kotlin.text.CharsKt.isWhitespace(ch);
    }

    public static void Z(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
