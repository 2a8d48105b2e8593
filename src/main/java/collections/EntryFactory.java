package collections;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/** Hands list building on to Kotlin's CollectionsKt. */
public final class EntryFactory {
    public static <T> ArrayList<T> arrayListOf(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
