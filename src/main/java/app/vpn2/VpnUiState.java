/*
 * Immutable snapshot of the VPN state shown to the user: a required phase plus an error key,
 * active protocol and active country, each of which may be null. Equality compares all four
 * fields, so a new object carrying the same values equals the old one.
 */
package app.vpn2;

import kotlin.jvm.internal.Intrinsics;

/**
 * وضعیتِ UIِ VPN؛ [VpnStateHolder.setState] آن را به‌صورتِ یک شیءِ یکتا جایگزین می‌کند.
 */
public final class VpnUiState {
    public final VpnState phase;
    public final String errorKey;
    public final String activeProtocol;
    public final String activeCountry;

    /**
     * The strings are stored in the order errorKey, activeProtocol, activeCountry; since all three
     * are String, swapped arguments compile without complaint.
     */
    public VpnUiState(VpnState phase, String errorKey, String activeProtocol, String activeCountry) {
        Intrinsics.checkNotNullParameter(phase, "phase");
        this.phase = phase;
        this.errorKey = errorKey;
        this.activeProtocol = activeProtocol;
        this.activeCountry = activeCountry;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VpnUiState)) {
            return false;
        }
        VpnUiState other = (VpnUiState) o;
        if (phase != other.phase) {
            return false;
        }
        if (!Intrinsics.areEqual(errorKey, other.errorKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(activeProtocol, other.activeProtocol)) {
            return false;
        }
        if (!Intrinsics.areEqual(activeCountry, other.activeCountry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = phase.hashCode() * 31;
        String error = errorKey;
        // A null string adds 0 to the hash, so an object with no error key still hashes without
        // failing.
        int i1 = (i + (error == null ? 0 : error.hashCode())) * 31;
        String protocol = activeProtocol;
        int i2 = (i1 + (protocol == null ? 0 : protocol.hashCode())) * 31;
        String country = activeCountry;
        return i2 + (country != null ? country.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "VpnUiState(phase=" + phase + ", errorKey=" + errorKey + ", activeProtocol=" + activeProtocol + ", activeCountry=" + activeCountry + ")";
    }
}
