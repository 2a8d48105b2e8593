/* Reads the cause out of a Kotlin Result value, as Result.exceptionOrNull does. */
package result;

import kotlin.Result;

public final class ResultUtils {

    public static Throwable failureCause(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
