/*
 * Holds one of three orderings chosen by kind at construction: route hints by route type index,
 * views by top edge, and views by their elevation z. compare casts both arguments to the type its branch
 * expects, so each instance must only be given elements of that type.
 */
package app.api;

import app.model.RouteHint;

import android.view.View;

import java.util.Comparator;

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
                return util.CertUtils.compareValues(app.ui.support.SupportHelpers.routeTypeIndex(routeHint.kind), app.ui.support.SupportHelpers.routeTypeIndex(routeHint2.kind));
            case 1:
                View view = (View) obj;
                View view2 = (View) obj2;
                // Ascending: a view with top 10 against one with top 40 gives -30, so the first
                // sorts before the second.
                return view.getTop() - view2.getTop();
            default:
                // Higher views come first
                android.view.View view3 = (android.view.View) obj;
                android.view.View view4 = (android.view.View) obj2;
                float z = view3.getZ();
                float otherZ = view4.getZ();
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
