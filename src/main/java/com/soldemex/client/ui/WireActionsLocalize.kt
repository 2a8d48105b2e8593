/*
 * Adapts activity.t into a function of a key and name-value argument pairs.
 */
package com.soldemex.client.ui

internal class WireActionsLocalize(
    private val activity: MainActivity,
) : (String, Array<Pair<String, Any?>>) -> String {
    override fun invoke(key: String, args: Array<Pair<String, Any?>>): String = activity.t(key, *args)
}
