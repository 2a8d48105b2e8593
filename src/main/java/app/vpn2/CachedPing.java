/*
 * Holds a country's ping and the wall-clock time it was taken, both in milliseconds;
 * ServerSelectionKt.getCachedPing uses measuredAtMs to decide whether the entry is still fresh,
 * and equality covers both fields.
 */
package app.vpn2;

public final class CachedPing {
    public final long pingMs;
    public final long measuredAtMs;

    public CachedPing(long pingMs, long measuredAtMs) {
        this.pingMs = pingMs;
        this.measuredAtMs = measuredAtMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CachedPing)) {
            return false;
        }
        CachedPing other = (CachedPing) o;
        if (pingMs != other.pingMs) {
            return false;
        }
        return measuredAtMs == other.measuredAtMs;
    }

    @Override
    public final int hashCode() {
        long ping = pingMs;
        long measuredAt = measuredAtMs;
        // Each long is folded to an int as Long.hashCode does, then the two are combined with
        // multiplier 31.
        return (int) (ping ^ ping >>> 32) * 31 + (int) (measuredAt ^ measuredAt >>> 32);
    }

    @Override
    public final String toString() {
        return "CachedPing(pingMs=" + pingMs + ", measuredAtMs=" + measuredAtMs + ")";
    }
}
