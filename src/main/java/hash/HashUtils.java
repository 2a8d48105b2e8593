/* The data-class hash step: adds a field's hash to the running hash, then scales it. */
package hash;

public final class HashUtils {

    public static int mixHash(int hash, int multiplier, Object field) {
        return (hash + field.hashCode()) * multiplier;
    }
}
