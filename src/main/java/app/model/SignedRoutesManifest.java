/*
 * Holds a routes manifest: a version, a generation time, a map of markets, and the public key and
 * signature strings. Nothing here checks the signature; the class only stores the values and
 * compares, hashes and prints them field by field.
 */
package app.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** Signed, multi-market routes manifest. */
public final class SignedRoutesManifest {
    public final int version;
    public final long generatedAt;
    /**
     * Declared as a raw Map but set from the LinkedHashMap constructor argument by reference, so
     * changes made later through the caller's map show up in equals, hashCode and toString.
     */
    public final Map markets;
    public final String publicKey;
    public final String signature;

    public SignedRoutesManifest(int version, long generatedAt, LinkedHashMap markets, String publicKey, String signature) {
        this.version = version;
        this.generatedAt = generatedAt;
        this.markets = markets;
        this.publicKey = publicKey;
        this.signature = signature;
    }

    /**
     * Map equality compares entries regardless of insertion order, so two manifests whose markets
     * hold the same entries in a different order are still equal.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SignedRoutesManifest)) return false;
        SignedRoutesManifest other = (SignedRoutesManifest) o;
        if (version != other.version) return false;
        if (generatedAt != other.generatedAt) return false;
        if (!Objects.equals(markets, other.markets)) return false;
        if (!Objects.equals(publicKey, other.publicKey)) return false;
        if (!Objects.equals(signature, other.signature)) return false;
        return true;
    }

    /**
     * Uses markets.hashCode(), a sum over entries that matches the order-independent equals;
     * publicKey and signature are dereferenced, so they must be non-null here.
     */
    @Override public int hashCode() {
        int result = Integer.hashCode(version);
        result = 31 * result + Long.hashCode(generatedAt);
        result = 31 * result + markets.hashCode();
        result = 31 * result + publicKey.hashCode();
        result = 31 * result + signature.hashCode();
        return result;
    }

    /**
     * Prints markets through the map's own toString, which follows the insertion order of the
     * LinkedHashMap passed in.
     */
    @Override public String toString() {
        return "SignedRoutesManifest(version=" + version + ", generatedAt=" + generatedAt + ", markets=" + markets + ", publicKey=" + publicKey + ", signature=" + signature + ")";
    }
}
