/*
 * Hands pair and set building on to Kotlin's Pair and SetsKt, for Java callers.
 */
package pairs;

import java.util.Set;

import kotlin.Pair;
import kotlin.collections.SetsKt;

/** Hands pair and set building on to Kotlin's stdlib. */
public final class PairFactory {
    /**
     * pair and pairOf build the same kind of Pair from the two values.
     */
    public static <A, B> Pair<A, B> pair(A first, B second) {
        return new Pair<>(first, second);
    }

    public static <A, B> Pair<A, B> pairOf(A first, B second) {
        return new Pair<>(first, second);
    }

    public static <T> Set<T> setOf(T[] elements) {
        return SetsKt.setOf(elements);
    }

    /**
     * Returns a set that holds only element.
     */
    public static <T> Set<T> singletonSet(T element) {
        return SetsKt.setOf(element);
    }
}
