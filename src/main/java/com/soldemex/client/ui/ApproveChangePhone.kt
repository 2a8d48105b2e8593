/*
 * Handles this device's approval of a phone transfer. The approve request runs on IO. On success
 * the activity stops polling, closes the dialog, stops the VPN service, cancels the probe alarms
 * and workers, clears the store, refreshes the screens and shows a toast. On failure it re-enables
 * the approve button and shows the mapped error.
 */
package com.soldemex.client.ui

import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.vpn2.VpnCommandsKt.requestStop
import com.soldemex.client.vpn.SoldeMexService
import com.google.android.material.button.MaterialButton
import androidx.appcompat.app.AlertDialog as AppDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.approveChangePhone(
        dlg: AppDialog,
        pollJob: Ref.ObjectRef<Job?>,
        activeTransferId: Ref.LongRef,
        btnApprove: MaterialButton,
        tvErr: TextView,
) {
                withContext(Dispatchers.IO) {
                        approveTransferRequest(activeTransferId)
                }.onSuccess {
                                // Polling is cancelled first, so no later status result acts on
                                // the dialog being dismissed.
                                pollJob.element?.cancel()
                                dlg.dismiss()
                                SoldeMexService.requestStop(this)
                                app.probe.ProbeAlarms.cancelRecoverySync(this)
                                app.probe.ProbeAlarms.cancelDozeWake(this)
                                com.soldemex.client.probe.ProbeWorker.cancelAll(this)
                                // The store is cleared only after the VPN and background work are
                                // stopped, and screen visibility is recomputed from the emptied
                                // store.
                                store.clear()
                                refreshScreenVisibility()
                                Toast.makeText(this, t("transfer_done_old"), Toast.LENGTH_LONG).show()
                        }
                        .onFailure {
                                // Re-enabling approve lets the user retry after reading the error.
                                btnApprove.isEnabled = true
                                tvErr.text = mapError(it)
                                tvErr.visibility = View.VISIBLE
                        }
}
