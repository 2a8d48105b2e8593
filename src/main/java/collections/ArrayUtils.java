package collections;

import kotlin.collections.ArraysKt;

/** Hands array slicing on to Kotlin's ArraysKt. */
public final class ArrayUtils {
    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }
}
