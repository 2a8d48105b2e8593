/*
 * Holds one of five orderings chosen by kind at construction: route hints by route type index,
 * views by top edge, d0.m_2 entries by a null check, a flag and two int keys, r.f_2 items by field
 * b, and views by the float K_2.m returns. compare casts both arguments to the type its branch
 * expects, so each instance must only be given elements of that type.
 */
package app.api;

import app.model.RouteHint;

import L.K_2;
import L.W_2;

import android.view.View;

import java.util.Comparator;
import java.util.Set;
import java.util.WeakHashMap;

public final class SortComparator implements Comparator {
    /**
     * Values 0 to 3 pick a branch; any other value falls to the default branch.
     */
    public final int kind;

    public SortComparator(int i) {
        kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // Orders routes by the index of their type
                RouteHint routeHint = (RouteHint) obj;
                RouteHint routeHint2 = (RouteHint) obj2;
                Set set = ProbeApi.RETRYABLE_CODES;
                return util.CertUtils.compareValues(app.ui.support.SupportHelpers.routeTypeIndex(routeHint.kind), app.ui.support.SupportHelpers.routeTypeIndex(routeHint2.kind));
            case 1:
                View view = (View) obj;
                View view2 = (View) obj2;
                // Ascending: a view with top 10 against one with top 40 gives -30, so the first
                // sorts before the second.
                return view.getTop() - view2.getTop();
            case 2:
                // Entries without a view go last, flagged ones first, then by the two int keys
                d0.m_2 sortItem = (d0.m_2) obj;
                d0.m_2 sortItem2 = (d0.m_2) obj2;
                // Is 1 only when exactly one of the two d fields is null; both null or both set
                // fall through to the flag test.
                int nullDiff = (sortItem.d == null ? 1 : 0) ^ (sortItem2.d == null ? 1 : 0);
                if (nullDiff != 0) {
                    if (sortItem.d == null) {
                        return 1;
                    }
                    return -1;
                }
                boolean flag = sortItem.a;
                boolean otherFlag = sortItem2.a;
                if (flag != otherFlag) {
                    if (flag) {
                        return -1;
                    }
                    return 1;
                }
                // Operands are reversed so b sorts descending: b of 5 against 3 gives 3 - 5 = -2,
                // placing the 5 first; c below sorts ascending.
                int firstDiff = sortItem2.b - sortItem.b;
                if (firstDiff != 0) {
                    return firstDiff;
                }
                int secondDiff = sortItem.c - sortItem2.c;
                if (secondDiff != 0) {
                    return secondDiff;
                }
                return 0;
            case 3:
                r.f_2 sortableItem = (r.f_2) obj;
                r.f_2 sortableItem2 = (r.f_2) obj2;
                // Ascending by b.
                return sortableItem.b - sortableItem2.b;
            default:
                // Higher views come first
                android.view.View view3 = (android.view.View) obj;
                android.view.View view4 = (android.view.View) obj2;
                WeakHashMap weakHashMap = W_2.a;
                float z = K_2.m(view3);
                float otherZ = K_2.m(view4);
                // Descending: values 4.0 and 1.0 return -1, putting the 4.0 view first; equal
                // values compare as 0.
                if (z > otherZ) {
                    return -1;
                }
                if (z < otherZ) {
                    return 1;
                }
                return 0;
        }
    }
}
