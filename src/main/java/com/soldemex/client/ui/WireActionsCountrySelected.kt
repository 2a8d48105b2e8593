/*
 * Stores a chosen country, refreshes the pill, and asks SoldeMexService to switch when an active
 * tunnel is connected, connecting or switching.
 */
package com.soldemex.client.ui

import android.content.Context
import android.content.Intent
import app.vpn2.VpnState
import app.vpn2.VpnStateHolder
import com.soldemex.client.vpn.SoldeMexService

internal class WireActionsCountrySelected(
    private val activity: MainActivity,
) : (String) -> Unit {
    override fun invoke(cc: String) {
        // Captured before the write so the change check compares against the previous selection.
        val oldCode: String? = activity.store.selectedCountry
        activity.store.selectedCountry = cc
        activity.refreshCountryPill()
        // Only ask the running tunnel to switch when the country actually changed.
        if (oldCode != cc &&
            VpnStateHolder.isActive() &&
            VpnStateHolder.readOnlyState.value.phase.let {
                it == VpnState.CONNECTED || it == VpnState.CONNECTING || it == VpnState.SWITCHING
            }
        ) {
            val intent = Intent(activity, SoldeMexService::class.java)
                .setAction("com.soldemex.client.ACTION_SWITCH_COUNTRY")
            // Failures from startService are swallowed; the saved selection remains either way.
            runCatching {
                (activity as Context).startService(intent)
            }
        }
    }
}
