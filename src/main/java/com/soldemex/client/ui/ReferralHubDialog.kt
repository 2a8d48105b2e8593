/*
 * Builds and shows a bottom-sheet dialog where the user can redeem someone else's invite code, see
 * and share their own code, read the reward rules and totals, and browse a list of past referral
 * rewards. The sheet first renders from the cached profile in store. loadFromServer then fetches
 * on Dispatchers.IO and re-renders on uiScope through applySummary and applyHistory. The local
 * variables currentSummary, currentHistory and redeeming are shared by those nested functions and
 * by the click listeners, so copy and share always read the most recently applied summary. Results
 * that arrive after the sheet has closed are dropped without touching any view, and show returns a
 * Handle for closing the sheet from outside.
 */
package com.soldemex.client.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.api.ProbeApi
import app.locale.LocaleConstants
import app.model.CustomerReferralSummary
import app.model.ReferralRewardItem
import app.vpn.VpnStore
import app.vpn.config.ConfigUtils
import com.soldemex.client.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * مودال مرکز رفرال:
 *  • ثبت کد دعوت + تاریخچه جوایز
 *  • کارت کد دعوت + کپی و اشتراک‌گذاری
 *  • فهرست جوایز رفیق‌ها با تگ‌هایشان
 *
 * [show] یک [Handle] برمی‌گرداند تا فراخوان بتواند مودال باز را ببندد.
 */
object ReferralHubDialog {

    /** هندل مودال باز. */
    class Handle internal constructor(private val sheet: BottomSheetDialog) {
        /**
         * Dismisses only while the sheet is showing, and runCatching swallows any exception from
         * dismiss, so calling this twice or after the user already closed the sheet has no effect.
         */
        fun dismiss() {
            runCatching { if (sheet.isShowing) sheet.dismiss() }
        }
        /**
         * Reads the sheet's live state on every access instead of caching it.
         */
        val isShowing: Boolean get() = sheet.isShowing
    }

    /** @param mapError تبدیل خطا به پیام کوتاه. */
    @SuppressLint("SetTextI18n")
    fun show(
        context: Context,
        store: VpnStore,
        api: ProbeApi,
        uiScope: CoroutineScope,
        t: (String, Array<out Pair<String, String>>) -> String,
        mapError: (Throwable) -> String,
        onRedeemed: () -> Unit,
    ): Handle {
        // Turns the vararg into the array form that t expects; for example, tr("ref_redeem_ok",
        // "gb" to "5") passes a one-element array of pairs.
        fun tr(key: String, vararg args: Pair<String, String>): String = t(key, args)

        // The layout is inflated with no parent; the sheet supplies its container when
        // setContentView is called further down.
        val sheet = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_referral, null)

        // Direction follows the app's chosen language in store rather than the device locale. It
        // is applied to the root view here and again to the window decor once the sheet has been
        // shown.
        val rtl = LocaleConstants.isRightToLeft(store.language)
        view.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL
            else View.LAYOUT_DIRECTION_LTR

