/* The answer to a redeemed invite or promo code: the bonus it gave and the account after it. */
package app.model;

public final class RedeemReferralResponse {
    public final String code;
    public final boolean isPromo;
    public final int bonusGb;
    public final int bonusDays;
    public final SyncResponse sync;

    public RedeemReferralResponse(String code, boolean isPromo, int bonusGb, int bonusDays, SyncResponse sync) {
        this.code = code;
        this.isPromo = isPromo;
        this.bonusGb = bonusGb;
        this.bonusDays = bonusDays;
        this.sync = sync;
    }
}
