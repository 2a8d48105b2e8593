/*
 * Ties a country code to its primary and fallback server lists and picks up to two servers with
 * distinct node ids, primary servers first. Equality and hashing cover the code and both lists.
 */
package app.vpn2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.model.ApkServer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CountryGroup {
    public final String code;
    public final List primaryServers;
    public final List fallbackServers;

    public CountryGroup(String code, List primaryServers, List fallbackServers) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
        this.primaryServers = primaryServers;
        this.fallbackServers = fallbackServers;
    }

    /** At most two servers from primary then fallback, skipping repeated node ids. */
    public final ArrayList<ApkServer> pickDistinctServers() {
        HashSet hashSet = new HashSet();
        // Both lists go to CollectionsKt.plus with primary first, and its result is walked in order.
        List combined = CollectionsKt.plus(primaryServers, fallbackServers);
        ArrayList arrayList = new ArrayList(2);
        Iterator iterator = combined.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // The set is keyed on nodeId, so a later server whose id was already seen is skipped
            // even when it is a different object. Example: primary [a with id 1, b with id 1] and
            // fallback [c with id 2] give [a, c].
            if (hashSet.add(((ApkServer) next).nodeId)) {
                arrayList.add(next);
                // Stops after the second pick; when there are fewer distinct ids the list holds
                // one server or none.
                if (arrayList.size() >= 2) {
                    break;
                }
            }
        }
        return arrayList;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CountryGroup)) {
            return false;
        }
        CountryGroup other = (CountryGroup) o;
        if (!Intrinsics.areEqual(code, other.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(primaryServers, other.primaryServers)) {
            return false;
        }
        if (!Intrinsics.areEqual(fallbackServers, other.fallbackServers)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes code, then primaryServers, then fallbackServers with multiplier 31, the same
        // fields equals compares.
        int i = code.hashCode() * 31;
        int i1 = (primaryServers.hashCode() + i) * 31;
        return fallbackServers.hashCode() + i1;
    }

    @Override
    public final String toString() {
        return "CountryGroup(code=" + code + ", primaryServers=" + primaryServers + ", fallbackServers=" + fallbackServers + ")";
    }
}
