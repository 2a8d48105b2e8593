package collections;

import java.util.Set;

import kotlin.collections.CollectionsKt;

/** Hands set building on to Kotlin's CollectionsKt. */
public final class SetFactory {
    public static <T> Set<T> toSet(Iterable<? extends T> elements) {
        return CollectionsKt.toSet(elements);
    }
}
