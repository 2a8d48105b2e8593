/*
 * Sets the main screen's visibility, text and colours from VpnStore state in one refresh pass.
 * refreshMainMetrics reads the mode and the customer profile. It then builds either the customer
 * layout or the tester layout. The customer layout covers the support button, version line,
 * referral and bonus banners, the expired panel or the data and time metrics, the store button
 * colours and the warning banner. The tester layout is built from values stored in prefs. Every
 * view it touches is a lateinit field, so store and all views must be assigned before the first
 * refresh, and both layouts finish by calling renderUpdateBanner.
 */
package com.soldemex.client.ui

import android.view.View
import android.widget.TextView
import com.soldemex.client.R
import com.google.android.material.button.MaterialButton
import java.util.Locale
import app.vpn.VpnStore

class MainActivity : f.m_2() {

    /**
     * Must be assigned before refreshMainMetrics runs, or the first access throws; it supplies the
     * mode, the customer profile and the prefs used for the tester figures.
     */
    lateinit var store: VpnStore

    /**
     * While true, the referral trial banner stays hidden in the active customer layout even when
     * the referral allows redeeming; it starts as false.
     */
    private var trialGraceDismissed: Boolean = false

    /**
     * Hidden in the expired customer layout and shown in the other two; the customer and tester
     * metric boxes swap inside it.
     */
    private lateinit var boxMainCenter: View
    private lateinit var boxCustomerMetrics: View
    private lateinit var boxTesterMetrics: View

    private lateinit var tvCustomerTimeNum: TextView
    private lateinit var tvCustomerTimeUnit: TextView
    private lateinit var tvCustomerDataNum: TextView
    private lateinit var tvCustomerDataUnit: TextView

    private lateinit var tvRemainingValue: TextView
    private lateinit var btnChangePhone: MaterialButton
    private lateinit var btnShareApp: MaterialButton

    private lateinit var boxExpiryBanner: View
    private lateinit var tvExpiryBannerText: TextView

    private lateinit var boxBonusBanner: View
    private lateinit var tvBonusBannerTitle: TextView
    private lateinit var tvBonusBannerSub: TextView

    private lateinit var boxTrialGraceBanner: View
    private lateinit var tvTrialGraceTitle: TextView
    private lateinit var tvTrialGraceSub: TextView

    private lateinit var panelCustomerExpired: View
    private lateinit var tvExpiredTitle: TextView
    private lateinit var tvExpiredSub: TextView
    private lateinit var btnOpenStore: MaterialButton

    private lateinit var cardReferralEntry: View

    private lateinit var tvReferralEntryTitle: TextView
    private lateinit var tvReferralEntrySub: TextView

    private lateinit var boxSupportButton: View
    private lateinit var tvSupportBadge: TextView
    private lateinit var tvAppVersion: TextView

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
                    tvExpiryBannerText.setTextColor(app.vpn.config.C_2.y(this, R.color.red))
                    val extra = t("warn_payment_reupload")
                    tvExpiryBannerText.text = "$paymentWarn\n$extra"
                } else if (hasPendingApproval) {
                    boxExpiryBanner.visibility = View.VISIBLE
                    tvExpiryBannerText.setTextColor(app.vpn.config.C_2.y(this, R.color.primary))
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
            val dataColor = app.vpn.config.C_2.y(this, dataColorRes)
            tvCustomerDataNum.setTextColor(dataColor)
            // In the normal case the unit is muted while the number keeps the dark text colour; in
            // warn or critical states both share the alert colour.
            tvCustomerDataUnit.setTextColor(
                if (dataSplit.severity == HomeMetricsFormatter.Severity.NORMAL) {
                    app.vpn.config.C_2.y(this, R.color.muted)
                } else {
                    dataColor
                }
            )

            val timeColorRes = when (countdown.severity) {
                HomeMetricsFormatter.Severity.CRITICAL -> R.color.red
                HomeMetricsFormatter.Severity.WARN -> R.color.orange
                HomeMetricsFormatter.Severity.NORMAL -> R.color.accent
            }
            val timeColor = app.vpn.config.C_2.y(this, timeColorRes)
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
                btnOpenStore.backgroundTintList = app.vpn.config.C_2.z(this, R.color.btn_store_bg)
                btnOpenStore.setTextColor(app.vpn.config.C_2.y(this, R.color.btn_store_text))
            } else {
                btnOpenStore.backgroundTintList = app.vpn.config.C_2.z(this, R.color.btn_primary_bg)
                btnOpenStore.setTextColor(app.vpn.config.C_2.y(this, R.color.btn_primary_text))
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
                tvExpiryBannerText.setTextColor(app.vpn.config.C_2.y(this, R.color.red))
                val extra = t("warn_payment_reupload")
                tvExpiryBannerText.text = "$paymentWarn\n$extra"
            } else if (hasPendingApproval) {
                // باي على وشك التفعيل: المستخدم يستنى، الحساب عنده لسه وقت.
                boxExpiryBanner.visibility = View.VISIBLE
                tvExpiryBannerText.setTextColor(app.vpn.config.C_2.y(this, R.color.primary))
                val raw = t("banner_pending_approval", "n" to pending.toString())
                tvExpiryBannerText.text = cleanLeadingEmoji(raw)
            } else if (countdownShowsWarn) {
                boxExpiryBanner.visibility = View.VISIBLE
                tvExpiryBannerText.setTextColor(app.vpn.config.C_2.y(this, R.color.primary))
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
}
