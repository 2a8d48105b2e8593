/*
 * Fills the change-phone dialog on the old phone: starts a transfer, shows its link as a QR code
 * and keeps the link and id for the copy and approve buttons, then polls until the new phone asks
 * to take the account over, when the approve button shows.
 */
package com.soldemex.client.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.loadTransferCode(
    dialog: AlertDialog,
    loadingView: ProgressBar,
    urlHolder: Ref.ObjectRef<String>,
    idHolder: Ref.LongRef,
    qrView: ImageView,
    copyButton: MaterialButton,
    qrJobRef: Ref.ObjectRef<Job?>,
    hintText: TextView,
    qrTitle: TextView,
    qrBox: View,
    approveButton: View,
) {
    loadingView.visibility = View.VISIBLE
    approveButton.visibility = View.GONE
    val result = withContext(Dispatchers.IO) { runCatching { api.startTransfer() } }
    loadingView.visibility = View.GONE
    if (!dialog.isShowing) return
    result.onSuccess { start ->
        urlHolder.element = start.link
        idHolder.element = start.transferId
        qrTitle.text = t("scan_qr")
        hintText.text = t("transfer_waiting")
        qrBox.visibility = View.VISIBLE
        copyButton.isEnabled = true
        withContext(Dispatchers.Default) { QrBitmap.generate(start.link, 520) }?.let { qrView.setImageBitmap(it) }
        qrJobRef.element = uiScope.launch { pollTransferStatus(this@loadTransferCode, dialog, idHolder, hintText, approveButton) }
    }.onFailure {
        hintText.text = mapError(it)
    }
}
