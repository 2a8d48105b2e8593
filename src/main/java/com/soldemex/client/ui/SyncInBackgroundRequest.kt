/*
 * Triggers api.syncNow immediately, returning its outcome or any thrown exception as a Result.
 */
package com.soldemex.client.ui

internal suspend fun syncInBackgroundRequest(activity: MainActivity) = runCatching {
        activity.api.syncNow()
    }
