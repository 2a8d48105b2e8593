/*
 * Models the customer account and its referral part as two immutable data classes. Every field has
 * a default of an empty string, zero, false or null, so a bare constructor call gives a blank
 * profile. Each toJson writes every field under its snake_case key. The profile nests the
 * summary's own toJson under referral, giving one object that holds both.
 */
package app.model

import org.json.JSONObject

/** The customer account as the backend sends it and the store keeps it under customer_profile. */
data class CustomerProfile(
    val username: String = "",
    val status: String = "",
    val kind: String = "",
    val expireAt: String = "",
    val remainingDays: Int = 0,
    val expiryWarnDays: Int = 0,
    val dataLimit: Long = 0L,
    val remainingBytes: Long = 0L,
    val devicesUsed: Int = 0,
    val maxDevices: Int = 0,
    val paymentWarning: String = "",
    val pendingApprovalOrders: Int = 0,
    val recoveryCode: String = "",
    val shareUrl: String = "",
    val shareTextEn: String = "",
    val shareTextMy: String = "",
    val supportUrl: String = "",
    val supportChatEnabled: Boolean = false,
    val supportUnread: Int = 0,
    val referral: CustomerReferralSummary? = null,
) {
    /**
     * Writes all twenty fields. When referral is null, the null put removes the key, so the output
     * has no referral entry at all rather than a JSON null.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("username", username).put("status", status).put("kind", kind)
        .put("expire_at", expireAt).put("remaining_days", remainingDays)
        .put("expiry_warn_days", expiryWarnDays).put("data_limit", dataLimit)
        .put("remaining_bytes", remainingBytes).put("devices_used", devicesUsed)
        .put("max_devices", maxDevices).put("payment_warning", paymentWarning)
        .put("pending_approval_orders", pendingApprovalOrders).put("recovery_code", recoveryCode)
        .put("share_url", shareUrl).put("share_text_en", shareTextEn).put("share_text_my", shareTextMy)
        .put("support_url", supportUrl).put("support_chat_enabled", supportChatEnabled)
        .put("support_unread", supportUnread).put("referral", referral?.toJson())
}

/**
 * The referral part of the profile and of the referral hub: whether it is on, the invite code and
 * link, its rates, the trial with and without an invite, and the bonus not yet shown.
 */
data class CustomerReferralSummary(
    val enabled: Boolean = false,
    val canRedeem: Boolean = false,
    val referred: Boolean = false,
    val invitedCount: Int = 0,
    val firstPct: Int = 0,
    val repeatPct: Int = 0,
    val trialBonusGb: Int = 0,
    val trialBonusDays: Int = 0,
    val unseenBonusGb: Int = 0,
    val unseenBonusDays: Int = 0,
    val inviteCode: String = "",
    val shareUrl: String = "",
    val trialGb: Int = 0,
    val trialDays: Int = 0,
    val earnedGb: Int = 0,
    val earnedDays: Int = 0,
) {
    /**
     * Writes all sixteen fields, and none can be null, so every key is always present. For
     * example, CustomerReferralSummary() gives enabled false and invite_code as an empty string.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("enabled", enabled).put("can_redeem", canRedeem).put("referred", referred)
        .put("invited_count", invitedCount).put("first_pct", firstPct).put("repeat_pct", repeatPct)
        .put("trial_bonus_gb", trialBonusGb).put("trial_bonus_days", trialBonusDays)
        .put("unseen_bonus_gb", unseenBonusGb).put("unseen_bonus_days", unseenBonusDays)
        .put("invite_code", inviteCode).put("share_url", shareUrl)
        .put("trial_gb", trialGb).put("trial_days", trialDays)
        .put("earned_gb", earnedGb).put("earned_days", earnedDays)
}
