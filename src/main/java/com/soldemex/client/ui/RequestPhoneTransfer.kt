/*
 * Sends the routes and code to api.requestTransfer, wrapping failures in a Result.
 */
package com.soldemex.client.ui

import app.model.RouteHint

internal suspend fun requestPhoneTransfer(activity: MainActivity, routes: List<RouteHint>, code: String) = runCatching {
        activity.api.requestTransfer(routes, code)
    }
