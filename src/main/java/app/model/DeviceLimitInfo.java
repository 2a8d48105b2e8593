/* The devices bound to an account when it is at its limit, the limit, and how many replaces are left. */
package app.model;

import java.util.List;

public final class DeviceLimitInfo {
    public final List<BoundDevice> devices;
    public final int maxDevices;
    public final int replacesLeft;

    public DeviceLimitInfo(List<BoundDevice> devices, int maxDevices, int replacesLeft) {
        this.devices = devices;
        this.maxDevices = maxDevices;
        this.replacesLeft = replacesLeft;
    }
}
