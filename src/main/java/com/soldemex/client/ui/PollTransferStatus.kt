/*
 * Polls the transfer status until the dialog closes or the scope is cancelled. A status of
 * requested stores the transfer id, shows the new device model and reveals the approve box.
 * Cancelled or expired dismisses the dialog and cancels the scope. Failed fetches are ignored and
 * retried after the next delay.
 */
package com.soldemex.client.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog as AppDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Checks the transfer status every 3 seconds while the dialog is showing.
internal suspend fun CoroutineScope.pollTransferStatus(activity: MainActivity, dlg: AppDialog, activeTransferId: Ref.LongRef, tvIncoming: TextView, boxApprove: View) {
        // Returning before the first delay avoids a network call when the dialog is already
        // closed.
        if (!isActive || !dlg.isShowing) return
        delay(3000L)
        var res = withContext(Dispatchers.IO) { activity.fetchTransferStatusResult() }
        while (true) {
                // getOrNull skips a failed fetch without ending the loop.
                res.getOrNull()?.let { status ->
                        if (!dlg.isShowing) return
                        if (status.state == "requested") {
                                activeTransferId.element = status.transferId
                                // A blank model is shown as Android.
                                val model = status.newDeviceModel.ifBlank { "Android" }
                                tvIncoming.text = activity.t("allow_device", "model" to model)
                                boxApprove.visibility = View.VISIBLE
                        } else if (status.state == "cancelled" || status.state == "expired") {
                                dlg.dismiss()
                                // This cancels the receiver scope, so the isActive check below
                                // returns.
                                cancel()
                        }
                }
                if (!isActive || !dlg.isShowing) return
                delay(3000L)
                res = withContext(Dispatchers.IO) { activity.fetchTransferStatusResult() }
        }
}
