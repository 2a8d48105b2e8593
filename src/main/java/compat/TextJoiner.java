/* Joins a name and a suffix, as the update download names its partial file. */
package compat;

public final class TextJoiner {

    public static String addSuffix(String name, String suffix) {
        return name.concat(suffix);
    }
}
