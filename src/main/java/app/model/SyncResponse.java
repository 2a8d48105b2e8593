/*
 * Holds all that one sync response carries in twenty-two public final fields: link and device
 * identity, quota counters, an optional customer profile, route and server lists, the location and
 * key of a routes manifest, an optional update descriptor, probe settings and the server time.
 * equals and hashCode cover every field, with the lists compared through List.equals, so both
 * element order and element equality matter. customer and apk are the only fields that hashCode
 * allows to be null.
 */
package app.model;

import java.util.List;
import java.util.Objects;

/** Response of a sync request. */
public final class SyncResponse {
    public final long linkId;
    public final String mode;
    public final boolean restored;
    public final String name;
    public final String market;
    public final String deviceSecret;
    /**
     * The quota is an int count named in gigabytes while the two counters are longs named in
     * bytes; the class does not relate them, so remainingBytes is stored as given rather than
     * derived from monthlyGb minus usedBytes.
     */
    public final int monthlyGb;
    public final long usedBytes;
    public final long remainingBytes;
    /**
     * May be null as far as hashCode is concerned, where a null profile contributes 0.
     */
    public final CustomerProfile customer;
    /**
     * A raw List whose element type is not fixed here; equality depends on the equals of whatever
     * elements it holds.
     */
    public final List routes;
    public final String routesManifestUrl;
    public final String routesPubKey;
    public final String preferredProtocol;
    /**
     * servers and fallbackServers are separate lists, so moving an entry from one to the other
     * changes equality even if the combined contents match.
     */
    public final List servers;
    public final List fallbackServers;
    public final List extraLangs;
    /**
     * Like customer, a null apk contributes 0 to the hash.
     */
    public final ApkUpdateInfo apk;
    public final boolean probeEnabled;
    public final int retries;
    public final int refreshMinutes;
    /**
     * A long taken as sent; nothing here fixes its unit or compares it with the local clock.
     */
    public final long serverTime;

    /**
     * Stores every argument by reference, so the three lists and extraLangs remain the caller's
     * objects and later changes to them alter equals, hashCode and toString.
     */
    public SyncResponse(
            long linkId,
            String mode,
            boolean restored,
            String name,
            String market,
            String deviceSecret,
            int monthlyGb,
            long usedBytes,
            long remainingBytes,
            CustomerProfile customer,
            List routes,
            String routesManifestUrl,
            String routesPubKey,
            String preferredProtocol,
            List servers,
            List fallbackServers,
            List extraLangs,
            ApkUpdateInfo apk,
            boolean probeEnabled,
            int retries,
            int refreshMinutes,
            long serverTime) {
        this.linkId = linkId;
        this.mode = mode;
        this.restored = restored;
        this.name = name;
        this.market = market;
        this.deviceSecret = deviceSecret;
        this.monthlyGb = monthlyGb;
        this.usedBytes = usedBytes;
        this.remainingBytes = remainingBytes;
        this.customer = customer;
        this.routes = routes;
        this.routesManifestUrl = routesManifestUrl;
        this.routesPubKey = routesPubKey;
        this.preferredProtocol = preferredProtocol;
        this.servers = servers;
        this.fallbackServers = fallbackServers;
        this.extraLangs = extraLangs;
        this.apk = apk;
        this.probeEnabled = probeEnabled;
        this.retries = retries;
        this.refreshMinutes = refreshMinutes;
        this.serverTime = serverTime;
    }

    /**
     * Compares primitives with == and every reference field with Objects.equals in declaration
     * order, returning false at the first mismatch.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SyncResponse)) return false;
        SyncResponse other = (SyncResponse) o;
        if (linkId != other.linkId) return false;
        if (!Objects.equals(mode, other.mode)) return false;
        if (restored != other.restored) return false;
        if (!Objects.equals(name, other.name)) return false;
        if (!Objects.equals(market, other.market)) return false;
        if (!Objects.equals(deviceSecret, other.deviceSecret)) return false;
        if (monthlyGb != other.monthlyGb) return false;
        if (usedBytes != other.usedBytes) return false;
        if (remainingBytes != other.remainingBytes) return false;
        if (!Objects.equals(customer, other.customer)) return false;
        if (!Objects.equals(routes, other.routes)) return false;
        if (!Objects.equals(routesManifestUrl, other.routesManifestUrl)) return false;
        if (!Objects.equals(routesPubKey, other.routesPubKey)) return false;
        if (!Objects.equals(preferredProtocol, other.preferredProtocol)) return false;
        if (!Objects.equals(servers, other.servers)) return false;
        if (!Objects.equals(fallbackServers, other.fallbackServers)) return false;
        if (!Objects.equals(extraLangs, other.extraLangs)) return false;
        if (!Objects.equals(apk, other.apk)) return false;
        if (probeEnabled != other.probeEnabled) return false;
        if (retries != other.retries) return false;
        if (refreshMinutes != other.refreshMinutes) return false;
        if (serverTime != other.serverTime) return false;
        return true;
    }

    /**
     * Folds all twenty-two fields as 31 * result + hash starting from the linkId hash; apart from
     * customer and apk, every string and list field is dereferenced, so this call needs them
     * non-null, and an absent list must be passed as an empty one.
     */
    @Override public int hashCode() {
        int result = Long.hashCode(linkId);
        result = 31 * result + mode.hashCode();
        result = 31 * result + Boolean.hashCode(restored);
        result = 31 * result + name.hashCode();
        result = 31 * result + market.hashCode();
        result = 31 * result + deviceSecret.hashCode();
        result = 31 * result + Integer.hashCode(monthlyGb);
        result = 31 * result + Long.hashCode(usedBytes);
        result = 31 * result + Long.hashCode(remainingBytes);
        result = 31 * result + (customer == null ? 0 : customer.hashCode());
        result = 31 * result + routes.hashCode();
        result = 31 * result + routesManifestUrl.hashCode();
        result = 31 * result + routesPubKey.hashCode();
        result = 31 * result + preferredProtocol.hashCode();
        result = 31 * result + servers.hashCode();
        result = 31 * result + fallbackServers.hashCode();
        result = 31 * result + extraLangs.hashCode();
        result = 31 * result + (apk == null ? 0 : apk.hashCode());
        result = 31 * result + Boolean.hashCode(probeEnabled);
        result = 31 * result + Integer.hashCode(retries);
        result = 31 * result + Integer.hashCode(refreshMinutes);
        result = 31 * result + Long.hashCode(serverTime);
        return result;
    }

    /**
     * Includes every field, deviceSecret among them, and prints the nested customer, apk and list
     * contents through their own toString.
     */
    @Override public String toString() {
        return "SyncResponse(linkId=" + linkId + ", mode=" + mode + ", restored=" + restored + ", name=" + name + ", market=" + market + ", deviceSecret=" + deviceSecret + ", monthlyGb=" + monthlyGb + ", usedBytes=" + usedBytes + ", remainingBytes=" + remainingBytes + ", customer=" + customer + ", routes=" + routes + ", routesManifestUrl=" + routesManifestUrl + ", routesPubKey=" + routesPubKey + ", preferredProtocol=" + preferredProtocol + ", servers=" + servers + ", fallbackServers=" + fallbackServers + ", extraLangs=" + extraLangs + ", apk=" + apk + ", probeEnabled=" + probeEnabled + ", retries=" + retries + ", refreshMinutes=" + refreshMinutes + ", serverTime=" + serverTime + ")";
    }
}
