/*
 * Renders each new VPN state's phase, error key, protocol and country, refreshes the country pill,
 * and re-evaluates screen visibility only when no device secret is stored.
 */
package com.soldemex.client.ui

import app.vpn2.VpnUiState

internal fun MainActivity.onVpnStateChanged(state: VpnUiState) {
    renderVpnState(state.phase, state.errorKey, state.activeProtocol, state.activeCountry)
    refreshCountryPill()
    if (!store.hasDeviceSecret()) {
        refreshScreenVisibility()
    }
}
