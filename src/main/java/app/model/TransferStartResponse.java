package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class TransferStartResponse {

    public final long transferId;

    public final String link;

    public final String expiresAt;

    public TransferStartResponse(long transferId, String link, String expiresAt) {
        this.transferId = transferId;
        this.link = link;
        this.expiresAt = expiresAt;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransferStartResponse)) return false;
        TransferStartResponse that = (TransferStartResponse) other;
        if (transferId != that.transferId) return false;
        if (!Intrinsics.areEqual(link, that.link)) return false;
        if (!Intrinsics.areEqual(expiresAt, that.expiresAt)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (int) (transferId ^ (transferId >>> 32));
        result = 31 * result + link.hashCode();
        result = 31 * result + expiresAt.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TransferStartResponse(transferId=" + transferId + ", link=" + link + ", expiresAt=" + expiresAt + ')';
    }
}
