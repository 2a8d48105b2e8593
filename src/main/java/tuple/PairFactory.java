package tuple;

import kotlin.Pair;

/** Hands pair building on to Kotlin's Pair. */
public final class PairFactory {
    public static <A, B> Pair<A, B> pair(A first, B second) {
        return new Pair<>(first, second);
    }
}
