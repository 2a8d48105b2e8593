/* The shared empty, read-only list that VpnStore's getters return for nothing stored. */
package collection;

import java.util.AbstractList;

public final class EmptyListValue extends AbstractList {

    public static final EmptyListValue INSTANCE = new EmptyListValue();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + '.');
    }

    @Override
    public int size() {
        return 0;
    }
}
