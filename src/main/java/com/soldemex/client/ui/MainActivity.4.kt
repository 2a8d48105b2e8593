/*
 * Switches the screen between an unlock panel and a main panel depending on whether the store
 * holds a device secret, and draws the connect button, an update banner and a welcome invite card
 * from store state. refreshScreenVisibility is the entry point: on the main side it refreshes the
 * country pill and metrics and starts a countdown ticker, and on the unlock side it cancels that
 * ticker and renders the invite card, fetching referral config if none is held yet. renderVpnState
 * turns a VpnState plus status key, error and node code into button background, spinner, label and
 * detail text. All visible strings go through localize with named placeholder pairs.
 */
package com.soldemex.client.ui

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.model.ReferralConfig
import app.update.VersionUtils
import app.vpn.VpnStore
import app.vpn.config.ConfigUtils
import app.vpn2.VpnState
import app.vpn2.getCountryName
import com.soldemex.client.R
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Job
import java.util.Locale

class MainActivity : AppCompatActivity() {
    /**
     * Read for hasDeviceSecret, apkUpdate, language and isCustomerMode, so it must be assigned
     * before any render method runs, or the lateinit access throws.
     */
    lateinit var store: VpnStore
    
    private lateinit var panelUnlock: View
    private lateinit var panelMain: View

    private lateinit var btnConnect: FrameLayout
    private lateinit var ivConnectIcon: ImageView
    private lateinit var pbConnecting: ProgressBar
    private lateinit var tvConnectLabel: TextView
    private lateinit var tvStatusDetail: TextView
    private lateinit var tvSupportBadge: TextView
    private lateinit var boxSupportButton: View
    private lateinit var boxUpdateBanner: View

    private lateinit var tvUpdateTitle: TextView
    private lateinit var tvUpdateSub: TextView
    lateinit var pbUpdateDownload: ProgressBar
    lateinit var btnUpdateNow: MaterialButton

    private lateinit var btnLanguage: MaterialButton
    private lateinit var btnSettings: MaterialButton

    /**
     * Stays null until a config has been loaded; while null, the invite card is hidden because
     * config?.enabled == true is false.
     */
    private var referralConfig: ReferralConfig? = null

    private lateinit var boxWelcomeInvite: View
    private lateinit var btnClearWelcomeInvite: View

    private lateinit var tvWelcomeInviteTitle: TextView
    private lateinit var tvWelcomeInviteOptional: TextView
    private lateinit var etWelcomeInviteCode: EditText
    private lateinit var btnPasteWelcomeInvite: MaterialButton
    private lateinit var boxWelcomeCodeOk: View
    private lateinit var tvWelcomeCodeOk: TextView
    private lateinit var tileCmpNormal: View
    private lateinit var tileCmpBonus: View
    private lateinit var tvCmpNormalLbl: TextView
    private lateinit var tvCmpNormalVal: TextView
    private lateinit var tvCmpBonusLbl: TextView
    private lateinit var tvCmpBonusVal: TextView
    /**
     * Ticker job for the main panel; refreshScreenVisibility cancels it whenever the unlock panel
     * is shown.
     */
    private var countdownJob: Job? = null
    /**
     * Only read here: while it is active, renderUpdateBanner leaves the download progress bar and
     * the update button as they are.
     */
    private var updateJob: Job? = null
/**
 * hasDeviceSecret is read once, so all four visibility switches agree: the language button shows
 * only with the unlock panel and the settings button only with the main panel.
 */
fun refreshScreenVisibility() {
        val hasDeviceSecret = store.hasDeviceSecret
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
            tvUpdateTitle.text = localize("update_force_title", Pair("ver", update.version))
            tvUpdateSub.text = localize("update_force_sub", Pair("min", update.minVersion))
        } else if (update != null) {
            tvUpdateTitle.text = localize("update_available", Pair("ver", update.version))
            tvUpdateSub.text = localize("update_optional_sub")
        }
        
        // The null check is already covered by isActive != true, so the reset runs whenever no
        // download job is running.
        if (updateJob == null || updateJob?.isActive != true) {
            pbUpdateDownload.visibility = View.GONE
            btnUpdateNow.isEnabled = true
            btnUpdateNow.text = localize("update_now")
        }
    }
/**
 * The button is disabled only while disconnecting. The branch is chosen by ordinal, so this
 * mapping depends on VpnState's declaration order. Any ordinal outside 0..4 returns without
 * touching the views.
 */
