/* Hands on to Kotlin's CollectionsKt.listOf. */
package N1;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class l_2 {

    public static List V(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
