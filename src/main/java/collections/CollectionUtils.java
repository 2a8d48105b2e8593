/*
 * Returns a new list of the elements in natural order and leaves the input unchanged.
 */
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Hands sorting on to Kotlin's CollectionsKt. */
public final class CollectionUtils {
    public static <T extends Comparable<? super T>> List<T> toSortedList(Iterable<? extends T> elements) {
        return CollectionsKt.sorted(elements);
    }
}
