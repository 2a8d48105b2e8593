/*
 * Cancels the pending transfer on the IO dispatcher, then dismisses the dialog on the caller's
 * context whether or not the request succeeded.
 */
package com.soldemex.client.ui

import androidx.appcompat.app.AlertDialog as AppDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.cancelTransferAndDismiss(dlg: AppDialog) {
        withContext(Dispatchers.IO) {
                cancelTransferRequest()
        }
        dlg.dismiss()
}
