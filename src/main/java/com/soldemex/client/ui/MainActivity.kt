/*
 * Runs the client's main screen, which holds the views of three panels (main, unlock and customer
 * expired) and registers result launchers for QR scanning, image picking, and camera, VPN and
 * notification permissions. UI work runs on uiScope on the main thread, and file reads are moved
 * to Dispatchers.IO and base64-encoded before being handed to whichever store or support dialog is
 * open. A scanned QR result fills the link field and is submitted as a claim, and VPN consent
 * starts the foreground service with the connect action. api, store, updater and the lateinit
 * views must be assigned before applyLocalizedTexts or dismissBonusBanner runs, because reading an
 * unassigned lateinit property throws UninitializedPropertyAccessException.
 */
package com.soldemex.client.ui

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.api.DeviceLimitException
import app.api.CrashReportHandler
import app.api.ErrorLogger
import app.api.ProbeApi
import app.api.VpnApiException
import kotlin.jvm.internal.Ref
import app.locale.LocaleConstants
import app.model.ApkUpdateInfo
import app.model.DeviceLimitInfo
import app.model.ReferralConfig
import app.model.RouteHint
import app.probe.ProbeAlarms
import com.soldemex.client.probe.ProbeWorker as ProbeScheduler
import app.update.UpdateInstaller
import app.update.VersionUtils
import app.vpn.VpnStore
import app.vpn.config.ConfigUtils
import app.vpn2.VpnState
import app.vpn2.VpnStateHolder
import app.vpn2.ServerSelectionKt.getCountryName
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.soldemex.client.R
import com.soldemex.client.probe.ProbeWorker
import com.soldemex.client.vpn.SoldeMexService
import app.vpn2.PingQuality
import app.vpn2.ServerSelectionKt as ServerCatalog
import dordabex.LinkCodec
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import template.TemplateArg
import app.probe.ProbeAlarms.cancelDozeWake
import app.probe.ProbeAlarms.cancelRecoverySync
import app.probe.ProbeAlarms.scheduleRecoverySync


class MainActivity : AppCompatActivity() {

    /**
     * Public lateinit, so it has to be assigned from outside the declaration before first use;
     * store is read by both methods shown here.
     */
    lateinit var api: ProbeApi

    lateinit var store: VpnStore

    lateinit var updater: UpdateInstaller

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling its siblings, and
     * Dispatchers.Main means launched blocks touch views directly, with blocking work moved off
     * via withContext(Dispatchers.IO).
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var updateJob: Job? = null

    private var claimPollJob: Job? = null

    private var countdownJob: Job? = null

    /**
     * Receives the picked payment-slip image; while this is null a picked slip is dropped without
     * any message.
     */
    private var activeStoreDialog: StoreDialog? = null

    /**
     * Receives images picked for support chat; while this is null the picked image is discarded
     * silently.
     */
    private var activeSupportDialog: SupportChatDialog? = null

    /**
     * Decides whether boxCodeUnlock is shown in applyLocalizedTexts, and is forced to true
     * whenever there are no bootstrap routes.
     */
    private var codeBoxExpanded: Boolean = false

    // ───── Views ─────
    private lateinit var rootContainer: LinearLayout

    private lateinit var panelMain: View

    private lateinit var panelUnlock: View

    private lateinit var panelCustomerExpired: View

    // Main screen views
    private lateinit var btnSupport: MaterialButton

    private lateinit var boxSupportButton: View

    private lateinit var tvSupportBadge: TextView

    private lateinit var btnLanguage: MaterialButton

    private lateinit var btnSettings: MaterialButton

    private lateinit var tvAppTitle: TextView

    private lateinit var boxMainCenter: View

    private lateinit var boxWelcomeInvite: View

    private lateinit var btnClearWelcomeInvite: View

    private lateinit var tvWelcomeInviteTitle: TextView

    private lateinit var tvWelcomeInviteOptional: TextView

    private lateinit var etWelcomeInviteCode: EditText

    private lateinit var btnPasteWelcomeInvite: MaterialButton

    private lateinit var boxWelcomeCodeOk: View

    private lateinit var tvWelcomeCodeOk: TextView

    // کارت متریک
    private lateinit var cardDataSummary: View

    private lateinit var tvMetricDataLabel: TextView

    private lateinit var tvCustomerDataNum: TextView

    private lateinit var tvCustomerDataUnit: TextView

    private lateinit var tvMetricTimeLabel: TextView

    private lateinit var tvCustomerTimeNum: TextView

    private lateinit var tvCustomerTimeUnit: TextView

    private lateinit var tvRemainingLabel: TextView

    private lateinit var tvRemainingValue: TextView

    private lateinit var btnConnect: FrameLayout

    private lateinit var ivConnectIcon: ImageView

    private lateinit var pbConnecting: ProgressBar

    private lateinit var tvConnectLabel: TextView

    private lateinit var tvStatusDetail: TextView

    private lateinit var cardReferralEntry: View

    private lateinit var tvReferralEntryTitle: TextView

    private lateinit var tvReferralEntrySub: TextView

    private lateinit var boxUpdateBanner: View

    private lateinit var tvUpdateTitle: TextView

    private lateinit var tvUpdateSub: TextView

    lateinit var btnUpdateNow: MaterialButton

    lateinit var pbUpdateDownload: ProgressBar

    private lateinit var boxExpiryBanner: View

    private lateinit var tvExpiryBannerText: TextView

    private lateinit var boxTrialGraceBanner: View

    private lateinit var tvTrialGraceTitle: TextView

    private lateinit var tvTrialGraceSub: TextView

    private lateinit var btnCloseTrialGraceBanner: View

    private lateinit var boxTrialGraceClick: View

    private var trialGraceDismissed: Boolean = false

    private lateinit var boxBonusBanner: View

    private lateinit var tvBonusBannerTitle: TextView

    private lateinit var tvBonusBannerSub: TextView

    private lateinit var btnCloseBonusBanner: View

    private lateinit var boxBonusBannerClick: View

    lateinit var boxTransferWaiting: View

    private lateinit var tvTransferWaiting: TextView

    private lateinit var btnCancelTransferWait: MaterialButton

    private lateinit var cardCountryPill: View

    private lateinit var tvCountryPillTitle: TextView

    private lateinit var tvCountryPillSub: TextView

    private lateinit var tvCountryPillAutoBadge: TextView

    private lateinit var ivCountryPillFlag: android.widget.ImageView

    private lateinit var boxCustomerMetrics: View

    private lateinit var boxTesterMetrics: View

    private var welcomeInviteFormatting = false

    private lateinit var btnOpenStore: MaterialButton

    private lateinit var btnShareApp: MaterialButton

    private lateinit var tvAppVersion: TextView

    private lateinit var boxExistingAccountBar: View

    private lateinit var tvHaveAccountLabel: TextView

    private lateinit var btnHaveCodeToggle: MaterialButton

    private lateinit var btnScanQr: MaterialButton

    private lateinit var boxCodeUnlock: View

    private lateinit var tilLinkInput: TextInputLayout

    lateinit var etLinkInput: TextInputEditText

    private lateinit var btnPasteLink: MaterialButton

    private lateinit var btnUnlockSubmit: MaterialButton

    // Unlock panel
    private lateinit var tvUnlockTitle: TextView

    private lateinit var tvUnlockDesc: TextView

    private lateinit var btnStartTrial: MaterialButton

    // کارت مقایسه
    private lateinit var tileCmpNormal: View

    private lateinit var tvCmpNormalVal: TextView

    private lateinit var tvCmpNormalLbl: TextView

    private lateinit var tileCmpBonus: View

    private lateinit var tvCmpBonusVal: TextView

    private lateinit var tvCmpBonusLbl: TextView

    private lateinit var tvUnlockError: TextView

    // Customer expired panel
    private lateinit var tvExpiredTitle: TextView

    private lateinit var tvExpiredSub: TextView

    private lateinit var btnExpiredRenewNow: MaterialButton

    private lateinit var btnExpiredRefresh: MaterialButton

    private lateinit var btnExpiredKeyCard: MaterialButton

    private lateinit var btnExpiredShareApp: MaterialButton

    private lateinit var btnChangePhone: MaterialButton

    private var referralConfig: ReferralConfig? = null

    private var activeReferralDialog: ReferralHubDialog.Handle? = null

    private var activeSettingsDialog: SettingsSheetDialog.Handle? = null

    private var activeCountryDialog: CountryPickerDialog.Handle? = null

    private var activeAlertDialog: AlertDialog? = null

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

