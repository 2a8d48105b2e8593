/*
 * Posts a transfer cancellation to the stored routes, returning a Result that captures any thrown
 * exception.
 */
package com.soldemex.client.ui

import org.json.JSONObject

internal fun MainActivity.cancelTransferRequest() = runCatching {
        api.request("POST", api.store.getRoutes(), "/probe/v1/transfer/cancel", JSONObject(), true, true, false, false)
}
