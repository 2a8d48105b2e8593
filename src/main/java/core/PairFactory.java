/* The referral summary read from the backend's JSON, and the media types of request bodies. */
package core;

import app.model.CustomerReferralSummary;
import okhttp3.MediaType;
import org.json.JSONObject;

public final class PairFactory {

    /**
     * A null object gives a null summary, so a profile without "referral" has none. Missing fields
     * give false, 0 or "".
     */
    public static CustomerReferralSummary parseReferralSummary(JSONObject r) {
        return r == null ? null : new CustomerReferralSummary(r.optBoolean("enabled"), r.optBoolean("can_redeem"),
                r.optBoolean("referred"), r.optInt("invited_count"), r.optInt("first_pct"), r.optInt("repeat_pct"),
                r.optInt("trial_bonus_gb"), r.optInt("trial_bonus_days"), r.optInt("unseen_bonus_gb"),
                r.optInt("unseen_bonus_days"), r.optString("invite_code"), r.optString("share_url"),
                r.optInt("trial_gb"), r.optInt("trial_days"), r.optInt("earned_gb"), r.optInt("earned_days"));
    }

    /**
     * Builds a read-only set through Kotlin's setOf.
     */
    public static java.util.Set setOf(Object[] elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    /**
     * MediaType.get throws IllegalArgumentException for a malformed media type.
     */
    public static MediaType toMediaType(String type) {
        return MediaType.get(type);
    }
}
