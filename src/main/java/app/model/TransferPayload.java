/*
 * Bundles a format version, a link id, a code string and a list of routes into one immutable value
 * that is compared and hashed over all four fields.
 */
package app.model;

import java.util.List;
import java.util.Objects;

/** Transfer payload: link id, code and connection routes. */
public final class TransferPayload {
    public final int version;
    public final long linkId;
    public final String code;
    public final List<RouteHint> routes;

    /**
     * Keeps the caller's routes list by reference, so later changes to that list change this
     * payload's equality and hash.
     */
    public TransferPayload(int version, long linkId, String code, List routes) {
        this.version = version;
        this.linkId = linkId;
        this.code = code;
        this.routes = routes;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransferPayload)) return false;
        TransferPayload other = (TransferPayload) o;
        if (version != other.version) return false;
        if (linkId != other.linkId) return false;
        if (!Objects.equals(code, other.code)) return false;
        if (!Objects.equals(routes, other.routes)) return false;
        return true;
    }

    /**
     * Example: version 1 and linkId 2 give 31 * 1 + 2 = 33 before code and routes are folded in;
     * both of those must be non-null for this call.
     */
    @Override public int hashCode() {
        int result = Integer.hashCode(version);
        result = 31 * result + Long.hashCode(linkId);
        result = 31 * result + code.hashCode();
        result = 31 * result + routes.hashCode();
        return result;
    }

    /**
     * Labels the version as v, unlike the field name, and prints the routes through the list's own
     * toString.
     */
    @Override public String toString() {
        return "TransferPayload(v=" + version + ", linkId=" + linkId + ", code=" + code + ", routes=" + routes + ")";
    }
}
