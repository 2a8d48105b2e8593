/*
 * Routes the screen's tap handlers to dialogs, sharing, account sync and update downloads. It also
 * forwards deep links that arrive while the activity is already running. Two pieces of state stop
 * repeat or stale UI: a kept settings-sheet Handle blocks a second sheet, and a flag remembers the
 * trial-grace dismissal for this instance only. onStart and onStop resume and pause the support
 * chat poller so it does not run in the background.
 */
package com.soldemex.client.ui

import app.vpn.VpnStore
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * MainActivity — the single-screen shell.
 *
 * Wires the click handlers and keeps the support chat poller in step with the lifecycle.
 */
class MainActivity : AppCompatActivity() {

    /** The store backing this screen. */
    lateinit var store: VpnStore

    private lateinit var boxTrialGraceBanner: View
    /**
     * Set true only by onTrialGraceDismissClick and never reset or saved here.
     */
    private var trialGraceDismissed = false

    /** The active support dialog, so onStart can resume its poll. */
    private var activeSupportDialog: SupportChatDialog? = null

    /** The active settings dialog Handle, so repeat taps don't stack a sheet. */
    private var activeSettingsDialog: SettingsSheetDialog.Handle? = null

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
     * Passes rememberSession = true, unlike the Later handler, which passes false.
     */
    private fun onBonusDismissClick(view: View) = dismissBonusBanner(rememberSession = true)

    /** "Later": hidden without remembering the dismissal. */
    private fun onBonusLaterClick(view: View) = dismissBonusBanner(rememberSession = false)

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
        Toast.makeText(this, localize("syncing_account"), Toast.LENGTH_SHORT).show()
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
     * The lambdas run later, when their rows are tapped, so the update action reads
     * store.apkUpdate at that moment and does nothing if it is null. Once the kept Handle stops
     * reporting isShowing, a new sheet replaces it.
     */
    private fun onSettingsClick(view: View) {
        // Don't stack a second sheet over one that is already showing.
        if (activeSettingsDialog?.isShowing == true) return
        // Open the settings bottom sheet and keep its Handle.
        activeSettingsDialog = SettingsSheetDialog.show(
            activity = this,
            store = store,
            onAppInfoClick = {
                openSupportForm()
            },
            onSettingsClick = {},
            onLanguageClick = {
                showLanguageDialog()
            },
            onShareClick = {
                Toast.makeText(this, localize("share_sent_toast"), Toast.LENGTH_SHORT).show()
                shareAppWithFriends()
            },
            onAppUpdateClick = {
                val u = store.apkUpdate
                if (u != null) startApkUpdateDownload(u)
            },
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
