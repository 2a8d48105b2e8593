/* A lazy sequence of the items of source for which predicate answers keep (1) or drop (0). */
package sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class FilterSequence implements Sequence {

    private final Sequence filtered;

    public FilterSequence(Sequence source, Function1 predicate, int keep) {
        this.filtered = keep == 1 ? SequencesKt.filter(source, predicate) : SequencesKt.filterNot(source, predicate);
    }

    @Override
    public java.util.Iterator iterator() {
        return filtered.iterator();
    }
}
