/*
 * Holds one route hint as five immutable fields, four strings and an int priority, with equality
 * and hashing over all of them.
 */
package app.model;

import java.util.Objects;

/**
 * Connection route hint: kind, url, role, pin and priority.
 */
public final class RouteHint {
    public final String kind;
    public final String url;
    public final String role;
    public final String pin;
    public final int priority;

    /**
     * Stores the arguments unchanged; priority is an ordinary int with no enforced range.
     */
    public RouteHint(String kind, String url, String role, String pin, int priority) {
        this.kind = kind;
        this.url = url;
        this.role = role;
        this.pin = pin;
        this.priority = priority;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RouteHint)) return false;
        RouteHint other = (RouteHint) o;
        if (!Objects.equals(kind, other.kind)) return false;
        if (!Objects.equals(url, other.url)) return false;
        if (!Objects.equals(role, other.role)) return false;
        if (!Objects.equals(pin, other.pin)) return false;
        if (priority != other.priority) return false;
        return true;
    }

    /**
     * Seeds with kind.hashCode() instead of a constant, then folds url, role, pin and priority in
     * that order; all four strings must be non-null for this call.
     */
    @Override public int hashCode() {
        int result = kind.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + role.hashCode();
        result = 31 * result + pin.hashCode();
        result = 31 * result + Integer.hashCode(priority);
        return result;
    }

    @Override public String toString() {
        return "RouteHint(kind=" + kind + ", url=" + url + ", role=" + role + ", pin=" + pin + ", priority=" + priority + ")";
    }
}
