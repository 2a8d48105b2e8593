/* The referral offer before sign-up: the trial without and with an invite code, and the rates. */
package app.model;

public final class ReferralConfig {
    public final boolean enabled;
    public final int normalGb;
    public final int normalDays;
    public final int bonusGb;
    public final int bonusDays;
    public final int firstPct;
    public final int repeatPct;

    public ReferralConfig(boolean enabled, int normalGb, int normalDays, int bonusGb, int bonusDays, int firstPct, int repeatPct) {
        this.enabled = enabled;
        this.normalGb = normalGb;
        this.normalDays = normalDays;
        this.bonusGb = bonusGb;
        this.bonusDays = bonusDays;
        this.firstPct = firstPct;
        this.repeatPct = repeatPct;
    }
}