        // None of these lookups is null-checked, so every id must exist in dialog_referral, or the
        // first text assignment below fails with a NullPointerException.
        val title = view.findViewById<TextView>(R.id.tvRefTitle)
        val closeBtn = view.findViewById<View>(R.id.btnRefClose)
        val boxRedeem = view.findViewById<View>(R.id.boxRedeem)
        val redeemTitle = view.findViewById<TextView>(R.id.tvRedeemTitle)
        val redeemBadge = view.findViewById<TextView>(R.id.tvRedeemBadge)
        val inputCode = view.findViewById<EditText>(R.id.inputRedeemCode)
        val btnPaste = view.findViewById<MaterialButton>(R.id.btnPasteCode)
        val btnRedeem = view.findViewById<MaterialButton>(R.id.btnRedeemCode)
        val redeemHint = view.findViewById<TextView>(R.id.tvRedeemHint)
        val redeemWarn = view.findViewById<TextView>(R.id.tvRefMsg)
        val yourCodeLbl = view.findViewById<TextView>(R.id.tvYourCodeLbl)
        val codeValue = view.findViewById<TextView>(R.id.tvCodeValue)
        val copyBtn = view.findViewById<MaterialButton>(R.id.btnCopyCode)
        val ruleFriendLbl = view.findViewById<TextView>(R.id.tvRuleFriendLbl)
        val ruleFriendVal = view.findViewById<TextView>(R.id.tvRuleFriendVal)
        val ruleYouLbl = view.findViewById<TextView>(R.id.tvRuleYouLbl)
        val ruleYouVal = view.findViewById<TextView>(R.id.tvRuleYouVal)
        val ruleNote = view.findViewById<TextView>(R.id.tvRuleNote)
        val shareBtn = view.findViewById<MaterialButton>(R.id.btnShareReferral)
        val statInvitedLbl = view.findViewById<TextView>(R.id.tvStatInvitedLbl)
        val statInvitedVal = view.findViewById<TextView>(R.id.tvStatInvitedVal)
        val statGbLbl = view.findViewById<TextView>(R.id.tvStatGbLbl)
        val statGbVal = view.findViewById<TextView>(R.id.tvStatGbVal)
        val statDaysLbl = view.findViewById<TextView>(R.id.tvStatDaysLbl)
        val statDaysVal = view.findViewById<TextView>(R.id.tvStatDaysVal)
        val historyTitle = view.findViewById<TextView>(R.id.tvHistoryTitle)
        val historyLoading = view.findViewById<ProgressBar>(R.id.refHistoryLoading)
        val historyEmpty = view.findViewById<TextView>(R.id.tvHistoryEmpty)
        val historyList = view.findViewById<LinearLayout>(R.id.refHistoryList)

        // Fixed labels are set once here; only the values that depend on the summary are refreshed
        // in applySummary.
        title.text = tr("ref_hub_title")
        redeemTitle.text = tr("ref_redeem_title")
        inputCode.hint = tr("ref_code_placeholder")
        btnPaste.text = tr("paste")
        btnRedeem.text = tr("ref_redeem_apply")
        redeemHint.text = tr("ref_redeem_hint")
        yourCodeLbl.text = tr("ref_your_code_lbl")
        copyBtn.text = tr("ref_copy_code")
        ruleFriendLbl.text = tr("ref_rule_friend_lbl")
        ruleYouLbl.text = tr("ref_rule_you_lbl")
        ruleNote.text = tr("ref_rule_note")
        shareBtn.text = tr("ref_share_btn")
        statInvitedLbl.text = tr("ref_stat_invited")
        statGbLbl.text = tr("ref_stat_gb")
        statDaysLbl.text = tr("ref_stat_days")
        historyTitle.text = tr("ref_history_title")
        historyEmpty.text = tr("ref_history_empty")

        // ── وضعیت اولیه از کش + به‌روزرسانی از سرور ──────────────────────
        val cachedProfile = store.customerProfile
        // With no cached profile or referral, a default-constructed summary is used, so the dialog
        // can render before the network answers.
        var currentSummary = cachedProfile?.referral ?: CustomerReferralSummary()
        var currentHistory: List<ReferralRewardItem> = emptyList()
        // True while a redeem request is in flight; the text watcher reads it so that typing
        // cannot re-enable the button mid-request.
        var redeeming = false

        // ── رندر خلاصه و تاریخچه جوایز ────────────────────────────────────
        fun applySummary(s: CustomerReferralSummary) {
            // Stored first so that the copy and share listeners use whatever summary was rendered
            // last.
            currentSummary = s
            val unitDays = tr("unit_days")
            // The free allowance a friend gets: the trial value floored at 1 plus the bonus
            // floored at 0. For example, trialGb 0 with trialBonusGb 2 gives 1 + 2 = 3 GB; the
            // days line works the same way.
            val baseGb = s.trialGb.coerceAtLeast(1) + s.trialBonusGb.coerceAtLeast(0)
            val baseDays = s.trialDays.coerceAtLeast(1) + s.trialBonusDays.coerceAtLeast(0)

            // When the server says the user can no longer redeem, the whole redeem box is removed
            // from the layout.
            boxRedeem.visibility = if (s.canRedeem) View.VISIBLE else View.GONE
            // The badge shows the raw bonus numbers, without the clamping used for baseGb and
            // baseDays.
            redeemBadge.text = "+${s.trialBonusGb} GB | +${s.trialBonusDays} $unitDays"

            val code = s.inviteCode
            // Six dashes stand in for a blank code. Copy needs a real code, while share stays
            // enabled if either a code or a share URL exists.
            codeValue.text = code.ifBlank { "------" }
            copyBtn.isEnabled = code.isNotBlank()
            shareBtn.isEnabled = code.isNotBlank() || s.shareUrl.isNotBlank()

            ruleFriendVal.text = "$baseGb GB | $baseDays $unitDays"
            ruleYouVal.text = tr(
                "ref_rule_you_val",
                "first" to s.firstPct.toString(),
                "repeat" to s.repeatPct.toString(),
            )

            statInvitedVal.text = "${s.invitedCount}"
            // Earned totals get a plus sign only when above zero; zero or any lower value shows a
            // plain 0.
            statGbVal.text = if (s.earnedGb > 0) "+${s.earnedGb} GB" else "0 GB"
            statDaysVal.text = if (s.earnedDays > 0) "+${s.earnedDays}" else "0"
        }