    /**
     * GetContent returns null when the user cancels the picker, which ends the callback with no
     * error.
     */
    private val slipPickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        uiScope.launch {
            try {
                // The whole file is read into memory off the main thread; a null stream or a
                // zero-length file both give null instead of an empty string.
                val base64 = withContext(Dispatchers.IO) {
                    val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
                    if (bytes.isEmpty()) null else Base64.encodeToString(bytes, Base64.NO_WRAP)
                }
                // An empty or unreadable file ends here with the error shown on the unlock panel,
                // so nothing is passed to the store dialog.
                if (base64.isNullOrEmpty()) {
                    showUnlockError(t("err_qr_mode"))
                    return@launch
                }
                // The MIME type falls back to image/jpeg when the resolver cannot report one, and
                // the safe call skips delivery if no store dialog is open.
                activeStoreDialog?.onSlipImageSelected(base64, contentResolver.getType(uri) ?: "image/jpeg")
            } catch (_: Throwable) {
                showUnlockError(t("err_network"))
            }
        }
    }

    // Image picker for photos sent in the support chat.
    private val supportPhotoLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri -> supportPhotoPicked(uri) }

    /**
     * The scanner is opened only after camera permission is granted, and its result comes back
     * through qrLauncher.
     */
    private val cameraPermLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) qrLauncher.launch(Intent(this, QrScanActivity::class.java))
        else showUnlockError(t("err_camera_perm"))
    }

    /**
     * This is the result of the system VPN consent screen; the connect intent is built up front
     * but started only when resultCode is RESULT_OK, otherwise a long toast reports the refusal.
     */
    private val vpnPermLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val intent = Intent(this, SoldeMexService::class.java).setAction(SoldeMexService.ACTION_CONNECT)
        // startForegroundService obliges the started service to call startForeground soon after,
        // or the platform stops it.
        if (result.resultCode == Activity.RESULT_OK) startForegroundService(intent)
        else Toast.makeText(this, t("err_vpn_perm"), Toast.LENGTH_LONG).show()
    }

    // Permission launcher for POST_NOTIFICATIONS (Android 13+).
    private val notifPermLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { requestVpnAndConnect() }

    // ───────── helpers ─────────
    // Re-applies layout direction and all translated texts for the current language.
    fun applyLocalizedTexts() {
        // The language code and the list of available languages are read once and reused for the
        // direction and for every label below.
        val lang = store.getLanguage()
        val langs = store.getExtraLangs()
        // Direction comes from LocaleConstants.isRtl and is set on both the decor view and the
        // root container, so the whole screen flips together.
        val dir = if (LocaleConstants.isRightToLeft(lang)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        window.decorView.layoutDirection = dir
        rootContainer.layoutDirection = dir
        // The link field, version text and remaining value stay left-to-right even in RTL layouts,
        // so codes and numbers keep their character order.
        etLinkInput.textDirection = View.TEXT_DIRECTION_LTR
        tvAppVersion.textDirection = View.TEXT_DIRECTION_LTR
        tvRemainingValue.textDirection = View.TEXT_DIRECTION_LTR
        tvAppTitle.text = LocaleConstants.getLocalizedString(lang, "app_title", langs)
        btnSupport.text = cleanLeadingEmoji(t("support"))
        btnLanguage.text = LocaleConstants.getLanguageName(langs, lang)
        btnSettings.contentDescription = t("settings_title")
        // Switches between two welcome modes. With routes, the unlock title shows the app title,
        // the description is hidden, the trial button is shown and the hint becomes
        // code_or_link_hint. Without routes, unlock_title and the description are shown, the trial
        // button is hidden and the code box is opened.
        val hasBootstrapRoutes = hasBootstrapRoutes()
        tvUnlockTitle.text =
            if (hasBootstrapRoutes) LocaleConstants.getLocalizedString(lang, "app_title", langs) else t("unlock_title")
        tvUnlockDesc.text = t("unlock_desc")
        tvUnlockDesc.visibility = if (hasBootstrapRoutes) View.GONE else View.VISIBLE
        btnStartTrial.text = t("welcome_cta_free")
        btnStartTrial.visibility = if (hasBootstrapRoutes) View.VISIBLE else View.GONE
        tvHaveAccountLabel.text = t("welcome_have_account")
        btnHaveCodeToggle.text = t("welcome_login_code")
        btnScanQr.text = t("welcome_login_qr")
        boxExistingAccountBar.visibility = View.VISIBLE
        // Nothing here sets codeBoxExpanded back to false, so once it has been forced open it
        // stays open on later calls even if routes become available.
        if (!hasBootstrapRoutes) {
            codeBoxExpanded = true
        }
        boxCodeUnlock.visibility = if (codeBoxExpanded) View.VISIBLE else View.GONE
        tilLinkInput.hint = if (hasBootstrapRoutes) t("code_or_link_hint") else t("link_hint")
        btnPasteLink.text = t("paste")
        btnUnlockSubmit.text = t("unlock")
        tvTransferWaiting.text = t("transfer_waiting")
        btnCancelTransferWait.text = t("cancel")
        tvMetricDataLabel.text = t("metric_data_label")
        tvMetricTimeLabel.text = t("metric_time_label")
        tvRemainingLabel.text = t("remaining_gb")
        btnOpenStore.text = cleanLeadingEmoji(t("renew_primary"))
        btnShareApp.text = cleanLeadingEmoji(t("mini_share_app"))
        btnExpiredRenewNow.text = cleanLeadingEmoji(t("renew_now_big"))
        btnExpiredRefresh.text = cleanLeadingEmoji(t("mini_refresh"))
        btnExpiredKeyCard.text = cleanLeadingEmoji(t("mini_key_card"))
        btnExpiredShareApp.text = cleanLeadingEmoji(t("mini_share_app"))
        tvExpiredSub.text = t("expired_card_sub")
        btnChangePhone.text = t("change_phone")
        // Reads the current snapshot of VpnStateHolder.state rather than subscribing, so the
        // status texts are redrawn in the new language with the existing state.
        val value = VpnStateHolder.readOnlyState.value
        renderVpnState(value.phase, value.errorKey, value.activeProtocol, value.activeCountry)
        // The invite card, country pill and metrics are re-rendered after the labels so they also
        // pick up the new language.
        renderWelcomeInviteCard()
        refreshCountryPill()
        refreshMainMetrics()
    }

    /**
     * Clears a pending referral bonus. For example, if bonusAmountBytes is 5 and bonusAmountTime
     * is 0, the condition holds and both are rewritten to 0. If both are already 0, nothing is
     * written.
     */
    private fun dismissBonusBanner(openUpgrade: Boolean) {
        val cp = store.customerProfile
        if (cp != null) {
            val ref = cp.referral
            if (ref != null && (ref.unseenBonusGb != 0 || ref.unseenBonusDays != 0)) {
                val newCp = cp.copy(
                    referral = ref.copy(unseenBonusGb = 0, unseenBonusDays = 0)
                )
                // The edited profile is serialized to JSON under the customer_profile key;
                // SharedPreferences.apply updates memory at once and writes to disk
                // asynchronously.
                store.prefs.edit().putString("customer_profile", newCp.toJson().toString()).apply()
            }
        }
        // The banner is hidden even when there is no profile or bonus to clear, so closing it
        // always takes effect on screen.
        boxBonusBanner.visibility = View.GONE
        // The referral hub opens only when the caller asks for the upgrade path, after the local
        // bonus has already been cleared.
        if (openUpgrade) openReferralHubDialog()
        // dismissBonusBannerInner runs on the IO dispatcher after the local profile and banner
        // changes, so the screen does not wait for it.
        uiScope.launch {
            withContext(Dispatchers.IO) {
                markReferralSeen()
            }
        }
    }

    /*
     * Main screen activity that drives the connect button, unlock links, the support chat and the
     * country pill from a VpnStore and the shared VpnStateHolder. Unlock links from a deep link or the
     * QR scanner both open the code box, fill the input and go through submitUnlockLink. A connect tap
     * passes a chain of gates before requestVpnAndConnect is called: stop if active, then forced
     * update, then plan status, then notification permission. The permission callback calls
     * requestVpnAndConnect again whatever the answer. The lateinit store and api must be set before
     * any of these handlers run.
     */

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

    internal fun isBatteryUnrestricted(): Boolean {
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
    internal fun mapError(e: Throwable): String = when ((e as? VpnApiException)?.apiCode) {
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
        if (VpnStateHolder.readOnlyState.value.phase == VpnState.DISCONNECTING) return
        if (VpnStateHolder.isActive()) {
            // The state is set before the stop request so the UI and the guard above react at
            // once.
            VpnStateHolder.setState(VpnState.DISCONNECTING, null, null, null, 0)
            SoldeMexService.requestStop(this)
            return
        }
        // Each gate from here on blocks the connect and returns early.
        if (store.apkUpdate?.forceUpdate == true && VersionUtils.isValidRelease(store.apkUpdate)) {
            tvStatusDetail.text = t("err_force_update")
            Toast.makeText(this, t("err_force_update"), Toast.LENGTH_LONG).show()
            return
        }
        // Plan status is checked only on activated devices, so an unactivated device goes straight
        // to the permission step. Example: status "limited" shows the expired text and opens the
        // store dialog.
        val profile = if (store.isCustomerMode()) store.customerProfile else null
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
    internal fun openBatteryUnrestrictedShortcut() {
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
                uiScope = uiScope,
                t = { key, a -> t(key, *a) },
                requestPhotoPick = { supportPhotoLauncher.launch("image/*") },
                onUnreadCleared = {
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
    internal fun refreshCountryPill() {
        // Without a device secret the pill is left as it was.
        if (!store.hasDeviceSecret()) return
        val lang = store.getLanguage()
        val selected = store.getSelectedCountry()
        // filterPool checks the saved choice against the server pool and the excluded countries,
        // and an empty resulting code means auto mode.
        val selection = ServerCatalog.filterPool(selected, store.getServers(), store.getFallbackServers())
        val code = if (selection.fellBackToAuto) {
            // The saved line is no longer available: fall back to auto.
            store.setSelectedCountry("")
            ""
        } else {
            selection.effectiveCountry
        }
        if (code.isEmpty()) {
            ivCountryPillFlag.setImageResource(CountryFlags.drawableFor(""))
            tvCountryPillTitle.text = t("line_auto_title")
            // In auto mode the subtitle names the country actually connected to, but only while
            // connected and only when that country is known. Otherwise it shows the generic auto
            // hint.
            val connectedCountry = VpnStateHolder.readOnlyState.value.activeCountry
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

    /*
     * Sets the main screen's visibility, text and colours from VpnStore state in one refresh pass.
     * refreshMainMetrics reads the mode and the customer profile. It then builds either the customer
     * layout or the tester layout. The customer layout covers the support button, version line,
     * referral and bonus banners, the expired panel or the data and time metrics, the store button
     * colours and the warning banner. The tester layout is built from values stored in prefs. Every
     * view it touches is a lateinit field, so store and all views must be assigned before the first
     * refresh, and both layouts finish by calling renderUpdateBanner.
     */

    /**
     * Each branch sets visibility explicitly rather than toggling it, so calling this again after
     * the state changes overwrites the previous layout instead of building on it.
     */
    private fun refreshMainMetrics() {
        val isCustomer = store.isCustomerMode()
        // The profile is only fetched in customer mode; a customer whose profile comes back null
        // falls through to the tester layout below.
        val profile = if (isCustomer) store.getCustomerProfile() else null

        val versionSuffix = "Fast VPN v0.9.19"
        if (isCustomer && profile != null) {
            // لا يمكن تغيير رقم الهاتف في وضع العميل.
            btnChangePhone.visibility = View.GONE

            // زر الدعم: يظهر لما يكون شات الدعم مفعّل أو فيه رابط دعم.
            val show = profile.supportChatEnabled || !profile.supportUrl.isBlank()
            boxSupportButton.visibility = if (show) View.VISIBLE else View.GONE
            val u = profile.supportUnread
            if (profile.supportChatEnabled && u > 0) {
                tvSupportBadge.visibility = View.VISIBLE
                // Caps the badge text: 7 unread shows "7" and 150 shows "99+". Unread messages
                // with support chat disabled show no badge.
                tvSupportBadge.text = if (u > 99) "99+" else u.toString()
            } else {
                tvSupportBadge.visibility = View.GONE
            }

            // سطر النسخة فوق: يوزرنيم + X/Y جهاز + Fast VPN v0.x.
            val sub = HomeMetricsFormatter.formatSubLine(
                profile.username, profile.devicesUsed, profile.maxDevices
            ) { used, max ->
                t("devices_short", "u" to "$used", "m" to "$max")
            }
            // With an empty sub line only the version label shows; otherwise the sub line and the
            // label are joined with a middle dot.
            tvAppVersion.text = if (sub.isNotEmpty()) "$sub · $versionSuffix" else versionSuffix

            val ref = profile.referral
            // A fresh bonus needs a referral and at least one positive unseen amount, so 0 GB with
            // 3 days still counts. It also suppresses the trial banner further down.
            val hasFreshBonus = ref != null && (ref.unseenBonusGb > 0 || ref.unseenBonusDays > 0)

            // بنر المكافأة: يظهر لما يكون فيه مكافأة إحالة ما انشافت.
            if (ref != null && hasFreshBonus) {
                boxBonusBanner.visibility = View.VISIBLE
                tvBonusBannerTitle.text = t(
                    "ref_banner_bonus_title",
                    "gb" to "${ref.unseenBonusGb}",
                    "days" to "${ref.unseenBonusDays}"
                )
                tvBonusBannerSub.text = t("ref_banner_bonus_sub")
            } else {
                boxBonusBanner.visibility = View.GONE
            }

            // expired أو limited أو انتهاء العدّاد: تظهر لوحة "انتهى اشتراكك" بدل المقياسين.
            val paymentWarn = profile.paymentWarning
            val hasPayWarn = !paymentWarn.isBlank()
            val pending = profile.pendingApprovalOrders
            val hasPendingApproval = pending > 0
            val warnDays = profile.expiryWarnDays
            // Computed before the expired check because its expired flag is one of three ways into
            // the expired panel; its unit and severity later drive the time metric and the store
            // button.
            val countdown = HomeMetricsFormatter.computeCountdown(
                profile.expireAt, profile.remainingDays, warnDays
            )
            // Status strings are compared exactly, so any other status, blank included, reaches
            // the expired panel only through the countdown.
            val isExpired = profile.status == "expired" || profile.status == "limited" || countdown.expired

            if (isExpired) {
                // إخفاء المقياسين وإظهار لوحة الانتهاء
                boxMainCenter.visibility = View.GONE
                cardReferralEntry.visibility = View.GONE
                btnShareApp.visibility = View.GONE
                boxTrialGraceBanner.visibility = View.GONE
                panelCustomerExpired.visibility = View.VISIBLE
                // Limited status gets its own title; expired status and an elapsed countdown both
                // use the expired title.
                tvExpiredTitle.text = cleanLeadingEmoji(
                    if (profile.status == "limited") t("limited_card_title") else t("expired_card_title")
                )
                tvExpiredSub.text = t("expired_card_sub")
                // أولوية: تحذير دفع معلّق > باي 'في انتظار الموافقة' > لا بنر.
                if (hasPayWarn) {
                    boxExpiryBanner.visibility = View.VISIBLE
                    tvExpiryBannerText.setTextColor(ContextCompat.getColor(this, R.color.red))
                    val extra = t("warn_payment_reupload")
                    tvExpiryBannerText.text = "$paymentWarn\n$extra"
                } else if (hasPendingApproval) {
                    boxExpiryBanner.visibility = View.VISIBLE
                    tvExpiryBannerText.setTextColor(ContextCompat.getColor(this, R.color.primary))
                    val raw = t("banner_pending_approval", "n" to pending.toString())
                    tvExpiryBannerText.text = cleanLeadingEmoji(raw)
                } else {
                    boxExpiryBanner.visibility = View.GONE
                }
                // The expired path returns here, so it renders the update banner itself instead of
                // reaching the call at the end of the method.
                renderUpdateBanner()
                return
            }

            // فعّال: إظهار المقياسين + بقاء بنر التحذير إن فيه دفع معلّق أو قرب الانتهاء.
            boxMainCenter.visibility = View.VISIBLE
            boxCustomerMetrics.visibility = View.VISIBLE
            boxTesterMetrics.visibility = View.GONE
            panelCustomerExpired.visibility = View.GONE

            // بنر ترحيب الإحالة (grace): يظهر لما الميزة مفعلة والمستخدم يقدر يستبدل كود إحالة،
            // ويختفي لما يضغط X أو يكون فيه بنر مكافأة (يأخذ أولوية فوق).
            if (!hasFreshBonus && !trialGraceDismissed && ref != null && ref.enabled && ref.canRedeem) {
                boxTrialGraceBanner.visibility = View.VISIBLE
                // Negative bonus amounts are shown as 0 rather than as a minus value.
                val gb = ref.trialBonusGb.coerceAtLeast(0)
                val dy = ref.trialBonusDays.coerceAtLeast(0)
                tvTrialGraceTitle.text = t(
                    "ref_banner_trial_title",
                    "gb" to "$gb",
                    "days" to "$dy"
                )
                tvTrialGraceSub.text = t("ref_banner_trial_sub")
            } else {
                boxTrialGraceBanner.visibility = View.GONE
            }

            // كرت "دعوة الأصدقاء": يظهر وقت ميزة الإحالة مفعلة ويخفي زر المشاركة،
            // وإلا يظهر زر المشاركة.
            if (ref != null && ref.enabled) {
                cardReferralEntry.visibility = View.VISIBLE
                btnShareApp.visibility = View.GONE
                tvReferralEntryTitle.text = t("ref_home_row_title")
                val invited = ref.invitedCount
                // The key and the argument set go together. With 3 invited, count=3 is passed
                // along with both percentages; with 0 invited, only the percentages are passed.
                val subKey = if (invited > 0) "ref_home_row_sub_count" else "ref_home_row_sub_zero"
                tvReferralEntrySub.text = if (invited > 0) {
                    t(
                        subKey,
                        "count" to "$invited",
                        "first" to "${ref.firstPct}",
                        "repeat" to "${ref.repeatPct}"
                    )
                } else {
                    t(
                        subKey,
                        "first" to "${ref.firstPct}",
                        "repeat" to "${ref.repeatPct}"
                    )
                }
            } else {
                cardReferralEntry.visibility = View.GONE
                btnShareApp.visibility = View.VISIBLE
            }

            val unlimitedLabel = t("data_unlimited")
            // Passes the data_unlimited text in along with the limit and remaining bytes; an empty
            // unit in the result hides the unit view below.
            val dataSplit = HomeMetricsFormatter.splitRemainingData(
                profile.dataLimit,
                profile.remainingBytes,
                unlimitedLabel
            )
            tvCustomerDataNum.text = dataSplit.number
            tvCustomerDataUnit.text = dataSplit.unit
            tvCustomerDataUnit.visibility = if (dataSplit.unit.isNotEmpty()) View.VISIBLE else View.GONE

            val dataColorRes = when (dataSplit.severity) {
                HomeMetricsFormatter.Severity.CRITICAL -> R.color.red
                HomeMetricsFormatter.Severity.WARN -> R.color.orange
                HomeMetricsFormatter.Severity.NORMAL -> R.color.text_dark
            }
            val dataColor = ContextCompat.getColor(this, dataColorRes)
            tvCustomerDataNum.setTextColor(dataColor)
            // In the normal case the unit is muted while the number keeps the dark text colour; in
            // warn or critical states both share the alert colour.
            tvCustomerDataUnit.setTextColor(
                if (dataSplit.severity == HomeMetricsFormatter.Severity.NORMAL) {
                    ContextCompat.getColor(this, R.color.muted)
                } else {
                    dataColor
                }
            )

            val timeColorRes = when (countdown.severity) {
                HomeMetricsFormatter.Severity.CRITICAL -> R.color.red
                HomeMetricsFormatter.Severity.WARN -> R.color.orange
                HomeMetricsFormatter.Severity.NORMAL -> R.color.accent
            }
            val timeColor = ContextCompat.getColor(this, timeColorRes)
            // For days, hours and minutes, the unit comes from formatting the full string and
            // deleting the number from it: a format that yields "5 days" for value 5 leaves
            // "days". Unlimited shows ∞ and expired shows 0, both with the unit hidden.
            when (countdown.unit) {
                HomeMetricsFormatter.TimeUnit.UNLIMITED -> {
                    tvCustomerTimeNum.text = "∞"
                    tvCustomerTimeUnit.text = ""
                    tvCustomerTimeUnit.visibility = View.GONE
                }
                HomeMetricsFormatter.TimeUnit.DAYS -> {
                    val fmt = t("countdown_days", "n" to countdown.value.toString())
                    val unitOnly = fmt.replace(countdown.value.toString(), "").trim()
                    tvCustomerTimeNum.text = countdown.value.toString()
                    tvCustomerTimeUnit.text = unitOnly
                    tvCustomerTimeUnit.visibility = View.VISIBLE
                }
                HomeMetricsFormatter.TimeUnit.HOURS -> {
                    val fmt = t("countdown_hours", "n" to countdown.value.toString())
                    val unitOnly = fmt.replace(countdown.value.toString(), "").trim()
                    tvCustomerTimeNum.text = countdown.value.toString()
                    tvCustomerTimeUnit.text = unitOnly
                    tvCustomerTimeUnit.visibility = View.VISIBLE
                }
                HomeMetricsFormatter.TimeUnit.MINUTES -> {
                    val fmt = t("countdown_mins", "n" to countdown.value.toString())
                    val unitOnly = fmt.replace(countdown.value.toString(), "").trim()
                    tvCustomerTimeNum.text = countdown.value.toString()
                    tvCustomerTimeUnit.text = unitOnly
                    tvCustomerTimeUnit.visibility = View.VISIBLE
                }
                HomeMetricsFormatter.TimeUnit.EXPIRED -> {
                    tvCustomerTimeNum.text = "0"
                    tvCustomerTimeUnit.text = ""
                    tvCustomerTimeUnit.visibility = View.GONE
                }
            }
            tvCustomerTimeNum.setTextColor(timeColor)
            tvCustomerTimeUnit.setTextColor(timeColor)

            // Trial accounts, or either metric at warn or critical severity, get the store
            // colours; otherwise the primary colours are used. Only the tint and text colour
            // change here, not the button's visibility.
            val showStoreBtn = profile.kind == "trial" ||
                dataSplit.severity != HomeMetricsFormatter.Severity.NORMAL ||
                countdown.severity != HomeMetricsFormatter.Severity.NORMAL
            if (showStoreBtn) {
                btnOpenStore.backgroundTintList = ContextCompat.getColorStateList(this, R.color.btn_store_bg)
                btnOpenStore.setTextColor(ContextCompat.getColor(this, R.color.btn_store_text))
            } else {
                btnOpenStore.backgroundTintList = ContextCompat.getColorStateList(this, R.color.btn_primary_bg)
                btnOpenStore.setTextColor(ContextCompat.getColor(this, R.color.btn_primary_text))
            }

            // بنر 'ينتهي قريباً' يظهر إن كانت المدة المتبقية ضمن نافذة التحذير.
            val remainingDays = profile.remainingDays
            val hasExpiryDate = profile.expireAt.isNotBlank()
            // Needs an expiry date, then either a non-normal countdown or remaining days at or
            // below the warn window; for example, 3 remaining days with a 5-day window triggers
            // it.
            val countdownShowsWarn = hasExpiryDate && (
                countdown.severity != HomeMetricsFormatter.Severity.NORMAL ||
                    remainingDays <= profile.expiryWarnDays
                )

            // Same priority as in the expired layout, with the expiring-soon warning added as a
            // third and lowest option.
            if (hasPayWarn) {
                boxExpiryBanner.visibility = View.VISIBLE
                tvExpiryBannerText.setTextColor(ContextCompat.getColor(this, R.color.red))
                val extra = t("warn_payment_reupload")
                tvExpiryBannerText.text = "$paymentWarn\n$extra"
            } else if (hasPendingApproval) {
                // باي على وشك التفعيل: المستخدم يستنى، الحساب عنده لسه وقت.
                boxExpiryBanner.visibility = View.VISIBLE
                tvExpiryBannerText.setTextColor(ContextCompat.getColor(this, R.color.primary))
                val raw = t("banner_pending_approval", "n" to pending.toString())
                tvExpiryBannerText.text = cleanLeadingEmoji(raw)
            } else if (countdownShowsWarn) {
                boxExpiryBanner.visibility = View.VISIBLE
                tvExpiryBannerText.setTextColor(ContextCompat.getColor(this, R.color.primary))
                tvExpiryBannerText.text = t(
                    "warn_expiring_soon",
                    "days" to if (remainingDays < 0) "0" else "$remainingDays"
                )
            } else {
                boxExpiryBanner.visibility = View.GONE
            }
        } else {
            // مقاييس العميل مخفية في وضع التيستر
            panelCustomerExpired.visibility = View.GONE
            boxMainCenter.visibility = View.VISIBLE
            boxCustomerMetrics.visibility = View.GONE
            boxTesterMetrics.visibility = View.VISIBLE
            boxExpiryBanner.visibility = View.GONE
            boxBonusBanner.visibility = View.GONE
            boxTrialGraceBanner.visibility = View.GONE
            cardReferralEntry.visibility = View.GONE
            btnShareApp.visibility = View.GONE
            boxSupportButton.visibility = View.GONE
            tvSupportBadge.visibility = View.GONE
            // أرقام الجيجا للوضع العادي
            btnChangePhone.visibility = View.VISIBLE
            // Tester figures come from prefs. A missing remaining_bytes reads as 0 and negatives
            // are clamped to 0; a missing monthly_gb defaults to 100 and values below 1 become 1.
            val remaining = store.prefs.getLong("remaining_bytes", 0L).coerceAtLeast(0L)
            val monthlyGb = store.prefs.getInt("monthly_gb", 100).coerceAtLeast(1)
            // Uses binary gigabytes: 1610612736 bytes gives 1.5, so the text reads "1.5 GB / 100
            // GB". Locale.US keeps the decimal point a dot whatever the device locale.
            val remainingGb = remaining / (1024.0 * 1024.0 * 1024.0)
            tvRemainingValue.text = String.format(Locale.US, "%.1f GB / %d GB", remainingGb, monthlyGb)
            tvAppVersion.text = versionSuffix
        }

        // Reached by the active customer and tester paths only; the expired path already called it
        // before returning.
        renderUpdateBanner()
    }

    /*
     * Switches the screen between an unlock panel and a main panel depending on whether the store
     * holds a device secret, and draws the connect button, an update banner and a welcome invite card
     * from store state. refreshScreenVisibility is the entry point: on the main side it refreshes the
     * country pill and metrics and starts a countdown ticker, and on the unlock side it cancels that
     * ticker and renders the invite card, fetching referral config if none is held yet. renderVpnState
     * turns a VpnState plus status key, error and node code into button background, spinner, label and
     * detail text. All visible strings go through localize with named placeholder pairs.
     */

/**
 * hasDeviceSecret is read once, so all four visibility switches agree: the language button shows
 * only with the unlock panel and the settings button only with the main panel.
 */
fun refreshScreenVisibility() {
        val hasDeviceSecret = store.hasDeviceSecret()
        panelUnlock.visibility = if (hasDeviceSecret) View.GONE else View.VISIBLE
        panelMain.visibility = if (hasDeviceSecret) View.VISIBLE else View.GONE
        btnLanguage.visibility = if (hasDeviceSecret) View.GONE else View.VISIBLE
        btnSettings.visibility = if (hasDeviceSecret) View.VISIBLE else View.GONE
        if (hasDeviceSecret) {
            refreshCountryPill()
            refreshMainMetrics()
            startCountdownTicker()
        } else {
            boxSupportButton.visibility = View.GONE
            tvSupportBadge.visibility = View.GONE
            // Clearing the field after cancelling drops the reference to the stopped job.
            countdownJob?.cancel(null)
            countdownJob = null
            renderWelcomeInviteCard()
            // Loads only when nothing is held yet, so repeated calls do not fetch again once a
            // config is set.
            if (referralConfig == null) loadReferralConfigAsync()
        }
    }

    /**
     * A release that passes isValidRelease gets the forced-update texts, even if it is not newer.
     * Otherwise a version comparing above the literal v0.9.19 gets the optional texts. For
     * example, "v0.9.20" compares greater, so newer is true; if it is also not valid, the title
     * uses update_available. When neither holds, the banner is hidden and nothing else changes.
     */
    private fun renderUpdateBanner() {
        val update = store.apkUpdate
        val valid = VersionUtils.isValidRelease(update)
        val newer = update != null && !update.version.isBlank() && VersionUtils.compareVersions(update.version, "v0.9.19") > 0
        
        if (!valid && !newer) {
            boxUpdateBanner.visibility = View.GONE
            return
        }
        boxUpdateBanner.visibility = View.VISIBLE
        if (valid && update != null) {
            tvUpdateTitle.text = t("update_force_title", Pair("ver", update.version))
            tvUpdateSub.text = t("update_force_sub", Pair("min", update.minVersion))
        } else if (update != null) {
            tvUpdateTitle.text = t("update_available", Pair("ver", update.version))
            tvUpdateSub.text = t("update_optional_sub")
        }
        
        // The null check is already covered by isActive != true, so the reset runs whenever no
        // download job is running.
        if (updateJob == null || updateJob?.isActive != true) {
            pbUpdateDownload.visibility = View.GONE
            btnUpdateNow.isEnabled = true
            btnUpdateNow.text = t("update_now")
        }
    }

/**
 * The button is disabled only while disconnecting. The branch is chosen by ordinal, so this
 * mapping depends on VpnState's declaration order. Any ordinal outside 0..4 returns without
 * touching the views.
 */
fun renderVpnState(state: VpnState, statusKey: String?, lastError: String?, activeNode: String?) {
        btnConnect.isEnabled = state != VpnState.DISCONNECTING
        val lang = store.getLanguage()
        
        // 0 idle, 1 connecting, 2 connected, 3 switching, 4 disconnecting
        when (state.ordinal) {
            1 -> {
                btnConnect.setBackgroundResource(R.drawable.bg_connect_connecting)
                ivConnectIcon.visibility = View.GONE
                pbConnecting.visibility = View.VISIBLE
                tvConnectLabel.text = t("connecting")
                tvStatusDetail.textDirection = View.TEXT_DIRECTION_LOCALE
                tvStatusDetail.text = t("connecting")
            }
            // Switching shares the connecting background, spinner and label, and differs only in
            // the detail text.
            3 -> {
                btnConnect.setBackgroundResource(R.drawable.bg_connect_connecting)
                ivConnectIcon.visibility = View.GONE
                pbConnecting.visibility = View.VISIBLE
                tvConnectLabel.text = t("connecting")
                tvStatusDetail.textDirection = View.TEXT_DIRECTION_LOCALE
                tvStatusDetail.text = t("status_switching")
            }
            4 -> {
                btnConnect.setBackgroundResource(R.drawable.bg_connect_disconnecting)
                ivConnectIcon.visibility = View.GONE
                pbConnecting.visibility = View.VISIBLE
                tvConnectLabel.text = t("disconnecting")
                tvStatusDetail.textDirection = View.TEXT_DIRECTION_LOCALE
                tvStatusDetail.text = t("disconnecting")
            }
            2 -> {
                btnConnect.setBackgroundResource(R.drawable.bg_connect_connected)
                ivConnectIcon.visibility = View.VISIBLE
                pbConnecting.visibility = View.GONE
                tvConnectLabel.text = t("connected")
                tvStatusDetail.textDirection = View.TEXT_DIRECTION_LOCALE
                
                // In customer mode, a null or blank node code, or a country name that comes back
                // empty, falls back to line_connected_auto.
                if (store.isCustomerMode) {
                    val name = activeNode?.takeIf { !it.isBlank() }?.let { code -> getCountryName(code, lang) } ?: ""
                    tvStatusDetail.text = if (name.isNotEmpty()) t("line_connected_country", Pair("country", name)) else t("line_connected_auto")
                } else {
                    // Outside customer mode, a non-blank lastError replaces the connected text
                    // even though the state is connected.
                    if (lastError != null && !lastError.isBlank()) {
                        // Raw error text is shown left-to-right regardless of the UI language
                        tvStatusDetail.textDirection = View.TEXT_DIRECTION_LTR
                        tvStatusDetail.text = lastError
                    } else {
                        tvStatusDetail.text = t("line_connected_auto")
                    }
                }
            }
            0 -> {
                btnConnect.setBackgroundResource(R.drawable.bg_connect_default)
                ivConnectIcon.visibility = View.VISIBLE
                pbConnecting.visibility = View.GONE
                tvConnectLabel.text = t("connect")
                tvStatusDetail.textDirection = View.TEXT_DIRECTION_LOCALE
                // statusKey is used as a localize key itself; a null or blank key falls back to
                // tap_to_connect.
                tvStatusDetail.text = statusKey?.takeIf { !it.isBlank() }?.let { t(it) } ?: t("tap_to_connect")
            }
            else -> return
        }
    }

    /**
     * Shown only when there is no device secret, hasBootstrapRoutes() is true and the config is
     * enabled. The normal values are floored at 1 and the bonus values at 0, and the bonus tile
     * shows their sum. For example, normalGb 0 and bonusGb 5 give "1 GB" and "6 GB"; normalDays 7
     * and bonusDays 3 give 7 and 10 days.
     */
    private fun renderWelcomeInviteCard() {
        val config = referralConfig
        val visible = !store.hasDeviceSecret() && hasBootstrapRoutes() && config?.enabled == true
        boxWelcomeInvite.visibility = if (visible) View.VISIBLE else View.GONE
        // The config == null check also smart-casts config for the reads below.
        if (!visible || config == null) return

        val normalGb = config.normalGb.coerceAtLeast(1)
        val normalDays = config.normalDays.coerceAtLeast(1)
        val bonusGb = config.bonusGb.coerceAtLeast(0)
        val bonusDays = config.bonusDays.coerceAtLeast(0)
        val finalGb = normalGb + bonusGb
        val finalDays = normalDays + bonusDays
        val days = t("unit_days")
        
        tvWelcomeInviteTitle.text = t("ref_welcome_title")
        tvWelcomeInviteOptional.text = t("ref_welcome_optional")
        tvCmpNormalLbl.text = t("ref_cmp_normal_lbl")
        tvCmpNormalVal.text = "$normalGb GB | $normalDays $days"
        tvCmpBonusLbl.text = t("ref_cmp_bonus_lbl")
        tvCmpBonusVal.text = "$finalGb GB | $finalDays $days"
        etWelcomeInviteCode.hint = t("ref_code_placeholder")
        btnPasteWelcomeInvite.text = t("paste")

        val code = etWelcomeInviteCode.text?.toString().orEmpty().trim()
        // A trimmed code of 1 to 3 characters shows the clear button but does not switch the
        // highlight or show the confirmation.
        val hasCode = code.length >= 4
        
        btnClearWelcomeInvite.visibility = if (code.isNotEmpty()) View.VISIBLE else View.GONE
        // The highlight moves from the normal tile to the bonus tile once a code counts as
        // entered.
        tileCmpNormal.setBackgroundResource(if (hasCode) R.drawable.bg_invite_tile_normal else R.drawable.bg_invite_tile_active)
        tileCmpBonus.setBackgroundResource(if (hasCode) R.drawable.bg_invite_tile_active else R.drawable.bg_invite_tile_normal)

        // The text colours mirror the tile swap: the highlighted tile uses colorOnPrimary for both
        // value and label, and the other tile uses textPrimary and textSecondary.
        val normalValColor = ContextCompat.getColor(this, if (hasCode) R.color.textPrimary else R.color.colorOnPrimary)
        val normalLblColor = ContextCompat.getColor(this, if (hasCode) R.color.textSecondary else R.color.colorOnPrimary)
        val bonusValColor = ContextCompat.getColor(this, if (hasCode) R.color.colorOnPrimary else R.color.textPrimary)
        val bonusLblColor = ContextCompat.getColor(this, if (hasCode) R.color.colorOnPrimary else R.color.textSecondary)

        tvCmpNormalVal.setTextColor(normalValColor)
        tvCmpNormalLbl.setTextColor(normalLblColor)
        tvCmpBonusVal.setTextColor(bonusValColor)
        tvCmpBonusLbl.setTextColor(bonusLblColor)
        boxWelcomeCodeOk.visibility = if (hasCode) View.VISIBLE else View.GONE

        if (hasCode) {
            // Uppercasing with Locale.US keeps the shown code free of locale-specific case rules,
            // such as the Turkish dotted and dotless i.
            tvWelcomeCodeOk.text = t("ref_welcome_code_ok", Pair("code", code.uppercase(Locale.US)), Pair("gb", finalGb.toString()), Pair("days", finalDays.toString()))
        }
    }

    /*
     * Runs the main screen's user actions: it asks for VPN consent before connecting, builds share
     * text from the customer profile, and shows dialogs for phone transfer, language choice and device
     * replacement. It also downloads and installs APK updates. Every dialog method first dismisses
     * whatever is in activeAlertDialog and then stores its own dialog there, so only one tracked
     * dialog is open at a time. Network and download work runs as coroutines on uiScope. updateJob
     * stops a second update download from starting while one is running.
     */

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
        val qrJobRef = Ref.ObjectRef<Job?>()
        val currentTransferUrl = Ref.ObjectRef<String>().apply { element = "" }
        val currentTransferId = Ref.LongRef()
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
        transferDialog.setOnDismissListener { qrJobRef.element?.cancel() }
        btnCopy.setOnClickListener { copyTransferLink(currentTransferUrl) }
        btnCancel.setOnClickListener {
            // The QR job is stopped before the cancel request is sent, so it cannot keep running
            // while the transfer is being cancelled.
            qrJobRef.element?.cancel()
            uiScope.launch {
                cancelTransferAndDismiss(transferDialog)
            }
        }
        btnScanQr.setOnClickListener {
            // Disabled until the confirm request finishes.
            btnScanQr.isEnabled = false
            uiScope.launch {
                approveChangePhone(
                    dlg = transferDialog,
                    pollJob = qrJobRef,
                    activeTransferId = currentTransferId,
                    btnApprove = btnScanQr,
                    tvErr = tvHint,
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
                approveButton = btnScanQr,
            )
        }
    }

    private fun copyTransferLink(currentTransferUrl: Ref.ObjectRef<String>) {
        // Returns silently while no transfer URL has been loaded yet.
        if (currentTransferUrl.element.isEmpty()) return
        val cm = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
        cm?.setPrimaryClip(ClipData.newPlainText("Fast VPN Transfer", currentTransferUrl.element))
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
                        limit.devices.getOrNull(selected)?.let { submitCustomerRecoveryCode(code, it.linkId) }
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
            runCatching { startActivity(updater.createUnknownSourcesSettingsIntent()) }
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
                        runCatching {
                            updater.downloadApk(update) { pct ->
                                runOnUiThread {
                                    pbUpdateDownload.progress = pct
                                    btnUpdateNow.text = t("downloading_update", "pct" to pct.toString())
                                }
                            }
                        }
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
                    runCatching { startActivity(updater.createInstallIntent(apk)) }
                        .onFailure {
                            Toast.makeText(this@MainActivity, t("err_update_failed"), Toast.LENGTH_LONG).show()
                        }
                }.onFailure { e ->
                    ErrorLogger.reportThrottled(api, "update", "APK update download failed: ${e.message}")
                    Toast.makeText(this@MainActivity, t("err_update_failed"), Toast.LENGTH_LONG).show()
                }
            }
    }

    /*
     * Main screen of the VPN client. onCreate builds the store, probe API and updater, binds and wires
     * the views, then branches on whether a device secret is saved: with one it schedules probes and a
     * background sync, and without one it loads referral config. A free trial, a typed link or a short
     * recovery code unlocks the app, and the trial and link paths both end by saving the server
     * response, scheduling probes and re-rendering the screen. Network calls run on the IO dispatcher
     * inside uiScope coroutines, and claimPollJob and countdownJob hold running loops so they can be
     * cancelled before a restart.
     */

	// ==================== Lifecycle ====================
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		applySystemBarAppearance()
		setContentView(R.layout.activity_main)

		val root = findViewById<View>(R.id.rootContent)
		UiTextHelper.applySystemBarAndImeInsets(root)

		// The order matters: the API is built on the store, and the updater is built on the API.
		store = VpnStore(this)
		api = ProbeApi(this, store)
		updater = UpdateInstaller(this, api)

		// The views must be bound first, because every later step reads the lateinit view fields.
		bindViews()
		applyResponsiveWidth()
		wireActions()
		applyLocalizedTexts()
		refreshScreenVisibility()
		observeVpnState()
		// The launching intent goes through the same handler as scanned results.
		handleDeepLinkIntent(intent)

		// An uncaught error is kept as a pending report, which the next start sends.
		val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
		if (previousHandler !is CrashReportHandler) {
			Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler(previousHandler, applicationContext))
		}
		// Send a crash report left pending by an earlier run.
		if (store.hasDeviceSecret()) {
			val prefs = applicationContext.getSharedPreferences("soldemex_crash_v1", Context.MODE_PRIVATE)
			val msg = prefs.getString("pending_msg", null)?.takeIf { it.isNotBlank() }
			if (msg != null) {
				val kind = prefs.getString("pending_kind", "crash") ?: "crash"
				val stack = prefs.getString("pending_stack", "") ?: ""
				// This scope is not tied to the activity, so the pending report can still be sent
				// after the screen closes.
				CoroutineScope(Dispatchers.IO).launch {
					ErrorLogger.sendAndClearPending(prefs, api, kind, msg, stack)
				}
			}
		}

		if (store.hasDeviceSecret()) {
			ProbeScheduler.schedule(this)
			// A recovery sync is scheduled when the panel is disabled or probing is switched off.
			if (store.getPanelDisabled() || !store.isProbeEnabled()) {
				ProbeAlarms.scheduleRecoverySync(this)
			}
			syncInBackground()
		} else {
			// Devices that are not yet unlocked only fetch the referral config for the welcome
			// screen.
			loadReferralConfigAsync()
		}
	}

	private fun startCountdownTicker() {
		// Cancel the previous ticker before starting a new one.
		countdownJob?.cancel()
		if (!store.hasDeviceSecret()) return
		if (!store.isCustomerMode()) return
		countdownJob = uiScope.launch {
			while (isActive) {
				// The delay comes first, so the first refresh happens a minute after the ticker
				// starts.
				delay(60_000L)
				if (!store.hasDeviceSecret()) return@launch
				if (!store.isCustomerMode()) return@launch
				val profile = store.getCustomerProfile()
				// Expired or limited profiles, and profiles without an expiry, are skipped, but
				// the loop keeps running.
				if (profile != null && profile.expireAt.isNotBlank() &&
					profile.status != "expired" && profile.status != "limited") {
					val countdown = HomeMetricsFormatter.computeCountdown(
						profile.expireAt, profile.remainingDays, profile.expiryWarnDays
					)
					refreshMainMetrics()
					// Once the countdown reaches expiry, a sync is started and this ticker ends
					// instead of looping again.
					if (countdown.expired) {
						syncInBackground()
						return@launch
					}
				}
			}
		}
	}

	// ==================== Unlock: free trial ====================
	private fun startFreeTrialOrRestore() {
		tvUnlockError.isVisible = false
		// Without bootstrap routes the trial cannot be requested, so the code box opens and shows
		// an error instead.
		if (!hasBootstrapRoutes()) {
			codeBoxExpanded = true
			boxCodeUnlock.isVisible = true
			showUnlockError(t("err_no_bootstrap"))
			return
		}
		// Invite code: trimmed, upper-cased, letters and digits only.
		val invite = (etWelcomeInviteCode.text?.toString() ?: "").trim()
			.uppercase(Locale.US)
			.replace(Regex("[^A-Z0-9]"), "")
		// A typed " ab-12 c " has become "AB12C" by this point. The buttons stay disabled until
		// the request returns, whether it succeeds or fails.
		setUnlockButtonsEnabled(false)
		btnStartTrial.text = t("starting_trial")
		uiScope.launch {
			// runCatching turns any exception from the call into a failed Result, which onFailure
			// then maps to a visible error.
			val res = withContext(Dispatchers.IO) { runCatching { api.startTrial(invite) } }
			setUnlockButtonsEnabled(true)
			btnStartTrial.text = t("welcome_cta_free")
			res.onSuccess { resp ->
				store.saveResponse(resp, resp.deviceSecret)
				etWelcomeInviteCode.setText("")
				ProbeScheduler.schedule(this@MainActivity)
				applyLocalizedTexts()
				refreshScreenVisibility()
				// A restore shows its own toast. The referral toast appears only when an invite
				// was entered and the response marks it as referred, with negative bonuses shown
				// as 0.
				if (resp.restored) {
					Toast.makeText(this@MainActivity, t("key_restored"), Toast.LENGTH_LONG).show()
				} else if (invite.isNotEmpty()) {
					resp.customer?.referral?.takeIf { it.referred }?.let { ref ->
						Toast.makeText(
							this@MainActivity,
							t(
								"ref_redeem_ok",
								"gb" to maxOf(ref.trialBonusGb, 0).toString(),
								"days" to maxOf(ref.trialBonusDays, 0).toString(),
							),
							Toast.LENGTH_LONG,
						).show()
					}
				}
			}.onFailure { e ->
				showUnlockError(mapError(e))
			}
		}
	}

	// ==================== Unlock: vpapk link ====================
	private fun submitUnlockLink(raw: String) {
		tvUnlockError.isVisible = false
		if (raw.isBlank()) { showUnlockError(t("err_invalid_link")); return }
		// Short recovery code.
		SlipHelper.normalizeRecoveryCode(raw)?.let { code ->
			submitCustomerRecoveryCode(code, 0L)
			return
		}
		// Only vpapk links, or vptransfer slips with at least one route, get past this check. Any
		// other input shows the invalid-link error.
		if (!raw.startsWith("vpapk://v1/")) {
			// New-phone transfer slip.
			if (raw.startsWith("vptransfer://v1/")) {
				// Parse exceptions become null here, so a malformed slip falls through to the same
				// invalid-link error.
				runCatching { LinkCodec.parseTransferLink(raw) }.getOrNull()?.let { p ->
					if (p.routes.isNotEmpty()) { startNewPhoneTransferFlow(p.routes, p.code); return }
				}
			}
			showUnlockError(t("err_invalid_link"))
			return
		}
		val payload = runCatching { LinkCodec.parseVpapkLink(raw) }.getOrNull()
		if (payload == null || payload.routes.isEmpty()) {
			showUnlockError(t("err_invalid_link"))
			return
		}
		setUnlockButtonsEnabled(false)
		btnUnlockSubmit.text = t("unlocking")
		uiScope.launch {
			// Unlike the trial path, a successful unlock clears the link field instead of the
			// invite field.
			val res = withContext(Dispatchers.IO) { unlockWithPayload(this@MainActivity, payload) }
			setUnlockButtonsEnabled(true)
			btnUnlockSubmit.text = t("unlock")
			res.onSuccess { resp ->
				store.saveResponse(resp, resp.deviceSecret)
				ProbeScheduler.schedule(this@MainActivity)
				etLinkInput.setText("")
				applyLocalizedTexts()
				refreshScreenVisibility()
			}.onFailure { e ->
				showUnlockError(mapError(e))
			}
		}
	}

	// ==================== Click actions ====================
	// Pastes an invite code (letters and digits, at most 12) from the clipboard.
	private fun pasteInviteCodeFromClipboard() {
		val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
		val clipText = clipboard?.primaryClip?.getItemAt(0)?.coerceToText(this)?.toString()
		// For example, "ab-12 cd!ef34 5678" is filtered to "AB12CDEF345678" and then cut to
		// "AB12CDEF3456".
		val code = (clipText ?: "").uppercase(Locale.US)
			.replace(Regex("[^A-Z0-9]"), "")
			.take(12)
		// An empty or non-text clipboard leaves the field and the error as they were.
		if (code.isNotEmpty()) {
			etWelcomeInviteCode.setText(code)
			// Places the cursor after the pasted code.
			etWelcomeInviteCode.setSelection(code.length)
			tvUnlockError.isVisible = false
			renderWelcomeInviteCard()
		}
	}

	// Opens the QR scanner, asking for the camera permission first if needed.
	private fun openQrScanner() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			qrLauncher.launch(Intent(this, QrScanActivity::class.java))
		} else {
			cameraPermLauncher.launch(Manifest.permission.CAMERA)
		}
	}

	// Stops waiting for a transfer claim and re-enables the unlock buttons.
	private fun cancelTransferWaiting() {
		// Cancelling stops the claim poll, and the buttons are re-enabled because waiting had left
		// them disabled.
		claimPollJob?.cancel()
		claimPollJob = null
		boxTransferWaiting.isVisible = false
		setUnlockButtonsEnabled(true)
	}

    /*
     * Hosts the main screen. It keeps handles to the screen's views, to any open dialog and to
     * background jobs, and ties them to the activity lifecycle. bindViews resolves every view field
     * from the layout, and applyResponsiveWidth and applySystemBarAppearance adjust the window around
     * it; the lateinit view fields cannot be read until bindViews runs. On resume, work starts only
     * once the store holds a device secret: metrics and the country pill are refreshed, the countdown
     * ticker restarts, and a background sync runs when one is due. onPause stops only the countdown,
     * while onDestroy dismisses every tracked dialog, cancels every job and then cancels uiScope; the
     * t helper turns a key and arguments into text in the store's current language.
     */
    /**
     * Each dialog or job field below holds at most one live instance, so
     * teardown in onDestroy only has to walk these fields.
     */

    override fun onDestroy() {
        // This cancel does not set countdownJob to null, unlike onPause; after destroy the field
        // is not used again here.
        countdownJob?.cancel(null)
        activeStoreDialog?.dismiss(); activeStoreDialog = null
        activeSupportDialog?.dismiss(); activeSupportDialog = null
        activeSettingsDialog?.dismiss(); activeSettingsDialog = null
        activeCountryDialog?.dismiss(); activeCountryDialog = null
        activeReferralDialog?.dismiss(); activeReferralDialog = null
        // The handle is cleared even when dismiss throws, so the same instance is never dismissed
        // twice.
        runCatching { activeAlertDialog?.dismiss() }; activeAlertDialog = null
        claimPollJob?.cancel(null)
        updateJob?.cancel(null)
        // The scope is cancelled after the dialogs and jobs are released, and super.onDestroy runs
        // last so the base class tears down after this class's own state.
        uiScope.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        // Setting the field to null leaves no handle to a cancelled job between pause and the next
        // resume.
        countdownJob?.cancel(null); countdownJob = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This refresh runs even when the store has no device secret, so an open settings sheet
        // always picks up changes made while the activity was paused.
        activeSettingsDialog?.refresh()
        // Without a device secret, none of the metric, pill, ticker or sync work below runs.
        if (store.hasDeviceSecret()) {
            refreshMainMetrics()
            refreshCountryPill()
            startCountdownTicker()
            val disabled = store.getPanelDisabled()
            val probe = store.isProbeEnabled()
            // Defaults to 0 when no sync time has been stored, so now - 0 is far above 300_000 and
            // the first resume always syncs.
            val lastMs = store.prefs.getLong("last_sync_ms", 0L)
            // Worked case: with lastMs = 800_000 and now = 1_000_000, the gap is 200_000 ms, below
            // 300_000, so a sync starts only if the panel is disabled or probing is off. If the
            // clock reads earlier than lastMs, the gap is negative and the elapsed-time condition
            // alone never triggers a sync.
            val now = System.currentTimeMillis()
            // Sync right away when flagged, when probing is off, or five minutes after the last sync.
            if (disabled || !probe || (now - lastMs) >= 300_000L) syncInBackground()
        }
    }

    /**
     * The key's text is resolved using the store's current language and extra languages. The
     * spread operator passes the template arguments on unchanged, and the call reads store, so it
     * needs store to be assigned first.
     */
    internal fun t(key: String, vararg args: TemplateArg): String =
        LocaleConstants.getLocalizedString(store.getLanguage(), key, store.getExtraLangs(), *args)

    // Caps the content width at 480dp when the screen leaves more room than that.
    private fun applyResponsiveWidth() {
        // Width and density come from the current resources, so the result follows the active
        // configuration when the method runs.
        val dm = resources.getDisplayMetrics()
        // 480dp converted to pixels and truncated by toInt; at density 2.0 this gives 960 px.
        val max = (480f * dm.density).toInt()
        // Screen width minus a 40dp margin. At density 2.0 and 1200 px wide, cur = 1200 - 80 =
        // 1120, which exceeds 960, so the width becomes 960. At density 2.75 and 1080 px wide, cur
        // = 1080 - 110 = 970, below max = 1320, so nothing changes.
        val cur = dm.widthPixels - (40f * dm.density).toInt()
        if (cur > max) {
            // rootContainer must already be bound by bindViews. Writing back through the
            // layoutParams setter makes the view re-lay out with the new width.
            val lp = rootContainer.layoutParams
            lp.width = max
            rootContainer.layoutParams = lp
        }
    }

    private fun applySystemBarAppearance() {
        // Delegates to UiTextHelper, passing the window and resources so the helper can style the
        // system bars for the current configuration.
        UiTextHelper.applySystemBarAppearance(window, resources)
    }

    /**
     * Each lookup expects the current content view to contain that id. Any later method that reads
     * a view field depends on this having run first.
     */
    private fun bindViews() {
        rootContainer = findViewById<LinearLayout>(R.id.root_container)
        tvAppTitle = findViewById<TextView>(R.id.tv_app_title)
        boxSupportButton = findViewById<View>(R.id.box_support_button)
        btnSupport = findViewById<MaterialButton>(R.id.btn_support)
        tvSupportBadge = findViewById<TextView>(R.id.tv_support_badge)
        // Replaces the badge's background with a rounded fill in the accent_fire color. The 9dp
        // radius becomes 27 px at density 3.0.
        tvSupportBadge.background = GradientDrawable().apply {
            cornerRadius = 9f * resources.displayMetrics.density
            setColor(ContextCompat.getColor(this@MainActivity, R.color.accent_fire))
        }
        btnLanguage = findViewById<MaterialButton>(R.id.btn_language)
        btnSettings = findViewById<MaterialButton>(R.id.btn_settings)

        // Views for the unlock panel, covering the welcome invite, the code or QR unlock, the
        // transfer wait and the error text.
        panelUnlock = findViewById<View>(R.id.panel_unlock)
        tvUnlockTitle = findViewById<TextView>(R.id.tv_unlock_title)
        tvUnlockDesc = findViewById<TextView>(R.id.tv_unlock_desc)
        boxWelcomeInvite = findViewById<View>(R.id.box_welcome_invite)
        tvWelcomeInviteTitle = findViewById<TextView>(R.id.tv_welcome_invite_title)
        tvWelcomeInviteOptional = findViewById<TextView>(R.id.tv_welcome_invite_optional)
        tileCmpNormal = findViewById<View>(R.id.tile_cmp_normal)
        tvCmpNormalLbl = findViewById<TextView>(R.id.tv_cmp_normal_lbl)
        tvCmpNormalVal = findViewById<TextView>(R.id.tv_cmp_normal_val)
        tileCmpBonus = findViewById<View>(R.id.tile_cmp_bonus)
        tvCmpBonusLbl = findViewById<TextView>(R.id.tv_cmp_bonus_lbl)
        tvCmpBonusVal = findViewById<TextView>(R.id.tv_cmp_bonus_val)
        etWelcomeInviteCode = findViewById<EditText>(R.id.et_welcome_invite_code)
        btnClearWelcomeInvite = findViewById<View>(R.id.btn_clear_welcome_invite)
        btnPasteWelcomeInvite = findViewById<MaterialButton>(R.id.btn_paste_welcome_invite)
        boxWelcomeCodeOk = findViewById<View>(R.id.box_welcome_code_ok)
        tvWelcomeCodeOk = findViewById<TextView>(R.id.tv_welcome_code_ok)
        btnStartTrial = findViewById<MaterialButton>(R.id.btn_start_trial)
        boxExistingAccountBar = findViewById<View>(R.id.box_existing_account_bar)
        tvHaveAccountLabel = findViewById<TextView>(R.id.tv_have_account_label)
        btnHaveCodeToggle = findViewById<MaterialButton>(R.id.btn_have_code_toggle)
        btnScanQr = findViewById<MaterialButton>(R.id.btn_scan_qr)
        boxCodeUnlock = findViewById<View>(R.id.box_code_unlock)
        tilLinkInput = findViewById<TextInputLayout>(R.id.til_link_input)
        etLinkInput = findViewById<TextInputEditText>(R.id.et_link_input)
        btnPasteLink = findViewById<MaterialButton>(R.id.btn_paste_link)
        btnUnlockSubmit = findViewById<MaterialButton>(R.id.btn_unlock_submit)
        boxTransferWaiting = findViewById<View>(R.id.box_transfer_waiting)
        tvTransferWaiting = findViewById<TextView>(R.id.tv_transfer_waiting)
        btnCancelTransferWait = findViewById<MaterialButton>(R.id.btn_cancel_transfer_wait)
        tvUnlockError = findViewById<TextView>(R.id.tv_unlock_error)

        // Views for the main panel, starting with the update, expiry, bonus and trial grace
        // banners.
        panelMain = findViewById<View>(R.id.panel_main)
        boxUpdateBanner = findViewById<View>(R.id.box_update_banner)
        tvUpdateTitle = findViewById<TextView>(R.id.tv_update_title)
        tvUpdateSub = findViewById<TextView>(R.id.tv_update_sub)
        pbUpdateDownload = findViewById<ProgressBar>(R.id.pb_update_download)
        btnUpdateNow = findViewById<MaterialButton>(R.id.btn_update_now)
        boxExpiryBanner = findViewById<View>(R.id.box_expiry_banner)
        tvExpiryBannerText = findViewById<TextView>(R.id.tv_expiry_banner_text)
        boxBonusBanner = findViewById<View>(R.id.box_bonus_banner)
        boxBonusBannerClick = findViewById<View>(R.id.box_bonus_banner_click)
        tvBonusBannerTitle = findViewById<TextView>(R.id.tv_bonus_banner_title)
        tvBonusBannerSub = findViewById<TextView>(R.id.tv_bonus_banner_sub)
        btnCloseBonusBanner = findViewById<View>(R.id.btn_close_bonus_banner)
        boxTrialGraceBanner = findViewById<View>(R.id.box_trial_grace_banner)
        boxTrialGraceClick = findViewById<View>(R.id.box_trial_grace_click)
        tvTrialGraceTitle = findViewById<TextView>(R.id.tv_trial_grace_title)
        tvTrialGraceSub = findViewById<TextView>(R.id.tv_trial_grace_sub)
        btnCloseTrialGraceBanner = findViewById<View>(R.id.btn_close_trial_grace_banner)

        // Views for the connect control, the country pill and the customer data summary.
        boxMainCenter = findViewById<View>(R.id.box_main_center)
        btnConnect = findViewById<android.widget.FrameLayout>(R.id.btn_connect)
        ivConnectIcon = findViewById<ImageView>(R.id.iv_connect_icon)
        pbConnecting = findViewById<ProgressBar>(R.id.pb_connecting)
        tvConnectLabel = findViewById<TextView>(R.id.tv_connect_label)
        tvStatusDetail = findViewById<TextView>(R.id.tv_status_detail)
        cardCountryPill = findViewById<View>(R.id.card_country_pill)
        ivCountryPillFlag = findViewById<ImageView>(R.id.iv_country_pill_flag)
        tvCountryPillTitle = findViewById<TextView>(R.id.tv_country_pill_title)
        tvCountryPillSub = findViewById<TextView>(R.id.tv_country_pill_sub)
        tvCountryPillAutoBadge = findViewById<TextView>(R.id.tv_country_pill_auto_badge)
        cardDataSummary = findViewById<View>(R.id.card_data_summary)
        boxCustomerMetrics = findViewById<View>(R.id.box_customer_metrics)
        tvCustomerDataNum = findViewById<TextView>(R.id.tv_customer_data_num)
        tvCustomerDataUnit = findViewById<TextView>(R.id.tv_customer_data_unit)
        tvMetricDataLabel = findViewById<TextView>(R.id.tv_metric_data_label)
        tvCustomerTimeNum = findViewById<TextView>(R.id.tv_customer_time_num)
        tvCustomerTimeUnit = findViewById<TextView>(R.id.tv_customer_time_unit)
        tvMetricTimeLabel = findViewById<TextView>(R.id.tv_metric_time_label)
        btnOpenStore = findViewById<MaterialButton>(R.id.btn_open_store)

        // Metrics shown in the tester layout, kept separate from the customer metrics above.
        boxTesterMetrics = findViewById<View>(R.id.box_tester_metrics)
        tvRemainingLabel = findViewById<TextView>(R.id.tv_remaining_label)
        tvRemainingValue = findViewById<TextView>(R.id.tv_remaining_value)

        // Views for the panel shown when a customer's access has expired, with its renew, refresh,
        // key card and share actions.
        panelCustomerExpired = findViewById<View>(R.id.panel_customer_expired)
        tvExpiredTitle = findViewById<TextView>(R.id.tv_expired_title)
        tvExpiredSub = findViewById<TextView>(R.id.tv_expired_sub)
        btnExpiredRenewNow = findViewById<MaterialButton>(R.id.btn_expired_renew_now)
        btnExpiredRefresh = findViewById<MaterialButton>(R.id.btn_expired_refresh)
        btnExpiredKeyCard = findViewById<MaterialButton>(R.id.btn_expired_key_card)
        btnExpiredShareApp = findViewById<MaterialButton>(R.id.btn_expired_share_app)

        // Views for the referral entry card, the share and change phone buttons, and the version
        // label.
        cardReferralEntry = findViewById<View>(R.id.card_referral_entry)
        tvReferralEntryTitle = findViewById<TextView>(R.id.tv_referral_entry_title)
        tvReferralEntrySub = findViewById<TextView>(R.id.tv_referral_entry_sub)
        btnShareApp = findViewById<MaterialButton>(R.id.btn_share_app)
        btnChangePhone = findViewById<MaterialButton>(R.id.btn_change_phone)
        tvAppVersion = findViewById<TextView>(R.id.tv_app_version)
    }

    /*
     * Drives the main screen's unlock and account flows: a button starts a coroutine on the lifecycle
     * scope, does network or store work on the IO dispatcher, then updates views on the main thread.
     * The shared store and api back every flow. The active dialog fields stop a second store, referral
     * or key card dialog from opening and route picked images to the store or support dialog that is
     * showing. VPN state changes and a finished claim poll both end in refreshScreenVisibility, which
     * decides what the screen shows. store and api must be assigned before any of these methods run.
     */

    private fun cleanLeadingEmoji(text: String): String = UiTextHelper.cleanLeadingEmoji(text)

    // Flag drawable for a language code; unknown codes get the default flag.
    private fun flagDrawableFor(code: String): Int =
        when (code.lowercase(Locale.US)) {
            "ar" -> R.drawable.flag_ar
            "be" -> R.drawable.flag_be
            "en" -> R.drawable.flag_en
            "es" -> R.drawable.flag_es
            "fa" -> R.drawable.flag_fa
            "my" -> R.drawable.flag_my
            "ps" -> R.drawable.flag_ps
            "ru" -> R.drawable.flag_ru
            "tk" -> R.drawable.flag_tk
            "tr" -> R.drawable.flag_tr
            "ur" -> R.drawable.flag_ur
            "vi" -> R.drawable.flag_vi
            "zh" -> R.drawable.flag_zh
            else -> R.drawable.flag_globe
        }

    /**
     * Fetches the referral config only for a device without a secret that has bootstrap routes.
     * The secret is checked again after the fetch because an unlock may finish in the meantime,
     * and a failed fetch is simply dropped.
     */
    private fun loadReferralConfigAsync() {
        if (!store.hasDeviceSecret() && hasBootstrapRoutes()) {
            uiScope.launch {
                withContext(Dispatchers.IO) { fetchReferralConfigResult() }
                    .onSuccess { referralConfig = it; if (!store.hasDeviceSecret()) renderWelcomeInviteCard() }
            }
        }
    }

    // Result of the notification permission request; the connection goes ahead either way.
    private fun onNotificationPermissionResult(granted: Boolean) {
        requestVpnAndConnect()
    }

    private fun observeVpnState() {
        uiScope.launch {
            // collectLatest reruns the refresh on each new state and abandons an unfinished one;
            // the connect button and the country pill then show the new state.
            VpnStateHolder.readOnlyState.collectLatest { refreshScreenVisibility(); onVpnStateChanged(it) }
        }
    }

    internal fun openKeyCardDialog() {
        val profile = store.getCustomerProfile()
        // Without a profile that carries a non-blank recovery code, it starts a sync and shows a
        // toast instead of the card, so the user can retry once the sync lands.
        if (profile == null || profile.recoveryCode.isBlank()) {
            syncInBackground()
            Toast.makeText(this, t("syncing_account"), Toast.LENGTH_SHORT).show()
            return
        }
        // Closing the previous card first avoids stacking two, and any error from dismissing it is
        // ignored.
        runCatching { activeAlertDialog?.dismiss() }
        activeAlertDialog = KeyCardDialog.show(this, store, profile, uiScope, ::t)
    }

    private fun openReferralHubDialog() {
        // A second tap while the hub is showing does nothing.
        if (activeReferralDialog?.isShowing == true) return
        activeReferralDialog = ReferralHubDialog.show(this, store, api, uiScope, ::t, ::mapError) {
            applyLocalizedTexts(); refreshMainMetrics()
        }
    }

    private fun openStoreDialog() {
        if (activeStoreDialog?.isShowing == true) return
        // After the store dialog reports activation, the onActivated callback refreshes texts and
        // metrics and asks the VPN service for a server check.
        activeStoreDialog = StoreDialog(
            this, store, api, uiScope, ::t,
            pickSlip = { slipPickerLauncher.launch("image/*") },
            onActivated = { applyLocalizedTexts(); refreshMainMetrics(); SoldeMexService.requestServerCheck(this) }
        ).also { dialog -> dialog.show() }
    }

    private fun setUnlockButtonsEnabled(enabled: Boolean) {
        btnStartTrial.isEnabled = enabled
        btnUnlockSubmit.isEnabled = enabled
        btnScanQr.isEnabled = enabled
    }

    private fun showUnlockError(message: String) {
        tvUnlockError.text = message
        tvUnlockError.visibility = View.VISIBLE
    }

    // Core actions
    private fun startNewPhoneTransferFlow(bootstrapRoutes: List<RouteHint>, originalCode: String) {
        // Buttons stay disabled during the request and are re-enabled only on failure; on success
        // they remain off while the waiting box is shown.
        setUnlockButtonsEnabled(false)
        uiScope.launch {
            val reqResult = withContext(Dispatchers.IO) { requestPhoneTransfer(this@MainActivity, bootstrapRoutes, originalCode) }
            reqResult.exceptionOrNull()?.let {
                setUnlockButtonsEnabled(true)
                showUnlockError(mapError(it))
                return@launch
            }

            boxTransferWaiting.visibility = View.VISIBLE

            // Keep checking the claim status until the transfer has been claimed.
            claimPollJob?.cancel()
            // Cancelling any earlier poll keeps a single loop running. This loop polls every 3500
            // ms with no attempt limit and ends only on "claimed" or when the scope is cancelled.
            claimPollJob = uiScope.launch {
                while (true) {
                    delay(3500)
                    val res = withContext(Dispatchers.IO) { runCatching { api.claimTransfer(bootstrapRoutes, originalCode) } }
                    // A claim that is still pending or fails keeps polling; once the old phone has
                    // approved, the claim returns the account, which is saved, and the loop stops.
                    val st = res.getOrNull()?.let { store.saveResponse(it, it.deviceSecret); "claimed" }.orEmpty()
                    if (st == "claimed") {
                        syncInBackground()
                        refreshScreenVisibility()
                        return@launch
                    }
                }
            }
        }
    }

    private fun supportPhotoPicked(uri: Uri?) {
        if (uri != null) activeSupportDialog?.onPhotoPicked(uri)
    }

    /**
     * replaceLinkId is passed through unchanged to the recovery request.
     */
    private fun submitCustomerRecoveryCode(code: String, replaceLinkId: Long) {
        if (!hasBootstrapRoutes()) {
            showUnlockError(t("err_no_bootstrap"))
            return
        }

        setUnlockButtonsEnabled(false)
        btnUnlockSubmit.text = t("unlocking")
        uiScope.launch {
            val result = withContext(Dispatchers.IO) { requestCustomerRecoveryLogin(this@MainActivity, code, replaceLinkId) }
            // Buttons and label are restored before the result is inspected, so both success and
            // failure leave the form usable again.
            setUnlockButtonsEnabled(true)
            btnUnlockSubmit.text = t("unlock")
            result
                .onSuccess {
                    // The device secret from the response is stored with it before the probe
                    // worker is scheduled and the screen is refreshed.
                    store.saveResponse(it, it.deviceSecret)
                    ProbeWorker.schedule(this@MainActivity)
                    etLinkInput.setText("")
                    applyLocalizedTexts()
                    refreshScreenVisibility()
                }
                .onFailure {
                    // Hitting the device limit offers to replace a device using the same code,
                    // instead of showing an error.
                    if (it is DeviceLimitException) {
                        showReplaceDeviceDialog(code, it.details)
                    } else {
                        showUnlockError(mapError(it))
                    }
                }
        }
    }

    /*
     * Wires the main screen's controls to account storage, the VPN service and background sync.
     * syncInBackground fetches the account on the IO dispatcher and saves the response into VpnStore.
     * Depending on the result it then reconnects, clears or sets the panel-disabled state, or wipes
     * the account, and a success also redraws texts and metrics. wireActions attaches click, touch and
     * text listeners to the lateinit views, so it must run only after every one of them is assigned,
     * or Kotlin throws on first access. VpnStateHolder is the shared state that both paths read to
     * choose between connecting, stopping and reporting errors.
     */

    /**
     * Runs one account sync and applies its outcome. A 403 marks the panel disabled, a 401 logs
     * out, and any other failure changes nothing.
     */
    private fun syncInBackground() {
        uiScope.launch {
            // Network work runs on IO; the result is then handled with onSuccess/onFailure back on
            // the main scope.
            val result = withContext(Dispatchers.IO) {
                syncInBackgroundRequest(this@MainActivity)
            }
            result
                .onSuccess { response ->
                    val wasPanelDisabled = store.prefs
                        .getBoolean(
                            "was_connected_before_panel_disable",
                            false,
                        )

                    store.saveResponse(response, null)

                    // Recovery sync is kept scheduled only while the response reports probing off;
                    // probeEnabled true cancels it.
                    if (response.probeEnabled) {
                        cancelRecoverySync(this@MainActivity)
                    } else {
                        scheduleRecoverySync(this@MainActivity)
                    }

                    // A response whose apk passes isValidRelease blocks the automatic reconnect
                    // and falls through to the server check.
                    val isValidRelease = VersionUtils.isValidRelease(response.apk)
                    // VpnService.prepare returns null only when VPN consent is already granted;
                    // any exception it throws is turned into false.
                    val hasPermission = runCatching {
                        VpnService.prepare(this@MainActivity) == null
                    }.getOrDefault(false)
                    val vpnActive = VpnStateHolder.isActive()
                    // Reconnect if the VPN was running when the panel got disabled
                    if (wasPanelDisabled &&
                        !vpnActive &&
                        hasPermission &&
                        !isValidRelease
                    ) {
                        // The flag is cleared before requesting the connect, so a later sync does
                        // not reconnect a second time.
                        store.setWasConnectedBeforePanelDisable(false)
                        SoldeMexService.requestConnect(this@MainActivity)
                    } else {
                        // Clear the "disabled" error state since the panel is active again
                        if (!VpnStateHolder.isActive() &&
                            VpnStateHolder.readOnlyState.value.errorKey == "err_disabled"
                        ) {
                            VpnStateHolder.setState(VpnState.DISCONNECTED, null, null, null, 0)
                        }

                        SoldeMexService.requestServerCheck(this@MainActivity)
                    }

                    // These refreshes run after either branch so the screen reflects the response
                    // just saved.
                    applyLocalizedTexts()
                    refreshCountryPill()
                    refreshMainMetrics()
                }
                .onFailure { error ->
                    // Handle 403 explicitly for disabled panel
                    val statusCode =
                        (error as? VpnApiException)?.statusCode
                    if (statusCode == 403) {
                        store.setPanelDisabled(true)

                        // Remembering that the VPN was connected lets the next successful sync
                        // reconnect it.
                        val currentWasConnected = VpnStateHolder.isConnected()
                        if (currentWasConnected) {
                            store.setWasConnectedBeforePanelDisable(true)
                        }

                        // Recovery sync is scheduled so the disabled panel keeps being re-checked
                        // in the background.
                        scheduleRecoverySync(this@MainActivity)

                        if (VpnStateHolder.isActive()) {
                            cancelDozeWake(this@MainActivity)

                            // Re-check before sending the panel-disabled action to the service
                            if (VpnStateHolder.isActive()) {
                                val disableIntent = Intent(
                                    this@MainActivity,
                                    SoldeMexService::class.java
                                ).setAction("com.soldemex.client.ACTION_PANEL_DISABLED")
                                // Any exception from startService, such as the platform refusing a
                                // background start, is swallowed so the coroutine does not fail.
                                runCatching { startService(disableIntent) }
                            }
                        } else {
                            // With no active tunnel, the state is set to disconnected with
                            // err_disabled, which the success branch later clears.
                            VpnStateHolder.setState(VpnState.DISCONNECTED, "err_disabled", null, null, 0)
                        }
                    } else if (statusCode == 401) {
                        // On 401 the VPN is stopped and every background job is cancelled before
                        // the stored account is cleared, then the screen is switched to match.
                        SoldeMexService.requestStop(this@MainActivity)
                        cancelRecoverySync(this@MainActivity)
                        cancelDozeWake(this@MainActivity)
                        ProbeWorker.cancel(
                            this@MainActivity,
                        )
                        store.clear()
                        refreshScreenVisibility()
                    }
                }
        }
    }

    private fun wireActions() {
        btnLanguage.setOnClickListener { showLanguageDialog() }
        btnSettings.setOnClickListener(::onSettingsClick)
        btnSupport.setOnClickListener { openSupportChatOrLink() }
        cardCountryPill.setOnClickListener {
            if (activeCountryDialog?.isShowing == true) return@setOnClickListener
            activeCountryDialog = CountryPickerDialog.show(
                this,
                store,
                { key, a -> t(key, *a) },
                WireActionsCountrySelected(this),
            )
        }
        tvAppVersion.setOnClickListener {
            // Nothing is copied and no toast is shown when there is no account or the key is null
            // or blank after trimming.
            if (!store.hasDeviceSecret()) return@setOnClickListener
            val key = store.customerProfile?.recoveryCode?.trim() ?: ""
            if (key.isNotEmpty()) {
                val clip = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clip?.setPrimaryClip(ClipData.newPlainText("Fast VPN Key", key))
                Toast.makeText(this, t("key_copied"), Toast.LENGTH_SHORT).show()
            }
        }
        etWelcomeInviteCode.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {}

                override fun afterTextChanged(s: Editable?) {
                    if (welcomeInviteFormatting) return
                    // Input is normalized to uppercase A–Z and 0–9, for example "ab-12 cd" becomes
                    // "AB12CD". Locale.US keeps the case mapping the same on every device
                    // language.
                    val raw = s?.toString().orEmpty()
                        .uppercase(Locale.US)
                        .replace(
                            Regex("[^A-Z0-9]"),
                            "",
                        )
                    // At most 12 characters are kept; a 14-character paste loses its last 2.
                    val trimmed = raw.take(
                        12,
                    )
                    // The field is rewritten only when normalization changed it, and the cursor is
                    // then moved to the end.
                    if (trimmed != (s?.toString().orEmpty())) {
                        welcomeInviteFormatting = true
                        etWelcomeInviteCode.setText(trimmed)
                        etWelcomeInviteCode.setSelection(
                            trimmed.length,
                        )
                        welcomeInviteFormatting = false
                    }
                    // Any edit hides the previous unlock error and redraws the invite card.
                    tvUnlockError.visibility = View.GONE
                    renderWelcomeInviteCard()
                }
            },
        )
        btnClearWelcomeInvite.setOnClickListener {
            etWelcomeInviteCode.setText("")
            tvUnlockError.visibility = View.GONE
            renderWelcomeInviteCard()
        }
        btnPasteWelcomeInvite.setOnClickListener {
            val clip = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val text = clip?.primaryClip?.getItemAt(0)?.coerceToText(this)
                ?.toString()
                ?.trim()
                .orEmpty()
            // An empty clipboard leaves the field as it is; pasted text goes through the watcher
            // above and is normalized there.
            if (text.isNotEmpty()) {
                etWelcomeInviteCode.setText(
                    text,
                )
            }
        }
        btnStartTrial.setOnClickListener { startFreeTrialOrRestore() }
        btnHaveCodeToggle.setOnClickListener {
            codeBoxExpanded = !codeBoxExpanded
            boxCodeUnlock.visibility = if (codeBoxExpanded) View.VISIBLE else View.GONE
            if (codeBoxExpanded) etLinkInput.requestFocus()
        }
        btnScanQr.setOnClickListener {
            openQrScanner()
        }
        btnPasteLink.setOnClickListener {
            val clip = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val text = clip?.primaryClip?.getItemAt(0)?.coerceToText(this)
                ?.toString()
                ?.trim()
                .orEmpty()
            if (text.isNotEmpty()) {
                etLinkInput.setText(
                    text,
                )
            }
        }
        // The link is trimmed, and an empty field is passed on as an empty string.
        btnUnlockSubmit.setOnClickListener { submitUnlockLink(etLinkInput.text?.toString().orEmpty().trim()) }
        btnCancelTransferWait.setOnClickListener { cancelTransferWaiting() }
        // Both cases return false, so the touch still reaches the click listener. A press shrinks
        // the button to 0.965 over 110 ms, and a release or cancel restores it over 140 ms.
        btnConnect.setOnTouchListener(
            View.OnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        v.animate().scaleX(0.965f).scaleY(0.965f).setDuration(110).start()
                        false
                    }

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        v.animate().scaleX(1f).scaleY(1f).setDuration(140).start()
                        false
                    }

                    else -> false
                }
            },
        )
        // The branch order matters: a connected tunnel is stopped first, then missing consent
        // opens the system dialog, and only otherwise is a connect requested.
        // A tap goes through the connect gates: stop if active, forced update, plan, permissions.
        btnConnect.setOnClickListener(::onConnectButtonClick)

        boxExpiryBanner.setOnClickListener(::onStoreBannerClick)
        boxBonusBannerClick.setOnClickListener(::onReferralHubClick)
        btnCloseBonusBanner.setOnClickListener(::onBonusDismissClick)
        boxTrialGraceClick.setOnClickListener(::onStoreUpgradeClick)
        // Closing the trial-grace banner hides it for this session.
        btnCloseTrialGraceBanner.setOnClickListener(::onTrialGraceDismissClick)
        cardReferralEntry.setOnClickListener(::onReferralHubButtonClick)
        btnOpenStore.setOnClickListener(::onStoreButtonClick)
        // Every store entry, the expired-account renew button included, opens the store dialog.
        btnExpiredRenewNow.setOnClickListener(::onStoreUpgradeClick)
        btnExpiredRefresh.setOnClickListener(::onSyncAccountClick)
        btnExpiredKeyCard.setOnClickListener(::onKeyCardButtonClick)
        btnShareApp.setOnClickListener { shareAppWithFriends() }
        btnExpiredShareApp.setOnClickListener { shareAppWithFriends() }
        // This button starts moving the account to a new phone.
        btnChangePhone.setOnClickListener(::onChangePhoneClick)
        btnUpdateNow.setOnClickListener(::onApkUpdateClick)
    }

    /*
     * Routes the screen's tap handlers to dialogs, sharing, account sync and update downloads. It also
     * forwards deep links that arrive while the activity is already running. Two pieces of state stop
     * repeat or stale UI: a kept settings-sheet Handle blocks a second sheet, and a flag remembers the
     * trial-grace dismissal for this instance only. onStart and onStop resume and pause the support
     * chat poller so it does not run in the background.
     */
    /**
     * MainActivity — the single-screen shell.
     *
     * Wires the click handlers and keeps the support chat poller in step with the lifecycle.
     */

    /**
     * Forwards the new intent so a deep link also reaches an instance that is already open.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLinkIntent(intent)
    }

    // ═══════════════════════════════════════════════════════════════════════
    //  Click handlers
    // ═══════════════════════════════════════════════════════════════════════
    private fun onConnectButtonClick(view: View) {
        onConnectTapped()
    }

    /**
     * The store button, store banner and upgrade handlers all open the same store dialog.
     */
    private fun onStoreButtonClick(view: View) {
        openStoreDialog()
    }

    /**
     * Clears the unseen bonus and hides the banner without opening the referral hub.
     */
    private fun onBonusDismissClick(view: View) = dismissBonusBanner(openUpgrade = false)

    /** "Later": the same as dismissing. */
    private fun onBonusLaterClick(view: View) = dismissBonusBanner(openUpgrade = false)

    /**
     * Both referral hub handlers open the same dialog.
     */
    private fun onReferralHubClick(view: View) {
        openReferralHubDialog()
    }

    /**
     * Dismiss the trial-grace warning for this process. Session-only
     * (not persisted).
     */
    private fun onTrialGraceDismissClick(view: View) {
        trialGraceDismissed = true
        boxTrialGraceBanner.visibility = View.GONE
    }

    private fun onReferralHubButtonClick(view: View) {
        openReferralHubDialog()
    }

    private fun onStoreBannerClick(view: View) {
        openStoreDialog()
    }

    private fun onStoreUpgradeClick(view: View) {
        openStoreDialog()
    }

    private fun onSyncAccountClick(view: View) {
        syncInBackground()
        // The toast appears as soon as syncInBackground returns, not when the sync has finished.
        Toast.makeText(this, t("syncing_account"), Toast.LENGTH_SHORT).show()
    }

    private fun onKeyCardButtonClick(view: View) {
        openKeyCardDialog()
    }

    /**
     * The share button, the friends row and the settings share action all end in
     * shareAppWithFriends.
     */
    private fun onShareClick(view: View) { shareAppWithFriends() }

    /** The "Share with friends" row — same [shareAppWithFriends] target. */
    private fun onShareFriendsClick(view: View) {
        shareAppWithFriends()
    }

    private fun onChangePhoneClick(view: View) {
        showChangePhoneDialog()
    }

    private fun onApkUpdateClick(view: View) {
        // If the store has no pending update, the handler returns quietly and nothing is
        // downloaded.
        val u = store.apkUpdate ?: return
        startApkUpdateDownload(u)
    }

    private fun onLanguageClick(view: View) {
        showLanguageDialog()
    }

    /**
     * The sheet's rows call back into the activity: battery state, key card, language, the
     * battery shortcut and texts. Once the kept Handle stops reporting isShowing, a new sheet
     * replaces it.
     */
    private fun onSettingsClick(view: View) {
        // Don't stack a second sheet over one that is already showing.
        if (activeSettingsDialog?.isShowing == true) return
        // Open the settings bottom sheet and keep its Handle.
        activeSettingsDialog = SettingsSheetDialog.INSTANCE.show(
            this,
            store,
            WireActionsBatteryUnrestricted(this),
            WireActionsOpenKeyCard(this),
            WireActionsShowLanguage(this),
            WireActionsBatteryShortcut(this),
            WireActionsLocalize(this),
        )
    }

    // ───────────────────────────────────────────────────────────────────────────
    //  Lifecycle — keep the support chat poller in step
    // ───────────────────────────────────────────────────────────────────────────
    override fun onStart() {
        // The safe call makes this a no-op when no support dialog is active.
        super.onStart()
        // Resume any live support-chat poller.
        activeSupportDialog?.resumePolling()
    }

    override fun onStop() {
        // Pause the chat poller while the app is in the background.
        activeSupportDialog?.pausePolling()
        // Polling is paused before super.onStop runs.
        super.onStop()
    }
}
