/*
 * Compares two MeasuredServer objects by handing their delayMs values to ComparisonsKt.compareValues, looking at
 * nothing else.
 */
package app.vpn2;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/** Orders measured servers by delay. */
public final class DelayComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        return ComparisonsKt.compareValues(((MeasuredServer) o).delayMs, ((MeasuredServer) o2).delayMs);
    }
}
