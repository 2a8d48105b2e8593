/* Hands on to Kotlin's ResultKt under the short name its callers use. */
package z2;

import kotlin.ResultKt;

public final class d_2 {

    public static Object n(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void Z(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
