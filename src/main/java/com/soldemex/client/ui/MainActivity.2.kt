/*
 * Main screen activity that drives the connect button, unlock links, the support chat and the
 * country pill from a VpnStore and the shared VpnStateHolder. Unlock links from a deep link or the
 * QR scanner both open the code box, fill the input and go through submitUnlockLink. A connect tap
 * passes a chain of gates before requestVpnAndConnect is called: stop if active, then forced
 * update, then plan status, then notification permission. The permission callback calls
 * requestVpnAndConnect again whatever the answer. The lateinit store and api must be set before
 * any of these handlers run.
 */
package com.soldemex.client.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.api.ProbeApi
import app.api.VpnApiException
import com.soldemex.client.vpn.SoldeMexService
import com.google.android.material.textfield.TextInputEditText
import app.vpn.config.ConfigUtils
import core.PingQuality
import core.ServerCatalog
import app.vpn2.VpnState
import app.vpn2.VpnStateHolder
import core.requestStop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.vpn.VpnStore
import app.update.VersionUtils

class MainActivity : AppCompatActivity() {

    /**
     * Holds prefs, activation state and the saved customer profile, and almost every handler below
     * reads it. As a lateinit it throws if it is read before being assigned.
     */
    private lateinit var store: VpnStore
    private lateinit var api: ProbeApi

    // Coroutine scope handed to UI dialogs.
    private val uiScope: CoroutineScope = MainScope()

    // Currently open support chat dialog (null when closed).
    private var activeSupportDialog: SupportChatDialog? = null

    // ── Views ──────────────────────────────────────────────────
    private lateinit var tvStatusDetail: TextView
    /**
     * Shows the unread support marker; hidden directly when the chat dialog is dismissed.
     */
    private lateinit var tvSupportBadge: TextView
    private lateinit var tvCountryPillTitle: TextView
    private lateinit var tvCountryPillSub: TextView
    private lateinit var tvCountryPillAutoBadge: TextView
    private lateinit var ivCountryPillFlag: ImageView

    private lateinit var boxCodeUnlock: View

    private lateinit var etLinkInput: TextInputEditText

