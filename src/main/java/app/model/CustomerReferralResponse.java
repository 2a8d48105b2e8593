/* The referral hub's data: the summary and the rewards earned from invited friends. */
package app.model;

import java.util.List;

public final class CustomerReferralResponse {
    public final CustomerReferralSummary summary;
    public final List<ReferralRewardItem> history;

    public CustomerReferralResponse(CustomerReferralSummary summary, List<ReferralRewardItem> history) {
        this.summary = summary;
        this.history = history;
    }
}
