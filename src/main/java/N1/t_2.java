/* The shared empty, read-only list that the API client returns for a missing array. */
package N1;

public final class t_2 extends collection.EmptyListValue {

    public static final t_2 a = new t_2();
}
