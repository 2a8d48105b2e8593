/* Hands on to Kotlin's SequencesKt. */
package sequence;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class Sequences {

    /**
     * Passing 1 makes FilterSequence keep the items for which predicate is true.
     */
    public static FilterSequence filter(Sequence source, Function1 predicate) {
        return new FilterSequence(source, predicate, 1);
    }

    /**
     * Copies the whole sequence into a new ArrayList that the caller can change.
     */
    public static ArrayList toList(Sequence source) {
        return new ArrayList(SequencesKt.toList(source));
    }
}
