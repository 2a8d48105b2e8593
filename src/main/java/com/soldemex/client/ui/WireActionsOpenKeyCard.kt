/*
 * Adapts the activity's key-card dialog opener into a no-argument callback.
 */
package com.soldemex.client.ui

internal class WireActionsOpenKeyCard(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.openKeyCardDialog()
    }
}
