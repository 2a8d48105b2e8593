package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ApkUpdateInfo {

    public final String version;

    public final String minVersion;

    public final String sha256;

    public final long size;

    public final String downloadPath;

    public final boolean forceUpdate;

    public ApkUpdateInfo(String version, String minVersion, String sha256, long size, String downloadPath, boolean forceUpdate) {
        this.version = version;
        this.minVersion = minVersion;
        this.sha256 = sha256;
        this.size = size;
        this.downloadPath = downloadPath;
        this.forceUpdate = forceUpdate;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApkUpdateInfo)) return false;
        ApkUpdateInfo that = (ApkUpdateInfo) other;
        if (!Intrinsics.areEqual(version, that.version)) return false;
        if (!Intrinsics.areEqual(minVersion, that.minVersion)) return false;
        if (!Intrinsics.areEqual(sha256, that.sha256)) return false;
        if (size != that.size) return false;
        if (!Intrinsics.areEqual(downloadPath, that.downloadPath)) return false;
        if (forceUpdate != that.forceUpdate) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = version.hashCode();
        result = 31 * result + minVersion.hashCode();
        result = 31 * result + sha256.hashCode();
        result = 31 * result + (int) (size ^ (size >>> 32));
        result = 31 * result + downloadPath.hashCode();
        result = 31 * result + (forceUpdate?1231:1237);
        return result;
    }

    @Override
    public String toString() {
        return "APKUpdateInfo(version=" + version + ", minVersion=" + minVersion + ", sha256=" + sha256 + ", size=" + size + ", downloadPath=" + downloadPath + ", forceUpdate=" + forceUpdate + ')';
    }
}
