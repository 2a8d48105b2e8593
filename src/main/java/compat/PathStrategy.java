/*
 * The roots a FileProvider shares, each under its name, and its authority: what a content URI for
 * a file is built from.
 */
package compat;

import java.io.File;
import java.util.HashMap;

public final class PathStrategy {
    public final String authority;
    public final HashMap roots = new HashMap();

    public PathStrategy(String authority) {
        this.authority = authority;
    }

    /** Whether path lies in the directory root. */
    public static boolean contains(String path, String root) {
        String dir = root.endsWith("/") ? root : root + "/";
        return path.equals(root) || path.startsWith(dir);
    }
}
