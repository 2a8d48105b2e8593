/*
 * Exposes the activity's battery-unrestricted check as a no-argument Boolean function.
 */
package com.soldemex.client.ui

internal class WireActionsBatteryUnrestricted(
    private val activity: MainActivity,
) : () -> Boolean {
    override fun invoke(): Boolean = activity.isBatteryUnrestricted()
}
