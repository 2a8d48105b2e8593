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
package com.soldemex.client.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.soldemex.client.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import compat.AppDialog
import compat.BaseActivity
import app.vpn.config.ConfigUtils
import app.locale.LocaleConstants
import tasks.BackgroundJob
import tasks.ScopeHelper
import template.TemplateArg
import app.vpn.VpnStore

/**
 * Extends BaseActivity. Each dialog or job field below holds at most one live instance, so
 * teardown in onDestroy only has to walk these fields.
 */
class MainActivity : BaseActivity() {

    /**
     * Created when the activity is constructed and cancelled through ScopeHelper at the end of
     * onDestroy. Work launched in it must not outlive the activity.
     */
    internal val uiScope = ScopeHelper.newUiScope()
    /**
     * onPause cancels this job and sets it to null. onResume restarts the ticker through
     * startCountdownTicker, so the countdown only runs while the activity is in the foreground.
     */
    private var countdownJob: BackgroundJob? = null
    /**
     * Each dialog handle from here down is dismissed and set to null in onDestroy, so no dialog
     * stays attached to a destroyed window.
     */
    private var activeStoreDialog: StoreDialog? = null
    private var activeSupportDialog: SupportChatDialog? = null
    private var activeSettingsDialog: SettingsSheetDialog.Handle? = null
    private var activeCountryDialog: CountryPickerDialog.Handle? = null
    private var activeReferralDialog: ReferralHubDialog.Handle? = null
    /**
     * Its dismissal in onDestroy is wrapped in runCatching, so an exception thrown there cannot
     * skip the job cancellations and super.onDestroy that follow.
     */
    private var activeAlertDialog: AppDialog? = null

    /**
     * onResume reads this without a check, so it must be assigned before the first resume; reading
     * a lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var store: VpnStore

    /**
     * This job and updateJob are cancelled only in onDestroy, not in onPause, so they keep running
     * while the activity is in the background.
     */
    private var claimPollJob: BackgroundJob? = null
    private var updateJob: BackgroundJob? = null

    /**
     * Every lateinit view field is assigned in bindViews. Fields marked internal, such as
     * etLinkInput and pbUpdateDownload, can also be reached from elsewhere in the module.
     */
    private lateinit var tvAppTitle: TextView
    private lateinit var btnLanguage: MaterialButton
    private lateinit var btnSettings: MaterialButton
    private lateinit var boxSupportButton: View
    private lateinit var btnSupport: MaterialButton
    private lateinit var tvSupportBadge: TextView
    private lateinit var panelUnlock: View
    private lateinit var tvUnlockTitle: TextView
    private lateinit var tvUnlockDesc: TextView
    private lateinit var boxExistingAccountBar: View
    private lateinit var tvHaveAccountLabel: TextView
    private lateinit var btnHaveCodeToggle: MaterialButton
    private lateinit var btnScanQr: MaterialButton
    private lateinit var boxCodeUnlock: View
    private lateinit var tilLinkInput: TextInputLayout
    internal lateinit var etLinkInput: TextInputEditText
    private lateinit var btnPasteLink: MaterialButton
    private lateinit var btnUnlockSubmit: MaterialButton
    internal lateinit var boxTransferWaiting: View
    private lateinit var tvTransferWaiting: TextView
    private lateinit var btnCancelTransferWait: MaterialButton
    private lateinit var tvUnlockError: TextView

    private lateinit var boxWelcomeInvite: View
    private lateinit var tvWelcomeInviteTitle: TextView
    private lateinit var tvWelcomeInviteOptional: TextView
    private lateinit var btnStartTrial: MaterialButton
    private lateinit var tileCmpNormal: View
    private lateinit var tvCmpNormalLbl: TextView
    private lateinit var tvCmpNormalVal: TextView
    private lateinit var tileCmpBonus: View
    private lateinit var tvCmpBonusLbl: TextView
    private lateinit var tvCmpBonusVal: TextView
    private lateinit var etWelcomeInviteCode: EditText
    private lateinit var btnClearWelcomeInvite: View
    private lateinit var btnPasteWelcomeInvite: MaterialButton
    private lateinit var boxWelcomeCodeOk: View
    private lateinit var tvWelcomeCodeOk: TextView

    private lateinit var panelMain: View

    private lateinit var boxUpdateBanner: View
    private lateinit var tvUpdateTitle: TextView
    private lateinit var tvUpdateSub: TextView
    internal lateinit var pbUpdateDownload: ProgressBar
    internal lateinit var btnUpdateNow: MaterialButton

    private lateinit var boxExpiryBanner: View
    private lateinit var tvExpiryBannerText: TextView
    private lateinit var boxBonusBanner: View
    private lateinit var boxBonusBannerClick: View
    private lateinit var tvBonusBannerTitle: TextView
    private lateinit var tvBonusBannerSub: TextView
    private lateinit var btnCloseBonusBanner: View
    private lateinit var boxTrialGraceBanner: View
    private lateinit var boxTrialGraceClick: View
    private lateinit var tvTrialGraceTitle: TextView
    private lateinit var tvTrialGraceSub: TextView
    private lateinit var btnCloseTrialGraceBanner: View

    private lateinit var boxMainCenter: View
    private lateinit var btnConnect: android.widget.FrameLayout
    private lateinit var ivConnectIcon: ImageView
    private lateinit var pbConnecting: ProgressBar
    private lateinit var tvConnectLabel: TextView
    private lateinit var tvStatusDetail: TextView

    private lateinit var cardCountryPill: View
    private lateinit var ivCountryPillFlag: ImageView
    private lateinit var tvCountryPillTitle: TextView
    private lateinit var tvCountryPillSub: TextView
    private lateinit var tvCountryPillAutoBadge: TextView

    private lateinit var cardDataSummary: View

    private lateinit var rootContainer: LinearLayout

    private lateinit var boxCustomerMetrics: View
    private lateinit var tvCustomerDataNum: TextView
    private lateinit var tvCustomerDataUnit: TextView
    private lateinit var tvMetricDataLabel: TextView
    private lateinit var tvCustomerTimeNum: TextView
    private lateinit var tvCustomerTimeUnit: TextView
    private lateinit var tvMetricTimeLabel: TextView
    private lateinit var btnOpenStore: MaterialButton

    private lateinit var boxTesterMetrics: View
    private lateinit var tvRemainingLabel: TextView
    private lateinit var tvRemainingValue: TextView

    private lateinit var panelCustomerExpired: View
    private lateinit var tvExpiredTitle: TextView
    private lateinit var tvExpiredSub: TextView
    private lateinit var btnExpiredRenewNow: MaterialButton
    private lateinit var btnExpiredRefresh: MaterialButton
    private lateinit var btnExpiredKeyCard: MaterialButton
    private lateinit var btnExpiredShareApp: MaterialButton

    private lateinit var cardReferralEntry: View
    private lateinit var tvReferralEntryTitle: TextView
    private lateinit var tvReferralEntrySub: TextView
    private lateinit var btnShareApp: MaterialButton
    private lateinit var btnChangePhone: MaterialButton
    private lateinit var tvAppVersion: TextView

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
        ScopeHelper.cancel(uiScope)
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
            val disabled = store.isPanelDisabled()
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
    private fun t(key: String, vararg args: TemplateArg): String =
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
            setColor(ConfigUtils.getColorCompat(this@MainActivity, R.color.accent_fire))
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

}
