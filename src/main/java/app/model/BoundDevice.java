package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class BoundDevice {

    public final long linkId;

    public final String deviceModel;

    public final String appVersion;

    public final String lastSeenAt;

    public final String lastIspName;

    public final String createdAt;

    public BoundDevice(long linkId, String deviceModel, String appVersion, String lastSeenAt, String lastIspName, String createdAt) {
        this.linkId = linkId;
        this.deviceModel = deviceModel;
        this.appVersion = appVersion;
        this.lastSeenAt = lastSeenAt;
        this.lastIspName = lastIspName;
        this.createdAt = createdAt;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BoundDevice)) return false;
        BoundDevice that = (BoundDevice) other;
        if (linkId != that.linkId) return false;
        if (!Intrinsics.areEqual(deviceModel, that.deviceModel)) return false;
        if (!Intrinsics.areEqual(appVersion, that.appVersion)) return false;
        if (!Intrinsics.areEqual(lastSeenAt, that.lastSeenAt)) return false;
        if (!Intrinsics.areEqual(lastIspName, that.lastIspName)) return false;
        if (!Intrinsics.areEqual(createdAt, that.createdAt)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (int) (linkId ^ (linkId >>> 32));
        result = 31 * result + deviceModel.hashCode();
        result = 31 * result + appVersion.hashCode();
        result = 31 * result + lastSeenAt.hashCode();
        result = 31 * result + lastIspName.hashCode();
        result = 31 * result + createdAt.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BoundDevice(linkId=" + linkId + ", deviceModel=" + deviceModel + ", appVersion=" + appVersion + ", lastSeenAt=" + lastSeenAt + ", lastIspName=" + lastIspName + ", createdAt=" + createdAt + ')';
    }
}
