/*
 * Main screen of the VPN client. onCreate builds the store, probe API and updater, binds and wires
 * the views, then branches on whether a device secret is saved: with one it schedules probes and a
 * background sync, and without one it loads referral config. A free trial, a typed link or a short
 * recovery code unlocks the app, and the trial and link paths both end by saving the server
 * response, scheduling probes and re-rendering the screen. Network calls run on the IO dispatcher
 * inside uiScope coroutines, and claimPollJob and countdownJob hold running loops so they can be
 * cancelled before a restart.
 */
package com.soldemex.client.ui

import app.api.ErrorLogger
import app.api.ProbeApi
import app.probe.ProbeAlarms
import app.probe.ProbeScheduler
import app.update.UpdateInstaller
import app.vpn.VpnStore
import app.vpn2.startVpnService
import dordabex.LinkCodec

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.soldemex.client.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {
	// ==================== Fields ====================
	private lateinit var store: VpnStore
	private lateinit var api: ProbeApi
	private lateinit var updater: UpdateInstaller

	private lateinit var boxCodeUnlock: View
	internal lateinit var boxTransferWaiting: View
	/**
	 * Set elsewhere. cancelTransferWaiting cancels it and resets it to null so a later flow starts
	 * clean.
	 */
	private var claimPollJob: Job? = null
	/**
	 * Holds the single countdown loop. startCountdownTicker cancels the previous one before
	 * assigning, so two tickers never run at once.
	 */
	private var countdownJob: Job? = null

	/**
	 * Set to true when the trial cannot start for lack of bootstrap routes, together with showing
	 * the code box.
	 */
	private var codeBoxExpanded = false

	internal lateinit var etLinkInput: TextInputEditText
	private lateinit var etWelcomeInviteCode: EditText

	private lateinit var tvUnlockError: TextView
	private lateinit var btnStartTrial: MaterialButton
	private lateinit var btnUnlockSubmit: MaterialButton
	/** Shared scope for main-screen work. */
	internal val uiScope = MainScope()

	/**
	 * Scan results are handled only on RESULT_OK, so a cancelled scan does nothing.
	 */
	private val qrLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == Activity.RESULT_OK) handleDeepLinkIntent(result.data)
		}

	/**
	 * If the camera permission is denied, nothing further happens and the scanner is not opened.
	 */
	private val cameraPermLauncher: ActivityResultLauncher<String> =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
			if (granted) qrLauncher.launch(Intent(this, QrScanActivity::class.java))
		}

	// Starts the VPN once the system VPN permission was granted.
	private val vpnPermLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == Activity.RESULT_OK) {
				// startVpnService runs only after the user accepted the system VPN dialog.
				startVpnService(this)
			}
		}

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
			if (store.isPanelDisabled() || !store.isProbeEnabled()) {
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
			val res = withContext(Dispatchers.IO) { runCatching { api.startFreeTrial(invite) } }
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
			val res = withContext(Dispatchers.IO) { runCatching { api.unlockWithPayload(payload) } }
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
}
