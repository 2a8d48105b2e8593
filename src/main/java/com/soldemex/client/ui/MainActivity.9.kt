/*
 * Wires the main screen's controls to account storage, the VPN service and background sync.
 * syncInBackground fetches the account on the IO dispatcher and saves the response into VpnStore.
 * Depending on the result it then reconnects, clears or sets the panel-disabled state, or wipes
 * the account, and a success also redraws texts and metrics. wireActions attaches click, touch and
 * text listeners to the lateinit views, so it must run only after every one of them is assigned,
 * or Kotlin throws on first access. VpnStateHolder is the shared state that both paths read to
 * choose between connecting, stopping and reporting errors.
 */
package com.soldemex.client.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.api.VpnApiException
import com.soldemex.client.probe.ProbeWorker
import com.soldemex.client.vpn.SoldeMexService
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vpn.VpnStore
import app.update.VersionUtils
import app.vpn2.VpnState
import app.vpn2.VpnStateHolder
import work.cancelDozeWake
import work.cancelRecoverySync
import work.scheduleRecoverySync

class MainActivity : AppCompatActivity() {
    /**
     * Coroutines launched here run on the main thread, so the sync callbacks can touch views
     * directly after withContext returns.
     */
    private val uiScope: CoroutineScope = MainScope()
    private lateinit var store: VpnStore

    /**
     * Non-null while a country picker is open; the dismiss callback resets it to null, and the
     * pill click checks it so a second picker is not stacked.
     */
    private var activeCountryDialog: CountryPickerDialog.Handle? = null
    /**
     * Toggled by btnHaveCodeToggle, so the first tap sets it to true and shows the unlock box.
     */
    private var codeBoxExpanded: Boolean = false
    /**
     * Reentrancy guard for the invite watcher: setText inside afterTextChanged fires the watcher
     * again, and this flag makes that nested call return at once.
     */
    private var welcomeInviteFormatting: Boolean = false

    private lateinit var btnLanguage: MaterialButton
    private lateinit var btnSupport: MaterialButton
    private lateinit var cardCountryPill: View
    private lateinit var btnConnect: FrameLayout
    private lateinit var etLinkInput: TextInputEditText
    private lateinit var etWelcomeInviteCode: EditText
    private lateinit var btnClearWelcomeInvite: View
    private lateinit var btnPasteWelcomeInvite: MaterialButton
    private lateinit var btnStartTrial: MaterialButton
    private lateinit var btnHaveCodeToggle: MaterialButton
    private lateinit var boxCodeUnlock: View
    private lateinit var btnScanQr: MaterialButton
    private lateinit var btnPasteLink: MaterialButton
    private lateinit var btnUnlockSubmit: MaterialButton
    private lateinit var btnCancelTransferWait: MaterialButton
    private lateinit var tvUnlockError: TextView

    private lateinit var btnSettings: MaterialButton
    private lateinit var boxBonusBannerClick: View
    private lateinit var btnCloseBonusBanner: View
    private lateinit var boxExpiryBanner: View
    private lateinit var boxTrialGraceClick: View
    private lateinit var btnCloseTrialGraceBanner: View

    private lateinit var cardReferralEntry: View
    private lateinit var btnOpenStore: MaterialButton
    private lateinit var btnExpiredRenewNow: MaterialButton
    private lateinit var btnExpiredRefresh: MaterialButton
    private lateinit var btnExpiredKeyCard: MaterialButton
    private lateinit var btnShareApp: MaterialButton
    private lateinit var btnExpiredShareApp: MaterialButton
    private lateinit var btnChangePhone: MaterialButton
    private lateinit var tvAppVersion: TextView
    lateinit var btnUpdateNow: MaterialButton

