/*
 * Adapts the activity's language dialog opener into a no-argument callback.
 */
package com.soldemex.client.ui

internal class WireActionsShowLanguage(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showLanguageDialog()
    }
}
