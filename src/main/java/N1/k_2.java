/* Hands on to Kotlin's CollectionsKt under the short names its callers use. */
package N1;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class k_2 {

    public static List d0(Iterable iterable) {
        return CollectionsKt.drop(iterable, 1);
    }

    public static Object e0(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static List j0(Collection collection, Iterable elements) {
        return CollectionsKt.plus(collection, elements);
    }

    public static List m0(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List n0(Iterable iterable, int count) {
        return CollectionsKt.take(iterable, count);
    }

    public static Set q0(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
