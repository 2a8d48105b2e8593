/*
 * VpnApiException fixed to status 409 and code device_limit, carrying a DeviceLimitInfo alongside
 * the message.
 */
package app.api;

import app.model.DeviceLimitInfo;

public final class DeviceLimitException extends VpnApiException {
    public final DeviceLimitInfo details;

    public DeviceLimitException(String message, DeviceLimitInfo deviceLimitInfo) {
        super(409, "device_limit", message);
        this.details = deviceLimitInfo;
    }
}
