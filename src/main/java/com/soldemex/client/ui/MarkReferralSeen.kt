/*
 * Posts a referral-seen event with an empty JSON body; runCatching discards any failure so callers
 * never see it.
 */
package com.soldemex.client.ui

import app.vpn.config.ConfigUtils
import org.json.JSONObject

internal fun MainActivity.markReferralSeen() {
    runCatching {
        val routes = ConfigUtils.loadRoutes(
            api.store,
            api.store.getMarket().ifBlank { "mm" },
        )
        api.request("POST", routes, "/probe/v1/referral/seen", JSONObject(), true, true, true, true)
    }
}
