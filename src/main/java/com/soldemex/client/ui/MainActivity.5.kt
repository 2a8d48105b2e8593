/*
 * Runs the main screen's user actions: it asks for VPN consent before connecting, builds share
 * text from the customer profile, and shows dialogs for phone transfer, language choice and device
 * replacement. It also downloads and installs APK updates. Every dialog method first dismisses
 * whatever is in activeAlertDialog and then stores its own dialog there, so only one tracked
 * dialog is open at a time. Network and download work runs as coroutines on uiScope. updateJob
 * stops a second update download from starting while one is running.
 */
package com.soldemex.client.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.api.ErrorLogger
import app.api.ProbeApi
import app.dialog.DialogHolder
import app.locale.LocaleConstants
import app.model.ApkUpdateInfo
import app.model.DeviceLimitInfo
import app.update.UpdateInstaller
import app.vpn.VpnStore
import com.soldemex.client.R
import com.soldemex.client.vpn.SoldeMexService
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {
    private lateinit var api: ProbeApi
    private lateinit var store: VpnStore
    private lateinit var updater: UpdateInstaller
    private val uiScope = MainScope()
    private var updateJob: Job? = null
    private var activeAlertDialog: AlertDialog? = null

    private lateinit var btnUpdateNow: MaterialButton
    private lateinit var pbUpdateDownload: ProgressBar

    /**
     * Registered as a field initializer because AndroidX only allows registerForActivityResult
     * before the activity is started. A granted result connects; any other result code only shows
     * a toast.
     */
    private val vpnPermLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                SoldeMexService.requestConnect(this)
            } else {
                Toast.makeText(this, t("err_vpn_permission_denied"), Toast.LENGTH_LONG).show()
            }
        }

    private fun requestVpnAndConnect() {
        // prepare returns null when consent is already held, so the service is asked to connect at
        // once. Otherwise the returned intent opens the system consent screen, and the answer
        // arrives in vpnPermLauncher.
        val prep = VpnService.prepare(this)
        if (prep != null) {
            vpnPermLauncher.launch(prep)
        } else {
            SoldeMexService.requestConnect(this)
        }
    }

    /**
     * With a profile, language "my" prefers shareTextMy and every other language prefers
     * shareTextEn. After that the text falls back to the localized default, then to shareTextEn,
     * then to shareTextMy, which may still be empty.
     */
    private fun shareAppWithFriends() {
        val profile = store.getCustomerProfile()
        val lang = store.getLanguage()
        val shareText =
            if (profile != null) {
                val fallbackText = t("share_default_text")
                val localized =
                    when {
                        lang.equals("my", ignoreCase = true) && profile.shareTextMy.isNotBlank() -> profile.shareTextMy.trim()
                        !lang.equals("my", ignoreCase = true) && profile.shareTextEn.isNotBlank() -> profile.shareTextEn.trim()
                        fallbackText.isNotBlank() -> fallbackText.trim()
                        profile.shareTextEn.isNotBlank() -> profile.shareTextEn.trim()
                        else -> profile.shareTextMy.trim()
                    }
                val base = localized
                val url = profile.shareUrl.trim()
                // The URL is appended on a new line unless one side is empty or the text already
                // contains it. For example, base "Try Fast VPN" with url "abc" gives "Try Fast
                // VPN\nabc", while base "Get it at abc" stays unchanged.
                when {
                    url.isEmpty() -> base
                    base.isEmpty() -> url
                    base.contains(url) -> base
                    else -> "$base\n$url"
                }
            } else {
                t("share_default_text")
            }
        shareText(shareText ?: t("share_default_text"))
    }

    private fun shareText(text: String) {
        val send =
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
        // Any exception from starting the chooser is swallowed, and the user gets no message.
        runCatching {
            startActivity(Intent.createChooser(send, t("share_chooser_title")))
        }
    }

    private fun showChangePhoneDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_change_phone, null)
        val direction = if (LocaleConstants.isRightToLeft(store.getLanguage())) android.util.LayoutDirection.RTL else android.util.LayoutDirection.LTR
        view.layoutDirection = direction
        val tvDesc = view.findViewById<TextView>(R.id.tvChangePhoneDesc)
        val pbLoading = view.findViewById<ProgressBar>(R.id.pbTransferLoad)
        val ivQr = view.findViewById<ImageView>(R.id.ivTransferQr)
        val btnCopy = view.findViewById<MaterialButton>(R.id.btnCopyTransferLink)
        val qrBox = view.findViewById<View>(R.id.boxTransferQr)
        val tvQrTitle = view.findViewById<TextView>(R.id.tvTransferQrTitle)
        val btnScanQr = view.findViewById<MaterialButton>(R.id.btnConfirmChangePhone)
        val tvHint = view.findViewById<TextView>(R.id.tvTransferHint)
        val btnCancel = view.findViewById<MaterialButton>(R.id.btnCancelChangePhone)
        tvDesc.text = t("change_phone_desc")
        btnCopy.text = t("copy_link")
        btnScanQr.text = t("allow")
        btnCancel.text = t("cancel")
        // These holders are shared between the button listeners and the loadTransferCode
        // coroutine, which fills them later. Until the load finishes, the URL is empty, so Copy
        // does nothing, and the transfer id stays 0.
        val qrJobRef = DialogHolder<Job>()
        val currentTransferUrl = DialogHolder("")
        val currentTransferId = DialogHolder(0L)
        runCatching { activeAlertDialog?.dismiss() }
        val transferDialog =
            AlertDialog.Builder(this)
                .setTitle(t("change_phone_title"))
                .setView(view)
                .setCancelable(true)
                .create()
        activeAlertDialog = transferDialog
        // Any dismissal, whether by back, tapping outside or the Cancel path, cancels the QR job
        // stored in qrJobRef.
        transferDialog.setOnDismissListener { qrJobRef.value?.cancel() }
        btnCopy.setOnClickListener { copyTransferLink(currentTransferUrl) }
        btnCancel.setOnClickListener {
            // The QR job is stopped before the cancel request is sent, so it cannot keep running
            // while the transfer is being cancelled.
            qrJobRef.value?.cancel()
            uiScope.launch {
                cancelChangePhone(transferDialog)
            }
        }
        btnScanQr.setOnClickListener {
            // Disabled until the confirm request finishes.
            btnScanQr.isEnabled = false
            uiScope.launch {
                confirmChangePhoneDialog(
                    transferId = currentTransferId,
                    qrJobRef = qrJobRef,
                    transferDialog = transferDialog,
                    btnScanQr = btnScanQr,
                    tvHint = tvHint,
                )
            }
        }
        transferDialog.show()
        // The layout direction is applied to the window's decor view after show(), as well as to
        // the inflated content view.
        transferDialog.window?.decorView?.layoutDirection = direction
        // The transfer code loads only after the dialog is visible. The holders above stay at
        // their initial values until this coroutine sets them.
        uiScope.launch {
            loadTransferCode(
                dialog = transferDialog,
                loadingView = pbLoading,
                urlHolder = currentTransferUrl,
                idHolder = currentTransferId,
                qrView = ivQr,
                copyButton = btnCopy,
                qrJobRef = qrJobRef,
                hintText = tvHint,
                qrTitle = tvQrTitle,
                qrBox = qrBox,
            )
        }
    }

    private fun copyTransferLink(currentTransferUrl: DialogHolder<String>) {
        // Returns silently while no transfer URL has been loaded yet.
        if (currentTransferUrl.value.isEmpty()) return
        val cm = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
        cm?.setPrimaryClip(ClipData.newPlainText("Fast VPN Transfer", currentTransferUrl.value))
        Toast.makeText(this, t("copied"), Toast.LENGTH_SHORT).show()
    }

    /**
     * The list combines the built-in languages with the extra languages from the store. The row
     * layout direction follows the currently selected language, not the one being picked.
     */
    internal fun showLanguageDialog() {
        val available = LocaleConstants.getAvailableLanguages(store.getExtraLangs())
        val selected = store.getLanguage()
        val rtl = LocaleConstants.isRightToLeft(selected)
        val direction = if (rtl) android.util.LayoutDirection.RTL else android.util.LayoutDirection.LTR
        val adapter = LanguageAdapter(this, available, direction, selected, R.layout.item_language)

        runCatching { activeAlertDialog?.dismiss() }
        val dialog =
            AlertDialog.Builder(this)
                .setTitle(t("choose_language"))
                .setAdapter(adapter) { di, which ->
                    val option = available.getOrNull(which) ?: return@setAdapter
                    // Writes the choice straight to prefs and marks it as manual. apply() updates
                    // the in-memory values at once, so applyLocalizedTexts on the next line
                    // already reads the new language.
                    store.prefs.edit().putString("lang", option.code).putBoolean("lang_manual", true).apply()
                    applyLocalizedTexts()
                    di.dismiss()
                }
                .setNegativeButton(t("cancel"), null)
                .create()

        activeAlertDialog = dialog
        dialog.show()
        dialog.window?.decorView?.layoutDirection = direction
    }

    private fun showReplaceDeviceDialog(
        code: String,
        limit: DeviceLimitInfo,
    ) {
        val rtl = LocaleConstants.isRightToLeft(store.getLanguage())
        // The device picker is shown only when replacements remain and at least one device is
        // listed. Otherwise an information dialog shows the device maximum.
        if (limit.replacesLeft > 0 && limit.devices.isNotEmpty()) {
            // Each label is the model, followed by the non-blank ISP name and app version joined
            // by " | ". For example, model "M1", ISP "" and version "2.1" give "M1 · 2.1".
            val items =
                limit.devices.map { d ->
                    val meta =
                        listOf(d.lastIspName, d.appVersion)
                            .filter { !it.isBlank() }
                            .joinToString(" | ")
                    buildString {
                        append(d.deviceModel)
                        if (meta.isNotEmpty()) {
                            append(" · ")
                            append(meta)
                        }
                    }
                }.toTypedArray()
            // Starts at 0 to match the preselected first item, and the choice listener updates it.
            // Confirming sends the recovery code together with the chosen device's lastSeenAt.
            var selected = 0
            runCatching { activeAlertDialog?.dismiss() }
            val dialog =
                AlertDialog.Builder(this)
                    .setTitle(t("replace_device_title"))
                    .setSingleChoiceItems(items, 0) { _, which -> selected = which }
                    .setPositiveButton(t("replace_device_confirm", "left" to limit.replacesLeft.toString())) { _, _ ->
                        limit.devices.getOrNull(selected)?.let { submitCustomerRecoveryCode(code, it.lastSeenAt) }
                    }
                    .setNegativeButton(t("cancel"), null)
                    .create()
            activeAlertDialog = dialog
            dialog.show()
            dialog.window?.decorView?.layoutDirection = if (rtl) android.util.LayoutDirection.RTL else android.util.LayoutDirection.LTR
        } else {
            runCatching { activeAlertDialog?.dismiss() }
            val dialog =
                AlertDialog.Builder(this)
                    .setTitle(t("device_limit_title"))
                    .setMessage(t("device_limit_no_replaces", "max" to limit.maxDevices.toString()))
                    .setPositiveButton(t("close"), null)
                    .create()

            activeAlertDialog = dialog
            dialog.show()
            dialog.window?.decorView?.layoutDirection = if (rtl) android.util.LayoutDirection.RTL else android.util.LayoutDirection.LTR
        }
    }

    private fun startApkUpdateDownload(update: ApkUpdateInfo) {
        // From Android O, installing an APK needs the unknown-sources permission. Without it, the
        // method opens that settings screen and returns, and the user must start the update again
        // afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !updater.context.packageManager.canRequestPackageInstalls()) {
            Toast.makeText(this, t("update_install_perm"), Toast.LENGTH_LONG).show()
            runCatching { startActivity(updater.unknownSourcesIntent()) }
            return
        }
        // Checked before any UI change, so a tap during an active download leaves the button and
        // progress bar untouched.
        if (updateJob?.isActive == true) return
        btnUpdateNow.isEnabled = false
        pbUpdateDownload.visibility = View.VISIBLE
        pbUpdateDownload.progress = 0
        btnUpdateNow.text = t("downloading_update", "pct" to "0")

        updateJob =
            uiScope.launch {
                val result =
                    withContext(Dispatchers.IO) {
                        runCatching { updater.download(update) }
                    }

                // The progress bar and button are reset whatever the outcome, before the result is
                // handled.
                pbUpdateDownload.visibility = View.GONE
                btnUpdateNow.isEnabled = true
                btnUpdateNow.text = t("update_now")

                // On success the install screen is opened for the downloaded file, and a toast
                // appears if that cannot start. On failure the error is reported through the
                // throttled logger and the user sees the same toast.
                result.onSuccess { apk ->
                    runCatching { startActivity(updater.installIntent(apk)) }
                        .onFailure {
                            Toast.makeText(this@MainActivity, t("err_update_failed"), Toast.LENGTH_LONG).show()
                        }
                }.onFailure { e ->
                    ErrorLogger.reportThrottled(api, "update", "APK update download failed: ${e.message}")
                    Toast.makeText(this@MainActivity, t("err_update_failed"), Toast.LENGTH_LONG).show()
                }
            }
    }

}
