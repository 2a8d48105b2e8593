/*
 * Unlocks using the payload's routes and secret; exceptions become a failed Result.
 */
package com.soldemex.client.ui

import app.model.LinkPayload

internal suspend fun unlockWithPayload(activity: MainActivity, payload: LinkPayload) = runCatching {
        activity.api.unlock(payload.routes, payload.secret)
    }