    /**
     * Runs one account sync and applies its outcome. A 403 marks the panel disabled, a 401 logs
     * out, and any other failure changes nothing.
     */
    private fun syncInBackground() {
        uiScope.launch {
            // Network work runs on IO; the result is then handled with onSuccess/onFailure back on
            // the main scope.
            val result = withContext(Dispatchers.IO) {
                syncRequest(this@MainActivity)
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
                        store.setWasConnectedBeforePanelDisabled(false)
                        SoldeMexService.requestConnect(this@MainActivity)
                    } else {
                        // Clear the "disabled" error state since the panel is active again
                        if (!VpnStateHolder.isActive() &&
                            VpnStateHolder.readOnlyState.value.errorKey == "err_disabled"
                        ) {
                            VpnStateHolder.setState(VpnState.DISCONNECTED, errorKey = null)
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
                            store.setWasConnectedBeforePanelDisabled(true)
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
                            VpnStateHolder.setState(VpnState.DISCONNECTED, errorKey = "err_disabled")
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
        btnLanguage.setOnClickListener { showLanguagePicker() }
        btnSettings.setOnClickListener { showSettingsSheet() }
        btnSupport.setOnClickListener { openSupportChatOrLink() }
        cardCountryPill.setOnClickListener {
            if (activeCountryDialog?.isShowing == true) return@setOnClickListener
            activeCountryDialog = CountryPickerDialog.show(
                this,
                store,
                { refreshCountryPill() },
                { activeCountryDialog = null },
            )
        }
        tvAppVersion.setOnClickListener {
            // Nothing is copied and no toast is shown when there is no account or the key is null
            // or blank after trimming.
            if (!store.hasAccount()) return@setOnClickListener
            val key = store.accountKey()?.key?.trim() ?: ""
            if (key.isNotEmpty()) {
                val clip = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clip?.setPrimaryClip(ClipData.newPlainText("Fast VPN Key", key))
                Toast.makeText(this, localize("key_copied"), Toast.LENGTH_SHORT).show()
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
            // Legacy multi-key accounts get an error instead of the QR scanner.
            if (store.isLegacyMultiKeyAccount) {
                showError("error", localize("err_legacy_multikey"))
                return@setOnClickListener
            }
            startActivity(
                QrScannerActivity.newIntent(
                    this,
                ),
            )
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
        btnCancelTransferWait.setOnClickListener { cancelTransferCodeWaitIfAny(showToast = true) }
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
        btnConnect.setOnClickListener {
            // كل ما تضغط Connect أو Disconnect، نفعل لوجاً على logcat
            Log.i("VPN_STATE", "Connect button clicked; current isConnected=${VpnStateHolder.isConnected()}")

            val activity = this@MainActivity

            when {
                VpnStateHolder.isConnected() -> {
                    // من متصل -> اطلب stop
                    SoldeMexService.requestStop(activity)
                }

                // A non-null prepare result is the consent Intent, and the call is repeated to
                // pass that Intent to the launcher.
                VpnService.prepare(activity) != null -> {
                    // لم تمنح إذن VPN -> افتح شاشة الإذن (لـ VpnService.prepare)
                    activity.vpnPrepareLauncher.launch(
                        VpnService.prepare(activity),
                    )
                }

                else -> {
                    // إذن VPN ممنوح -> يبدأ الاتصال من التطبيق
                    SoldeMexService.requestConnect(activity)
                }
            }
        }

        boxExpiryBanner.setOnClickListener { openStoreBookmark(useExpiredUrl = false) }
        boxBonusBannerClick.setOnClickListener { showBonusInfoDialog() }
        btnCloseBonusBanner.setOnClickListener { store.setBonusBannerDismissed(true) }
        boxTrialGraceClick.setOnClickListener { openStoreBookmark(useExpiredUrl = false) }
        // Closing the trial-grace banner hides it for this session and resets its start time to 0
        // before the metrics are redrawn.
        btnCloseTrialGraceBanner.setOnClickListener {
            trialGraceBannerClosedThisSession = true
            trialGraceStartTimeMillis = 0L
            refreshMainMetrics()
        }
        cardReferralEntry.setOnClickListener { openStoreBookmark(useExpiredUrl = false) }
        btnOpenStore.setOnClickListener {
            openStoreBookmark(useExpiredUrl = false)
        }
        // Only the expired-account renew button opens the expired store URL; the other store
        // entries use the normal one.
        btnExpiredRenewNow.setOnClickListener {
            openStoreBookmark(useExpiredUrl = true)
        }
        btnExpiredRefresh.setOnClickListener { manualRefreshAccount() }
        btnExpiredKeyCard.setOnClickListener { showExpiredAccountCard() }
        btnShareApp.setOnClickListener { appShareBannerShareFlow() }
        btnExpiredShareApp.setOnClickListener { appShareBannerShareFlow() }
        // This button copies the account key to the clipboard.
        btnChangePhone.setOnClickListener { copyAccountKeyToClipboard() }
        btnUpdateNow.setOnClickListener { installExternalUpdate(this) }
    }
}
