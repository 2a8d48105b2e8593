/* Hands on to Kotlin's CollectionsKt. */
package collection;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class CollectionUtils {

    public static Sequence asSequence(Iterable iterable) {
        // Lazy view; each pass over the sequence iterates the iterable again.
        return CollectionsKt.asSequence(iterable);
    }
}