        // Rebuilds the reward list from scratch on every call and remembers the items so later
        // refreshes and errors can reuse them.
        fun applyHistory(items: List<ReferralRewardItem>, loading: Boolean) {
            currentHistory = items
            // The spinner shows only when loading with nothing to display; during a refresh, the
            // rows already shown stay visible instead.
            historyLoading.visibility = if (loading && items.isEmpty()) View.VISIBLE else View.GONE
            if (items.isEmpty()) {
                historyList.visibility = View.GONE
                // The empty message is held back while loading so it does not flash before the
                // fetch finishes.
                historyEmpty.visibility = if (loading) View.GONE else View.VISIBLE
                return
            }
            historyEmpty.visibility = View.GONE
            historyList.visibility = View.VISIBLE
            // Clearing rows and dividers first keeps repeated calls from stacking duplicate
            // entries.
            historyList.removeAllViews()
            val unitDays = tr("unit_days")
            items.forEachIndexed { index, reward ->
                if (index > 0) {
                    // A one-pixel-high divider goes between rows only, not above the first one,
                    // and is inset 56dp from the start edge.
                    val divider = View(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            dp(context, 1),
                        ).apply { marginStart = dp(context, 56) }
                        setBackgroundColor(
                            ContextCompat.getColor(context, R.color.border_subtle),
                        )
                    }
                    historyList.addView(divider)
                }
                // Only the exact strings "credited" and "pending" are recognised; any other
                // status, including an unknown one, gets the error styling and the voided label.
                val credited = reward.status == "credited"
                val pending = reward.status == "pending"
                val iconBackground = when {
                    credited -> R.drawable.bg_circle_success_tint
                    pending -> R.drawable.bg_circle_warning_tint
                    else -> R.drawable.bg_circle_error_tint
                }
                val iconRes = when {
                    credited -> R.drawable.ic_play_arrow
                    pending -> R.drawable.ic_schedule
                    else -> R.drawable.ic_close
                }
                val iconColor = ContextCompat.getColor(context, when {
                        credited -> R.color.status_success_soft
                        pending -> R.color.status_warning_soft
                        else -> R.color.status_error_soft
                    })
                val statusLabel = when {
                    credited -> tr("ref_status_credited")
                    pending -> tr("ref_status_pending")
                    else -> tr("ref_status_voided")
                }

                val row = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(dp(context, 13), dp(context, 11), dp(context, 13), dp(context, 11))
                }

