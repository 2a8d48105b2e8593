/*
 * Holds one referral reward as immutable public final fields, with value-based equals and hashCode
 * over all eleven fields and a toString that prints each of them. Two instances are equal only
 * when every field matches, and the string fields are compared with Objects.equals, so two nulls
 * count as equal there.
 */
package app.model;

import java.util.Objects;

/**
 * One referral-reward row.
 */
public final class ReferralRewardItem {
    public final long id;
    public final String friendTag;
    public final boolean isFirstBuy;
    public final int pct;
    public final int planGb;
    public final int planDays;
    public final int bonusGb;
    public final int bonusDays;
    public final String status;
    public final String createdAt;
    public final String creditedAt;

    /**
     * Assigns each argument to its field unchanged and validates nothing, so negative percentages
     * or amounts and null strings are stored exactly as passed.
     */
    public ReferralRewardItem(
            long id,
            String friendTag,
            boolean isFirstBuy,
            int pct,
            int planGb,
            int planDays,
            int bonusGb,
            int bonusDays,
            String status,
            String createdAt,
            String creditedAt) {
        this.id = id;
        this.friendTag = friendTag;
        this.isFirstBuy = isFirstBuy;
        this.pct = pct;
        this.planGb = planGb;
        this.planDays = planDays;
        this.bonusGb = bonusGb;
        this.bonusDays = bonusDays;
        this.status = status;
        this.createdAt = createdAt;
        this.creditedAt = creditedAt;
    }

    /**
     * Checks identity, then type, then each field in declaration order, returning false at the
     * first mismatch; the class is final, so instanceof cannot admit a subclass that would make
     * equality one-sided.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReferralRewardItem)) return false;
        ReferralRewardItem other = (ReferralRewardItem) o;
        if (id != other.id) return false;
        if (!Objects.equals(friendTag, other.friendTag)) return false;
        if (isFirstBuy != other.isFirstBuy) return false;
        if (pct != other.pct) return false;
        if (planGb != other.planGb) return false;
        if (planDays != other.planDays) return false;
        if (bonusGb != other.bonusGb) return false;
        if (bonusDays != other.bonusDays) return false;
        if (!Objects.equals(status, other.status)) return false;
        if (!Objects.equals(createdAt, other.createdAt)) return false;
        if (!Objects.equals(creditedAt, other.creditedAt)) return false;
        return true;
    }

    /**
     * Folds the fields in declaration order as result = 31 * result + fieldHash, letting int
     * overflow wrap; it calls hashCode directly on friendTag, status, createdAt and creditedAt, so
     * this call needs all four non-null even though equals accepts null for them.
     */
    @Override public int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + friendTag.hashCode();
        result = 31 * result + Boolean.hashCode(isFirstBuy);
        result = 31 * result + Integer.hashCode(pct);
        result = 31 * result + Integer.hashCode(planGb);
        result = 31 * result + Integer.hashCode(planDays);
        result = 31 * result + Integer.hashCode(bonusGb);
        result = 31 * result + Integer.hashCode(bonusDays);
        result = 31 * result + status.hashCode();
        result = 31 * result + createdAt.hashCode();
        result = 31 * result + creditedAt.hashCode();
        return result;
    }

    /**
     * Concatenates every field in declaration order; a null string appears as the text null.
     */
    @Override public String toString() {
        return "ReferralRewardItem(id=" + id + ", friendTag=" + friendTag + ", isFirstBuy=" + isFirstBuy + ", pct=" + pct + ", planGb=" + planGb + ", planDays=" + planDays + ", bonusGb=" + bonusGb + ", bonusDays=" + bonusDays + ", status=" + status + ", createdAt=" + createdAt + ", creditedAt=" + creditedAt + ")";
    }
}
