/* Hands on to Kotlin's CollectionsKt. */
package collection;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListUtils {

    public static void sort(List list) {
        CollectionsKt.sort(list);
    }
}
