/*
 * Wraps the referral-config fetch in a Result so exceptions become a failure value instead of
 * propagating.
 */
package com.soldemex.client.ui

internal fun MainActivity.fetchReferralConfigResult() =
    runCatching { api.fetchReferralConfig() }