                val iconBox = FrameLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(dp(context, 34), dp(context, 34)).apply {
                        marginEnd = dp(context, 10)
                    }
                    setBackgroundResource(iconBackground)
                }
                iconBox.addView(
                    ImageView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(dp(context, 16), dp(context, 16), Gravity.CENTER)
                        setImageResource(iconRes)
                        setColorFilter(iconColor)
                    },
                )
                row.addView(iconBox)

                // Zero width with weight 1 lets the text column take all space left between the
                // icon box and the right-hand column, and its single-line ellipsizing keeps long
                // tags from pushing the amounts off screen.
                val texts = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                        .apply { marginEnd = dp(context, 8) }
                }
                texts.addView(
                    TextView(context).apply {
                        text = tr("ref_friend_tag", "tag" to reward.friendTag)
                        setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f)
                        setTypeface(null, Typeface.BOLD)
                        setIncludeFontPadding(true)
                        maxLines = 1
                        ellipsize = android.text.TextUtils.TruncateAt.END
                        setPadding(0, dp(context, 1), 0, dp(context, 2))
                    },
                )
                // Chooses the first-purchase or repeat-purchase template and fills in the
                // percentage. A short date is appended after a middle dot only when a usable date
                // label comes back.
                val desc = (if (reward.isFirstBuy) {
                    tr("ref_item_first", "pct" to reward.pct.toString())
                } else {
                    tr("ref_item_repeat", "pct" to reward.pct.toString())
                }).let { base ->
                    val date = reward.creditedAt.ifBlank { reward.createdAt }
                    val dateLabel = formatShortDate(date)
                    if (dateLabel.isBlank()) base else "$base \u00b7 $dateLabel"
                }
                texts.addView(
                    TextView(context).apply {
                        text = desc
                        setTextColor(ContextCompat.getColor(context, R.color.text_muted))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5f)
                        setIncludeFontPadding(true)
                        maxLines = 1
                        ellipsize = android.text.TextUtils.TruncateAt.END
                        setPadding(0, 0, 0, dp(context, 2))
                    },
                )
                row.addView(texts)

                val right = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.END
                }
                val gb = reward.bonusGb
                val days = reward.bonusDays
                // The amount line appears when at least one bonus is positive, and both parts are
                // always printed; gb 0 with days 3 shows "+0 GB | +3" followed by the days unit.
                if (gb > 0 || days > 0) {
                    right.addView(
                        TextView(context).apply {
                            text = "+$gb GB | +$days $unitDays"
                            setTextColor(
                                ContextCompat.getColor(context, if (credited) R.color.accent else R.color.text_primary),
                            )
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            setTypeface(null, Typeface.BOLD)
                            // Forced left-to-right so that "+5 GB" keeps its sign and unit order
                            // inside a right-to-left layout.
                            textDirection = View.TEXT_DIRECTION_LTR
                            setIncludeFontPadding(true)
                        },
                    )
                }
                right.addView(
                    TextView(context).apply {
                        text = statusLabel
                        setTextColor(iconColor)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f)
                        setTypeface(null, Typeface.BOLD)
                        setIncludeFontPadding(true)
                        setPadding(dp(context, 8), dp(context, 2), dp(context, 8), dp(context, 3))
                        // Only credited rewards get the success chip; pending rewards and all
                        // other statuses share the warning chip, even though their icon and text
                        // colours differ.
                        setBackgroundResource(
                            if (credited) R.drawable.bg_chip_success else R.drawable.bg_chip_warning,
                        )
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        ).apply { topMargin = dp(context, 3) }
                    },
                )
                row.addView(right)
                historyList.addView(row)
            }
        }

        /** بروزرسانی از سرور (تا آمدنِ پاسخ، داده‌های فعلی نمایش داده می‌شود). */
        fun loadFromServer() {
            // Marks the current history as loading before the request starts, which shows the
            // spinner only when the list is empty.
            applyHistory(currentHistory, loading = true)
            uiScope.launch {
                // runCatching turns any failure of the fetch into a Result, so the launch block
                // handles success and error without a try block.
                val result = withContext(Dispatchers.IO) {
                    runCatching { api.fetchReferral() }
                }
                // If the sheet was closed while the request ran, the result is dropped and no
                // views are touched.
                if (!sheet.isShowing) return@launch
                // On success, the server's summary and history replace what was rendered from the
                // cache.
                result.getOrNull()?.let { res ->
                    applySummary(res.summary)
                    applyHistory(res.history, loading = false)
                }
                // On failure, the previous history stays on screen. Only when there is nothing to
                // show does the mapped error text take the empty-message slot.
                result.exceptionOrNull()?.let {
                    applyHistory(currentHistory, loading = false)
                    if (currentHistory.isEmpty()) {
                        historyEmpty.text = mapError(it)
                        historyEmpty.visibility = View.VISIBLE
                    }
                }
            }
        }

        // ── ورودی کد: حروف بزرگ، پاک‌سازی کاراکتر غیرمجاز، دکمه ثبت ─────
        var formatting = false
        // The formatting flag stops the setText call inside afterTextChanged from re-entering the
        // cleaning logic.
        inputCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (formatting) return
                val raw = s?.toString() ?: ""
                // Uppercases with Locale.US, then drops every character outside ASCII A–Z and 0–9
                // and keeps at most 12. For example, "ab-12 cd" becomes "AB12CD". Non-ASCII digits
                // are removed as well.
                val cleaned = raw.uppercase(Locale.US)
                    .replace(Regex("[^A-Z0-9]"), "").take(12)
                // The text is rewritten only when cleaning changed it, with the cursor moved to
                // the end; otherwise the loop would never settle.
                if (cleaned != raw) {
                    formatting = true
                    inputCode.setText(cleaned)
                    inputCode.setSelection(cleaned.length)
                    formatting = false
                }
                redeemWarn.visibility = View.GONE
                // Any edit hides the previous redeem error. The button needs at least 4 cleaned
                // characters and no request in flight.
                btnRedeem.isEnabled = !redeeming && cleaned.length >= 4
            }
        })
        // Starts disabled because the input starts empty and no text change has fired yet.
        btnRedeem.isEnabled = false

        // کلیپ‌بورد فقط وقتی کاربر روی «چسباندن» بزند خوانده می‌شود.
        btnPaste.setOnClickListener {
            // Reads only the first clip item, coerced to text, and cleans it the same way as typed
            // input. A clip that cleans to nothing leaves the field unchanged.
            val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE)
                as? ClipboardManager)?.primaryClip
            val pasted = clip?.getItemAt(0)?.coerceToText(context)?.toString().orEmpty()
                .uppercase(Locale.US).replace(Regex("[^A-Z0-9]"), "").take(12)
            if (pasted.isNotEmpty()) {
                // setText fires the text watcher, which then decides whether the redeem button
                // becomes enabled.
                inputCode.setText(pasted)
                inputCode.setSelection(pasted.length)
            }
        }

        btnRedeem.setOnClickListener {
            // The button state is checked again here because a click can arrive while a request is
            // in flight or after the input was shortened.
            val code = inputCode.text?.toString()?.trim().orEmpty()
            if (redeeming || code.length < 4) return@setOnClickListener
            // The flag and the disabled button are set before launching, so a second tap cannot
            // start a parallel redeem.
            redeeming = true
            btnRedeem.isEnabled = false
            btnRedeem.text = tr("ref_redeem_applying")
            redeemWarn.visibility = View.GONE
            uiScope.launch {
                val result = withContext(Dispatchers.IO) {
                    runCatching { api.redeemReferralCode(code) }
                }
                // The flag is cleared before the isShowing check so it never stays stuck on true.
                redeeming = false
                if (!sheet.isShowing) return@launch
                btnRedeem.text = tr("ref_redeem_apply")
                // Re-enabled from the current input, which the user may have edited while the
                // request was running.
                btnRedeem.isEnabled = (inputCode.text?.toString()?.trim().orEmpty().length >= 4)
                result.getOrNull()?.let { res ->
                    // کش پروفایل را با پاسخِ همگام به‌روز کن، بقیه از سرور
                    res.sync?.let { store.saveResponse(it, null) }
                    // Clearing the field fires the watcher, which disables the button again.
                    inputCode.setText("")
                    Toast.makeText(
                        context,
                        tr(
                            "ref_redeem_ok",
                            "gb" to res.bonusGb.toString(),
                            "days" to res.bonusDays.toString(),
                        ),
                        Toast.LENGTH_LONG,
                    ).show()
                    // The caller is told first, and then the dialog refetches its own summary,
                    // which may hide the redeem box through canRedeem.
                    onRedeemed()
                    loadFromServer()
                }
                // The mapped error message stays visible until the user's next edit hides it
                // through the watcher.
                result.exceptionOrNull()?.let {
                    redeemWarn.text = mapError(it)
                    redeemWarn.visibility = View.VISIBLE
                }
            }
        }

        // ── کپی کد دعوت ─────────────────────────────────────────────────
        copyBtn.setOnClickListener {
            // Copies from currentSummary rather than from the on-screen text, so the placeholder
            // dashes are never put on the clipboard.
            val code = currentSummary.inviteCode.trim()
            if (code.isEmpty()) return@setOnClickListener
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(
                ClipData.newPlainText("Fast VPN Invite Code", code),
            )
            Toast.makeText(context, tr("ref_code_copied"), Toast.LENGTH_SHORT).show()
        }

        // ── اشتراک‌گذاری پیام دعوت ───────────────────────────────────────
        shareBtn.setOnClickListener {
            // Computes the same clamped trial totals as applySummary, so the shared message
            // matches the figures on screen.
            val free = currentSummary.trialGb.coerceAtLeast(1) + currentSummary.trialBonusGb.coerceAtLeast(0)
            val freeDays = currentSummary.trialDays.coerceAtLeast(1) +
                currentSummary.trialBonusDays.coerceAtLeast(0)
            var msg = tr(
                "ref_share_msg",
                "gb" to free.toString(),
                "days" to freeDays.toString(),
                "code" to currentSummary.inviteCode,
            )
            val profile = store.customerProfile
            val shareUrl = currentSummary.shareUrl
            // With a cached profile, the link is the summary's share URL, or the profile
            // referral's URL, or the profile's own URL, checked in that order. It is added on a
            // new line unless the message already contains it, and becomes the whole message if
            // the message is blank. Without a cached profile, only a non-blank summary URL is
            // appended.
            if (profile != null) {
                var m = msg.trim()
                var link = shareUrl.trim()
                if (link.isEmpty()) {
                    link = profile.referral?.shareUrl?.trim().orEmpty()
                    if (link.isEmpty()) link = profile.shareUrl.trim()
                }
                if (link.isNotEmpty()) {
                    if (m.isEmpty()) m = link
                    else if (!m.contains(link)) m = "$m\n$link"
                }
                msg = m
            } else if (shareUrl.isNotBlank()) {
                msg = "$msg\n$shareUrl"
            }
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, msg)
            }
            // Any exception from starting the chooser is swallowed, so a failed share simply does
            // nothing visible.
            runCatching {
                context.startActivity(
                    Intent.createChooser(sendIntent, tr("share_chooser_title")),
                )
            }
        }

        closeBtn.setOnClickListener { sheet.dismiss() }
        // Renders the cached summary before the sheet appears, so the user never sees empty value
        // fields.
        applySummary(currentSummary)
        sheet.setContentView(view)
        sheet.setOnShowListener {
            // On show, the sheet's container is made transparent so the layout's own background
            // shows, then forced fully expanded with the collapsed state skipped.
            // BottomSheetBehavior.from throws when the view has no behavior attached, which
            // runCatching absorbs.
            sheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { bsView ->
                    bsView.setBackgroundColor(Color.TRANSPARENT)
                    runCatching {
                        val behavior = BottomSheetBehavior.from(bsView)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.skipCollapsed = true
                    }
                }
        }
        sheet.show()
        // The decor view is only reliably available once the sheet has been shown, so its
        // direction is set after show.
        sheet.window?.decorView?.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL
            else View.LAYOUT_DIRECTION_LTR

        // Started after show so that the isShowing check on completion sees the open sheet.
        loadFromServer()
        return Handle(sheet)
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and truncating; for example, 13dp
     * at density 2.75 gives 35.75, which becomes 35 px.
     */
    private fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

    /** تاریخ ISO → قالب کوتاه مثل «Jun 12»؛ اگر قابل تجزیه نبود، ۱۰ نویسهٔ اول. */
    private fun formatShortDate(iso: String): String {
        // A blank input returns an empty string, which makes the caller leave out the middle-dot
        // separator.
        if (iso.isBlank()) return ""
        val epochMs = HomeMetricsFormatter.parseIsoMillis(iso)
        return if (epochMs != null) {
            // The month name follows the device's default locale, not the language chosen in
            // store. When parsing fails, the first 10 characters are shown instead, which for an
            // ISO timestamp is its date part.
            SimpleDateFormat("MMM d", Locale.getDefault()).format(Date(epochMs))
        } else {
            iso.take(10)
        }
    }
}
