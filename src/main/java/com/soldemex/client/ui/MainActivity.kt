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

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.locale.LocaleConstants
import app.model.ReferralConfig
import app.api.ProbeApi
import app.update.UpdateInstaller
import app.vpn.VpnStore
import app.vpn2.VpnStateHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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

    // ───── Activity results ─────
    private val qrLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // With no result extra the callback returns early, so the link field and the claim
            // flow are left untouched.
            val code = result.data?.getStringExtra(QrScanActivity.EXTRA_RESULT) ?: return@registerForActivityResult
            etLinkInput.setText(code)
            // The scanned text is shown in the field first and then submitted inside a coroutine,
            // so the same code goes through the same claim path as typed input.
            uiScope.launch { submitClaim(code) }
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

    // Reads the picked support-chat image and hands it over as base64.
    private val supportPhotoLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        // Follows the same read-and-encode steps as the slip picker, but an empty file or a read
        // failure ends silently instead of showing an error.
        uiScope.launch {
            try {
                val base64 = withContext(Dispatchers.IO) {
                    val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
                    if (bytes.isEmpty()) null else Base64.encodeToString(bytes, Base64.NO_WRAP)
                }
                if (base64.isNullOrEmpty()) {
                    return@launch
                }
                val mime = contentResolver.getType(uri) ?: "image/jpeg"
                activeSupportDialog?.onImageSelected(base64, mime)
            } catch (_: Throwable) {
                // read errors are ignored
            }
        }
    }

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

    /**
     * The result is ignored whether or not the permission is granted.
     */
    private val notifPermLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
        // nothing to do either way
    }

    // ───────── helpers ─────────

    // Re-applies layout direction and all translated texts for the current language.
    fun applyLocalizedTexts() {
        // The language code and the list of available languages are read once and reused for the
        // direction and for every label below.
        val lang = store.languageCode()
        val langs = store.availableLanguages()
        // Direction comes from LocaleConstants.isRtl and is set on both the decor view and the
        // root container, so the whole screen flips together.
        val dir = if (LocaleConstants.isRtl(lang)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        window.decorView.layoutDirection = dir
        rootContainer.layoutDirection = dir
        // The link field, version text and remaining value stay left-to-right even in RTL layouts,
        // so codes and numbers keep their character order.
        etLinkInput.textDirection = View.TEXT_DIRECTION_LTR
        tvAppVersion.textDirection = View.TEXT_DIRECTION_LTR
        tvRemainingValue.textDirection = View.TEXT_DIRECTION_LTR
        tvAppTitle.text = LocaleConstants.translate(lang, "app_title", langs)
        btnSupport.text = cleanLeadingEmoji(t("support"))
        btnLanguage.text = LocaleConstants.languageLabel(langs, lang)
        btnSettings.contentDescription = t("settings_title")
        // Switches between two welcome modes. With routes, the unlock title shows the app title,
        // the description is hidden, the trial button is shown and the hint becomes
        // code_or_link_hint. Without routes, unlock_title and the description are shown, the trial
        // button is hidden and the code box is opened.
        val hasBootstrapRoutes = hasBootstrapRoutes()
        tvUnlockTitle.text =
            if (hasBootstrapRoutes) LocaleConstants.translate(lang, "app_title", langs) else t("unlock_title")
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
        val value = VpnStateHolder.state.value
        renderVpnState(value.state, value.statusText, value.detailText, value.subText)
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
        val cp = store.customerProfile()
        if (cp != null) {
            val ref = cp.referral
            if (ref != null && (ref.bonusAmountBytes != 0 || ref.bonusAmountTime != 0)) {
                val newCp = cp.copy(
                    referral = ref.copy(bonusAmountBytes = 0, bonusAmountTime = 0)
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
                dismissBonusBannerInner()
            }
        }
    }

}
