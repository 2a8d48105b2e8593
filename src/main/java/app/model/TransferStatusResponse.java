package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class TransferStatusResponse {

    public final boolean active;

    public final long transferId;

    public final String state;

    public final String expiresAt;

    public final String newDeviceModel;

    public TransferStatusResponse(boolean active, long transferId, String state, String newDeviceModel, String expiresAt) {
        this.active = active;
        this.transferId = transferId;
        this.state = state;
        this.newDeviceModel = newDeviceModel;
        this.expiresAt = expiresAt;

    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransferStatusResponse)) return false;
        TransferStatusResponse that = (TransferStatusResponse) other;
        if (active != that.active) return false;
        if (transferId != that.transferId) return false;
        if (!Intrinsics.areEqual(state, that.state)) return false;
        if (!Intrinsics.areEqual(newDeviceModel, that.newDeviceModel)) return false;
        if (!Intrinsics.areEqual(expiresAt, that.expiresAt)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = active?1231:1237;
        result = 31 * result + (int) (transferId ^ (transferId >>> 32));
        result = 31 * result + state.hashCode();
        result = 31 * result + newDeviceModel.hashCode();
        result = 31 * result + expiresAt.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TransferStatusResponse(active=" + active + ", transferId=" + transferId + ", state=" + state + ", " +
                "newDeviceModel=" + newDeviceModel + ", expiresAt=" + expiresAt + ')';
    }
}
