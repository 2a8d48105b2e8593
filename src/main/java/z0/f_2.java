/* Hands on to Kotlin's listOf and compareValues under the short names its callers use. */
package z0;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class f_2 {

    public static List E(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static int m(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
