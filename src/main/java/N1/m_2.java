/* Hands on to Kotlin's CollectionsKt.collectionSizeOrDefault. */
package N1;

import kotlin.collections.CollectionsKt;

public final class m_2 {

    public static int Z(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
