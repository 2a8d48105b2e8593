/*
 * Same adapter over activity.t: key plus argument pairs, spread into its varargs.
 */
package com.soldemex.client.ui

internal class WireActionsLocalizeOther(
    private val activity: MainActivity,
) : (String, Array<Pair<String, Any?>>) -> String {
    override fun invoke(key: String, args: Array<Pair<String, Any?>>): String = activity.t(key, *args)
}
