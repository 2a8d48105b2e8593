/* Hands on to Kotlin's closeFinally: closes, keeping the first failure as the one thrown. */
package a;

import java.io.Closeable;
import kotlin.io.CloseableKt;

public final class a_2 {

    public static void q(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
