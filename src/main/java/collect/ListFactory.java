package collect;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Hands list building on to Kotlin's CollectionsKt. */
public final class ListFactory {
    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
