/*
 * Fetches the transfer status, turning any thrown exception into a failed Result.
 */
package com.soldemex.client.ui

internal fun MainActivity.fetchTransferStatusResult() = runCatching { api.getTransferStatus() }
