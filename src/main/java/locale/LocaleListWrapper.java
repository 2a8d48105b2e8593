/*
 * Adapts a platform LocaleList to the i_2 interface, forwarding element access, size, emptiness,
 * tag formatting, hashing and string form straight to the wrapped list.
 */
package locale;

import A0.n_2;
import H.i_2;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements i_2 {

    public final LocaleList list;

    public LocaleListWrapper(Object list) {
        // The argument must be a LocaleList; anything else throws ClassCastException here.
        this.list = (LocaleList) list;
    }

    @Override
    public Locale get(int index) {
        return list.get(index);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public int size() {
        return list.size();
    }

    // the list as language tags
    @Override
    public String b() {
        return list.toLanguageTags();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the other object's a() value with this list through n_2.A; the argument is cast
        // to i_2 without a type check.
        return n_2.A(((i_2) obj).a(), list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString();
    }

    // the wrapped platform list
    @Override
    public Object a() {
        return list;
    }
}
