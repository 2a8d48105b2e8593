package core

import app.model.CustomerProfile
import app.model.CustomerReferral
import org.json.JSONObject

/** Reads a profile written by CustomerProfile.toJson or sent by the backend. */
fun parseCustomerProfile(o: JSONObject): CustomerProfile = CustomerProfile(
    o.optString("username"), o.optString("status"), o.optString("kind"), o.optString("expire_at"),
    o.optInt("remaining_days"), o.optInt("expiry_warn_days"), o.optLong("data_limit"),
    o.optLong("remaining_bytes"), o.optInt("devices_used"), o.optInt("max_devices"),
    o.optString("payment_warning"), o.optInt("pending_approval_orders"), o.optString("recovery_code"),
    o.optString("share_url"), o.optString("share_text_en"), o.optString("share_text_my"),
    o.optString("support_url"), o.optBoolean("support_chat_enabled"), o.optInt("support_unread"),
    o.optJSONObject("referral")?.let {
        CustomerReferral(
            it.optBoolean("enabled"), it.optBoolean("can_redeem"), it.optBoolean("referred"),
            it.optInt("invited_count"), it.optInt("first_pct"), it.optInt("repeat_pct"),
            it.optInt("trial_bonus_gb"), it.optInt("trial_bonus_days"),
            it.optInt("unseen_bonus_gb"), it.optInt("unseen_bonus_days"),
        )
    },
)
