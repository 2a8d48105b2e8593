/*
 * Drives the main screen's unlock and account flows: a button starts a coroutine on the lifecycle
 * scope, does network or store work on the IO dispatcher, then updates views on the main thread.
 * The shared store and api back every flow. The active dialog fields stop a second store, referral
 * or key card dialog from opening and route picked images to the store or support dialog that is
 * showing. VPN state changes and a finished claim poll both end in refreshScreenVisibility, which
 * decides what the screen shows. store and api must be assigned before any of these methods run.
 */
package com.soldemex.client.ui

import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.soldemex.client.probe.ProbeWorker
import com.soldemex.client.vpn.SoldeMexService
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import app.model.ReferralConfig
import app.model.RouteHint
import app.api.DeviceLimitException
import app.api.ProbeApi
import app.vpn.VpnStore
import app.vpn2.VpnStateHolder

class MainActivity : AppCompatActivity() {

    lateinit var store: VpnStore
    lateinit var api: ProbeApi
    /**
     * Being the lifecycleScope, every coroutine launched here, including the claim poll, is
     * cancelled when the activity is destroyed.
     */
    private val uiScope: CoroutineScope = lifecycleScope

    // Views
    private lateinit var etLinkInput: TextInputEditText
    private lateinit var boxTransferWaiting: View
    private lateinit var btnStartTrial: MaterialButton
    private lateinit var btnUnlockSubmit: MaterialButton
    private lateinit var btnScanQr: MaterialButton
    private lateinit var tvUnlockError: TextView

    private var activeStoreDialog: StoreDialog? = null
    private var activeSupportDialog: SupportChatDialog? = null
    private var referralConfig: ReferralConfig? = null
    private var activeReferralDialog: ReferralHubDialog.Handle? = null

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires; a cancelled pick delivers a null Uri, which slipPicked ignores.
     */
    private val slipPickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent(),
    ) { uri ->
        slipPicked(uri)
    }

    private fun cleanLeadingEmoji(text: String): String = UiTextHelper.cleanLeadingEmoji(text)

    // Flag drawable for a language code; unknown codes get the default flag.
    private fun flagDrawableFor(code: String): Int =
        when (code.lowercase(Locale.US)) {
            "ar" -> 2131165373
            "be" -> 2131165374
            "en" -> 2131165375
            "es" -> 2131165376
            "fa" -> 2131165377
            "my" -> 2131165379
            "ps" -> 2131165380
            "ru" -> 2131165381
            "tk" -> 2131165382
            "tr" -> 2131165383
            "ur" -> 2131165384
            "vi" -> 2131165385
            "zh" -> 2131165386
            else -> 2131165378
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

    private fun slipPicked(uri: Uri?) {
        if (uri != null) activeStoreDialog?.onSlipPicked(uri)
    }

    // Result of the notification permission request; the connection goes ahead either way.
    private fun onNotificationPermissionResult(granted: Boolean) {
        requestVpnAndConnect()
    }

    private fun observeVpnState() {
        uiScope.launch {
            // collectLatest reruns the refresh on each new state and abandons an unfinished one.
            VpnStateHolder.state.collectLatest { refreshScreenVisibility() }
        }
    }

    private var activeAlertDialog: AlertDialog? = null

    private fun openKeyCardDialog() {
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
            val reqResult = withContext(Dispatchers.IO) { requestTransferResult(bootstrapRoutes, originalCode) }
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
                    val res = withContext(Dispatchers.IO) { api.getTransferClaimStatus(bootstrapRoutes) }
                    // A failed call or a null status becomes an empty string, so polling
                    // continues; a reply of " Claimed " trims and lowercases to "claimed" and
                    // stops the loop.
                    val st = res.getOrNull()?.status?.trim()?.lowercase().orEmpty()
                    if (st == "claimed") {
                        syncInBackground()
                        refreshScreenVisibility()
                        return@launch
                    }
                }
            }
        }
    }

    private var claimPollJob: Job? = null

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
            val result = withContext(Dispatchers.IO) { submitRecoveryResult(code, replaceLinkId) }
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
}
