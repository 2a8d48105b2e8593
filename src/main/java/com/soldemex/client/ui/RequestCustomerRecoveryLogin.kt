/*
 * Passes replaceLinkId and code to api.loginWithRecoveryCode; exceptions become a failed Result.
 */
package com.soldemex.client.ui

internal suspend fun requestCustomerRecoveryLogin(activity: MainActivity, code: String, replaceLinkId: Long) = runCatching {
        activity.api.loginWithRecoveryCode(replaceLinkId, code)
    }
