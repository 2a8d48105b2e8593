/*
 * Compares two MeasuredServer objects by handing their delayMs values to z0.f_2.m, looking at
 * nothing else.
 */
package app.vpn2;

import java.util.Comparator;

/** Orders measured servers by delay. */
public final class DelayComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        return z0.f_2.m(((MeasuredServer) o).delayMs, ((MeasuredServer) o2).delayMs);
    }
}
