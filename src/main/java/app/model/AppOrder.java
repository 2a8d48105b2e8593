package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class AppOrder {

    public final long id;

    public final String planKind;

    public final String planName;

    public final int planDays;

    public final int planGb;

    public final int planAddDevices;

    public final long amount;

    public final String currency;

    public final String paymentMethod;

    public final String paymentRef;

    public final String status;

    public final boolean activated;

    public final String approvalState;

    public final String ocrStatus;

    public final String ocrError;

    public final String createdAt;

    public AppOrder(long id, String planKind, String planName, int planDays, int planGb, int planAddDevices, long amount, String currency, String paymentMethod, String paymentRef, String status, boolean activated, String approvalState, String ocrStatus, String ocrError, String createdAt) {
        this.id = id;
        this.planKind = planKind;
        this.planName = planName;
        this.planDays = planDays;
        this.planGb = planGb;
        this.planAddDevices = planAddDevices;
        this.amount = amount;
        this.currency = currency;
        this.paymentMethod = paymentMethod;
        this.paymentRef = paymentRef;
        this.status = status;
        this.activated = activated;
        this.approvalState = approvalState;
        this.ocrStatus = ocrStatus;
        this.ocrError = ocrError;
        this.createdAt = createdAt;
    }

    /** A pending order whose approval is still pending or that is not activated yet. */
    public final boolean isAwaitingApproval() {
        return Intrinsics.areEqual(this.status, "pending") && (Intrinsics.areEqual(this.approvalState, "pending_approval") || !this.activated);
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppOrder)) return false;
        AppOrder that = (AppOrder) other;
        if (id != that.id) return false;
        if (!Intrinsics.areEqual(planKind, that.planKind)) return false;
        if (!Intrinsics.areEqual(planName, that.planName)) return false;
        if (planDays != that.planDays) return false;
        if (planGb != that.planGb) return false;
        if (planAddDevices != that.planAddDevices) return false;
        if (amount != that.amount) return false;
        if (!Intrinsics.areEqual(currency, that.currency)) return false;
        if (!Intrinsics.areEqual(paymentMethod, that.paymentMethod)) return false;
        if (!Intrinsics.areEqual(paymentRef, that.paymentRef)) return false;
        if (!Intrinsics.areEqual(status, that.status)) return false;
        if (activated != that.activated) return false;
        if (!Intrinsics.areEqual(approvalState, that.approvalState)) return false;
        if (!Intrinsics.areEqual(ocrStatus, that.ocrStatus)) return false;
        if (!Intrinsics.areEqual(ocrError, that.ocrError)) return false;
        if (!Intrinsics.areEqual(createdAt, that.createdAt)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + planKind.hashCode();
        result = 31 * result + planName.hashCode();
        result = 31 * result + planDays;
        result = 31 * result + planGb;
        result = 31 * result + planAddDevices;
        result = 31 * result + (int) (amount ^ (amount >>> 32));
        result = 31 * result + currency.hashCode();
        result = 31 * result + paymentMethod.hashCode();
        result = 31 * result + paymentRef.hashCode();
        result = 31 * result + status.hashCode();
        result = 31 * result + (activated?1231:1237);
        result = 31 * result + approvalState.hashCode();
        result = 31 * result + ocrStatus.hashCode();
        result = 31 * result + ocrError.hashCode();
        result = 31 * result + createdAt.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AppOrder(id=" + id + ", planKind=" + planKind + ", planName=" + planName + ", planDays=" + planDays + ", planGb=" + planGb + ", planAddDevices=" + planAddDevices + ", amount=" + amount + ", currency=" + currency + ", paymentMethod=" + paymentMethod + ", paymentRef=" + paymentRef + ", status=" + status + ", activated=" + activated + ", approvalState=" + approvalState + ", ocrStatus=" + ocrStatus + ", ocrError=" + ocrError + ", createdAt=" + createdAt + ')';
    }
}