fun renderVpnState(state: VpnState, statusKey: String?, lastError: String?, activeNode: String?) {
        btnConnect.isEnabled = state != VpnState.DISCONNECTING
        val lang = store.language
        
        // 0 idle, 1 connecting, 2 connected, 3 switching, 4 disconnecting
        when (state.ordinal) {
            1 -> {
                btnConnect.setBackgroundResource(R.drawable.bg_connect_connecting)
                ivConnectIcon.visibility = View.GONE
                pbConnecting.visibility = View.VISIBLE
                tvConnectLabel.text = localize("connecting")
                tvStatusDetail.textDirection = View.TEXT_DIRECTION_LOCALE
                tvStatusDetail.text = localize("connecting")
            }
            // Switching shares the connecting background, spinner and label, and differs only in
            // the detail text.
            3 -> {
                btnConnect.setBackgroundResource(R.drawable.bg_connect_connecting)
                ivConnectIcon.visibility = View.GONE
                pbConnecting.visibility = View.VISIBLE
                tvConnectLabel.text = localize("connecting")
                tvStatusDetail.textDirection = View.TEXT_DIRECTION_LOCALE
                tvStatusDetail.text = localize("status_switching")
            }
            4 -> {
                btnConnect.setBackgroundResource(R.drawable.bg_connect_disconnecting)
                ivConnectIcon.visibility = View.GONE
                pbConnecting.visibility = View.VISIBLE
                tvConnectLabel.text = localize("disconnecting")
                tvStatusDetail.textDirection = View.TEXT_DIRECTION_LOCALE
                tvStatusDetail.text = localize("disconnecting")
            }
            2 -> {
                btnConnect.setBackgroundResource(R.drawable.bg_connect_connected)
                ivConnectIcon.visibility = View.VISIBLE
                pbConnecting.visibility = View.GONE
                tvConnectLabel.text = localize("connected")
                tvStatusDetail.textDirection = View.TEXT_DIRECTION_LOCALE
                
                // In customer mode, a null or blank node code, or a country name that comes back
                // empty, falls back to line_connected_auto.
                if (store.isCustomerMode) {
                    val name = activeNode?.takeIf { !it.isBlank() }?.let { code -> getCountryName(code, lang) } ?: ""
                    tvStatusDetail.text = if (name.isNotEmpty()) localize("line_connected_country", Pair("country", name)) else localize("line_connected_auto")
                } else {
                    // Outside customer mode, a non-blank lastError replaces the connected text
                    // even though the state is connected.
                    if (lastError != null && !lastError.isBlank()) {
                        // Raw error text is shown left-to-right regardless of the UI language
                        tvStatusDetail.textDirection = View.TEXT_DIRECTION_LTR
                        tvStatusDetail.text = lastError
                    } else {
                        tvStatusDetail.text = localize("line_connected_auto")
                    }
                }
            }
            0 -> {
                btnConnect.setBackgroundResource(R.drawable.bg_connect_default)
                ivConnectIcon.visibility = View.VISIBLE
                pbConnecting.visibility = View.GONE
                tvConnectLabel.text = localize("connect")
                tvStatusDetail.textDirection = View.TEXT_DIRECTION_LOCALE
                // statusKey is used as a localize key itself; a null or blank key falls back to
                // tap_to_connect.
                tvStatusDetail.text = statusKey?.takeIf { !it.isBlank() }?.let { localize(it) } ?: localize("tap_to_connect")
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
        val visible = !store.hasDeviceSecret && hasBootstrapRoutes() && config?.enabled == true
        boxWelcomeInvite.visibility = if (visible) View.VISIBLE else View.GONE
        // The config == null check also smart-casts config for the reads below.
        if (!visible || config == null) return

        val normalGb = config.normalGb.coerceAtLeast(1)
        val normalDays = config.normalDays.coerceAtLeast(1)
        val bonusGb = config.bonusGb.coerceAtLeast(0)
        val bonusDays = config.bonusDays.coerceAtLeast(0)
        val finalGb = normalGb + bonusGb
        val finalDays = normalDays + bonusDays
        val days = localize("unit_days")
        
        tvWelcomeInviteTitle.text = localize("ref_welcome_title")
        tvWelcomeInviteOptional.text = localize("ref_welcome_optional")
        tvCmpNormalLbl.text = localize("ref_cmp_normal_lbl")
        tvCmpNormalVal.text = "$normalGb GB | $normalDays $days"
        tvCmpBonusLbl.text = localize("ref_cmp_bonus_lbl")
        tvCmpBonusVal.text = "$finalGb GB | $finalDays $days"
        etWelcomeInviteCode.hint = localize("ref_code_placeholder")
        btnPasteWelcomeInvite.text = localize("paste")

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
        val normalValColor = ConfigUtils.getColorCompat(this, if (hasCode) R.color.textPrimary else R.color.colorOnPrimary)
        val normalLblColor = ConfigUtils.getColorCompat(this, if (hasCode) R.color.textSecondary else R.color.colorOnPrimary)
        val bonusValColor = ConfigUtils.getColorCompat(this, if (hasCode) R.color.colorOnPrimary else R.color.textPrimary)
        val bonusLblColor = ConfigUtils.getColorCompat(this, if (hasCode) R.color.colorOnPrimary else R.color.textSecondary)

        tvCmpNormalVal.setTextColor(normalValColor)
        tvCmpNormalLbl.setTextColor(normalLblColor)
        tvCmpBonusVal.setTextColor(bonusValColor)
        tvCmpBonusLbl.setTextColor(bonusLblColor)
        boxWelcomeCodeOk.visibility = if (hasCode) View.VISIBLE else View.GONE

        if (hasCode) {
            // Uppercasing with Locale.US keeps the shown code free of locale-specific case rules,
            // such as the Turkish dotted and dotless i.
            tvWelcomeCodeOk.text = localize("ref_welcome_code_ok", Pair("code", code.uppercase(Locale.US)), Pair("gb", finalGb.toString()), Pair("days", finalDays.toString()))
        }
    }
}
