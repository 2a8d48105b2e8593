/*
 * Adapts the activity's battery-unrestricted shortcut opener into a no-argument callback.
 */
package com.soldemex.client.ui

internal class WireActionsBatteryShortcut(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.openBatteryUnrestrictedShortcut()
    }
}