    // QR scanner result: a scanned unlock link is shown and submitted right away.
    private val qrLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Only a RESULT_OK carrying a non-blank "qr_text" extra is acted on. A cancelled scan
            // or empty text leaves the code box untouched.
            val text = result.data?.getStringExtra("qr_text")?.trim().orEmpty()
            if (text.isNotEmpty()) {
                // The flag and the box visibility are set together so codeBoxExpanded keeps
                // matching what is on screen.
                codeBoxExpanded = true
                boxCodeUnlock.visibility = View.VISIBLE
                etLinkInput.setText(text)
                submitUnlockLink(text)
            }
        }
    }

    // Toggles
    private var codeBoxExpanded = false

    // Image picker for photos sent in the support chat.
    private val supportPhotoLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri -> activeSupportDialog?.onPhotoPicked(uri) }

    // Permission launcher for POST_NOTIFICATIONS (Android 13+).
    private val notifPermLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { requestVpnAndConnect() }

    private fun handleDeepLinkIntent(intent: android.content.Intent?) {
        val data = intent?.dataString?.trim().orEmpty()
        val isOurLink = data.startsWith("vpapk://v1/") || data.startsWith("vptransfer://v1/")
        if (!isOurLink) return
        // An already activated device ignores unlock links.
        if (store.hasDeviceSecret()) return
        codeBoxExpanded = true
        boxCodeUnlock.visibility = View.VISIBLE
        etLinkInput.setText(data)
        submitUnlockLink(data)
    }

    /** Чи є куди підключатись: збережені сервери АБО bootstrap-маніфест. */
    private fun hasBootstrapRoutes(): Boolean {
        // Saved routes under the "mm" key are enough on their own. Otherwise a manifest URL and a
        // public key are read from prefs, with built-in defaults when blank, and the manifest must
        // use https.
        if (ConfigUtils.loadRoutes(store, "mm").isNotEmpty()) return true
        val manifest = store.prefs.getString("routes_manifest_url", "")
            .orEmpty().ifBlank { "https://bootstrap.example/routes.json" }
        val pubkey = store.prefs.getString("routes_pubkey", "")
            .orEmpty().ifBlank { "D2Pssm0vOvPfBTvNDqvotIEU0z+HI8w5JxaM7tUS9Tw=" }
        return manifest.startsWith("https://") && pubkey.isNotBlank()
    }

    private fun isBatteryUnrestricted(): Boolean {
        // Before API 23 there is no battery optimization whitelist, so the app counts as
        // unrestricted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true

        // A missing PowerManager or an exception from the query counts as restricted, which makes
        // the shortcut below offer the direct request.
        val powerManager = getSystemService(POWER_SERVICE) as? PowerManager ?: return false
        return runCatching { powerManager.isIgnoringBatteryOptimizations(packageName) }
            .getOrDefault(false)
    }

    /** Маппер серверных ошибок → понятный юзеру текст по языку. */
    private fun mapError(e: Throwable): String = when ((e as? VpnApiException)?.apiCode) {
        // A null apiCode means e is not a VpnApiException or carries no code, so it is shown as a
        // network error. For "invalid", "unauthorized", "device_banned" and unknown codes, a
        // non-blank server message wins over the fixed text.
        null       -> t("err_network")
        "invalid", "unauthorized" -> (e as? VpnApiException)?.message?.ifBlank { null } ?: t("err_invalid_link")
        "device_banned" -> (e as? VpnApiException)?.message?.ifBlank { null } ?: t("err_device_banned")
        "device_bound"  -> t("err_device_bound")
        "disabled"      -> t("err_disabled")
        "trial_used"    -> t("ref_err_trial_used")
        "trial_disabled" -> t("ref_err_trial_disabled")
        "trial_limit"   -> t("ref_err_trial_limit")
        "referral_invalid" -> t("ref_err_invalid")
        "referral_self" -> t("ref_err_self")
        "referral_used" -> t("ref_err_used")
        "referral_loop" -> t("ref_err_loop")
        "referral_disabled" -> t("ref_err_disabled")
        "referral_trial_only" -> t("ref_err_trial_only")
        "rate_limited"  -> t("ref_err_rate_limited")
        else -> (e as? VpnApiException)?.message?.ifBlank { null } ?: t("err_network")
    }

    // ── Connect button ─────────────────────────────────────────
    private fun onConnectTapped() {
        // Taps during DISCONNECTING are ignored, so a second stop is not sent while the first is
        // still pending.
        if (VpnStateHolder.uiState.value.state == VpnState.DISCONNECTING) return
        if (VpnStateHolder.isActive()) {
            // The state is set before the stop request so the UI and the guard above react at
            // once.
            VpnStateHolder.update(VpnState.DISCONNECTING)
            SoldeMexService.requestStop(this)
            return
        }
        // Each gate from here on blocks the connect and returns early.
        if (VersionUtils.isForceUpdate(store.updatePolicy())) {
            tvStatusDetail.text = t("err_force_update")
            Toast.makeText(this, t("err_force_update"), Toast.LENGTH_LONG).show()
            return
        }
        // Plan status is checked only on activated devices, so an unactivated device goes straight
        // to the permission step. Example: status "limited" shows the expired text and opens the
        // store dialog.
        val profile = if (store.isActivated()) store.customerProfile else null
        if (profile != null) {
            val status = profile.status
            if (status == "expired" || status == "limited") {
                tvStatusDetail.text = t("err_plan_expired")
                openStoreDialog()
                return
            }
        }
        // On API 33+ without POST_NOTIFICATIONS the prompt is shown first. Its callback then
        // continues the connect whether or not the permission was granted.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            notifPermLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            return
        }
        requestVpnAndConnect()
    }

    // ── Battery (politely — open system settings) ──────────────

    private fun openBatteryUnrestrictedShortcut() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val direct = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
            data = Uri.parse("package:$packageName")
        }
        val manage = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:$packageName")
        }
        // Candidates run from the most specific to the most generic screen. The direct whitelist
        // request is left out when the app is already unrestricted.
        val candidates = buildList {
            if (!isBatteryUnrestricted()) add(direct)
            add(manage)
            add(details)
        }
        for (intent in candidates) {
            // startActivity throws when no activity handles the intent, so a failure falls through
            // to the next candidate. If all three fail, nothing happens.
            val ok = runCatching { startActivity(intent); true }.getOrDefault(false)
            if (ok) return
        }
    }

    // ── Support chat ───────────────────────────────────────────
    private fun openSupportChatOrLink() {
        // With no saved profile there is neither a chat nor a link to open.
        val profile = store.customerProfile ?: return
        if (profile.supportChatEnabled) {
            // Don't open a second chat dialog while one is showing.
            if (activeSupportDialog?.isShowing == true) return
            activeSupportDialog = SupportChatDialog(
                context = this,
                store = store,
                api = api,
                scope = uiScope,
                t = { key, a -> t(key, *a) },
                onPhotoPick = { supportPhotoLauncher.launch("image/*") },
                onDismiss = {
                    // Clear the local unread counter so the red dot disappears at once.
                    store.customerProfile?.let { cp ->
                        if (cp.supportUnread != 0) {
                            // Only the stored profile JSON is rewritten here; the badge is hidden
                            // directly below rather than by re-reading the profile.
                            val cleared = cp.copy(supportUnread = 0)
                            store.prefs.edit()
                                .putString("customer_profile", cleared.toJson().toString())
                                .apply()
                        }
                    }
                    tvSupportBadge.visibility = View.GONE
                },
            ).also { dlg ->
                dlg.show()
            }
            return
        }
        val raw = profile.supportUrl.trim()
        if (raw.isEmpty()) return
        val link = when {
            raw.startsWith("@") -> "https://t.me/" + raw.substringAfter("@")
            else -> raw
        }
        // A launch failure, such as no app for the link, is swallowed silently.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
    }

    // ── Selected country pill ──────────────────────────────────
    /** Shows the selected line (or auto mode) with its flag, name and ping in the country pill. */
    private fun refreshCountryPill() {
        // Without a device secret the pill is left as it was.
        if (!store.hasDeviceSecret()) return
        val lang = store.language()
        val selected = store.selectedCountry()
        // filterPool checks the saved choice against the server pool and the excluded countries,
        // and an empty resulting code means auto mode.
        val selection = ServerCatalog.filterPool(selected, store.serverPool(), store.excludedCountries())
        val code = if (selection.isStale) {
            // The saved line is no longer available: fall back to auto.
            store.setSelectedCountry("")
            ""
        } else {
            selection.countryCode
        }
        if (code.isEmpty()) {
            ivCountryPillFlag.setImageResource(CountryFlags.drawableFor(""))
            tvCountryPillTitle.text = t("line_auto_title")
            // In auto mode the subtitle names the country actually connected to, but only while
            // connected and only when that country is known. Otherwise it shows the generic auto
            // hint.
            val connectedCountry = VpnStateHolder.uiState.value.serverCountry
            tvCountryPillSub.text =
                if (VpnStateHolder.isConnected() && connectedCountry != null && !connectedCountry.isBlank()) {
                    ServerCatalog.getCountryName(connectedCountry, lang)
                } else {
                    t("line_auto_sub")
                }
            tvCountryPillAutoBadge.text = t("line_auto_badge")
            tvCountryPillAutoBadge.visibility = View.VISIBLE
        } else {
            ivCountryPillFlag.setImageResource(CountryFlags.drawableFor(code))
            tvCountryPillTitle.text = ServerCatalog.getCountryName(code, lang)
            val ping = ServerCatalog.getCachedPing(code)
            // A ping is shown only when one is cached and its quality is not UNKNOWN. For example
            // 84 becomes the "line_ping_ms" text with "ms" set to "84"; otherwise the picker title
            // is shown.
            if (ServerCatalog.pingQuality(ping) != PingQuality.UNKNOWN && ping != null) {
                tvCountryPillSub.text = t("line_ping_ms", "ms" to ping.toString())
            } else {
                tvCountryPillSub.text = t("line_picker_title")
            }
            tvCountryPillAutoBadge.visibility = View.GONE
        }
    }
}
