/*
 * Builds and shows a dialog that presents a customer's recovery code both as text and as a QR
 * image, with buttons to copy the code or save a card image. The single show method inflates the
 * layout and fills it with strings from the supplied t function. It sets the layout direction from
 * the store's language and wires both buttons before showing the dialog. Saving and QR rendering
 * run on background dispatchers, launched from the caller's scope, and update views only after
 * switching back. When the trimmed code is empty it returns null and shows nothing.
 */
package com.soldemex.client.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import com.soldemex.client.R
import com.google.android.material.button.MaterialButton
import androidx.appcompat.app.AlertDialog as AppDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.LocaleConstants
import app.model.CustomerProfile
import app.vpn.VpnStore

object KeyCardDialog {
    fun show(
        context: Context,
        store: VpnStore,
        profile: CustomerProfile,
        uiScope: CoroutineScope,
        t: (String, Array<out Pair<String, String>>) -> String
    ): AppDialog? {
        val recoveryCode = profile.recoveryCode.trim().toString()
        // A blank or whitespace-only code yields null, so callers must handle the case where no
        // dialog exists.
        if (recoveryCode.isEmpty()) return null
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_key_card, null)
        val rtl = LocaleConstants.isRightToLeft(store.language)
        dialogView.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        val usernameView = dialogView.findViewById<TextView>(R.id.keyCardUsernameText)
        val descView = dialogView.findViewById<TextView>(R.id.keyCardDescText)
        val qrView = dialogView.findViewById<ImageView>(R.id.keyCardQrImage)
        val valueView = dialogView.findViewById<TextView>(R.id.keyCardValueText)
        val copyButton = dialogView.findViewById<MaterialButton>(R.id.copyKeyCardButton)
        val saveButton = dialogView.findViewById<MaterialButton>(R.id.saveKeyCardButton)

        usernameView.text = profile.username
        descView.text = t("key_card_desc", emptyArray())
        valueView.text = recoveryCode
        copyButton.text = t("copy_code", emptyArray())
        saveButton.text = t("save_key_card", emptyArray())

        val builder = DialogBuilder(context)
        val title: CharSequence = t("key_card_title", emptyArray())
        builder.setTitle(title).setView(dialogView).setNegativeButton(t("close", emptyArray()), null)
        val dialog = builder.create()

        copyButton.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.setPrimaryClip(ClipData.newPlainText("Fast VPN Recovery Code", recoveryCode))
            Toast.makeText(context, t("code_copied", emptyArray()), Toast.LENGTH_SHORT).show()
        }
        saveButton.setOnClickListener {
            // Disabling the button before launching blocks repeated exports from fast taps while
            // one save is in progress.
            saveButton.isEnabled = false
            uiScope.launch {
                val saved = withContext(Dispatchers.IO) {
                    KeyCardExporter.saveToGallery(context, profile.username, recoveryCode, t("key_card_footer", emptyArray()))
                }
                // The button is re-enabled only if the dialog is still open when the save
                // finishes.
                if (dialog.isShowing) saveButton.isEnabled = true
                // If the context is no longer alive, the result toast is skipped.
                if (!UiTextHelper.isContextAlive(context)) return@launch
                val message = if (saved) t("key_card_saved", emptyArray()) else t("key_card_save_failed", emptyArray())
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }

        dialog.show()
        // The direction set on the content view at inflation is repeated here on the window decor,
        // which is only reached after show.
        dialog.window?.decorView?.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        uiScope.launch {
            val bitmap = withContext(Dispatchers.Default) {
                QrBitmap.generate(recoveryCode, 520)
            }
            // A null bitmap, or a dialog closed before generation ends, leaves the image view
            // unchanged.
            if (bitmap != null && dialog.isShowing) qrView.setImageBitmap(bitmap)
        }
        return dialog
    }
}
