/*
 * Runs a full-screen support chat: show() inflates and binds the layout, creates a Main-thread
 * coroutine scope tied to the dialog and starts a loop that fetches the chat every 6 seconds and
 * passes it to renderChat. renderChat builds the FAQ chips once and rebuilds the message list only
 * when a per-message signature changes, with buildMessageView picking the bubble style by sender.
 * Sending, photo preparation and image popups run in the same scope, and chatGen is bumped around
 * each send so poll results fetched meanwhile are dropped. The lateinit views exist only after
 * show(), so the public entry points check the dialog before touching them, and either dismiss
 * path stops polling, closes any image popup and cancels the scope.
 */
package com.soldemex.client.ui

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.soldemex.client.R
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.LocaleConstants
import app.model.CustomerSupportChat
import app.model.SupportMessage
import app.api.ProbeApi
import app.api.VpnApiException
import api.ApiException.parseSupportChat
import app.vpn.config.ConfigUtils as ApiRouteCatalog
import app.vpn.VpnStore

/**
 * Full-screen customer support chat.
 *
 * Shows the FAQ quick links returned with the chat, the message thread (customer
 * bubbles on the end side, support bubbles on the start side, system messages as
 * centred pills) and a composer that sends text and an optional photo. While the
 * dialog is open the chat is polled every 6 seconds.
 */
class SupportChatDialog(
    private val context: Context,
    private val store: VpnStore,
    private val api: ProbeApi,
    private val uiScope: CoroutineScope,
    private val t: (String, Array<Pair<String, String>>) -> String,
    /** Fire this when the user taps the pick-photo button. */
    private val requestPhotoPick: () -> Unit,
    /** Called after each successful chat fetch. */
    private val onUnreadCleared: () -> Unit
) {
    /**
     * Image popup currently open, kept so a newer popup or closing the chat can dismiss it; only
     * one is tracked at a time.
     */
    private var activeImageAlert: AlertDialog? = null
    /**
     * Null until show() runs; every coroutine re-checks this dialog's isShowing before touching
     * views, since they outlive the dialog otherwise.
     */
    private var dialog: Dialog? = null
    /**
     * Scope owning all of this dialog's coroutines; nulled on dismiss, so launches through
     * dialogScope?.launch after that simply do nothing.
     */
    private var dialogScope: CoroutineScope? = null

    // Views
    private lateinit var btnBack: ImageButton
    private lateinit var tvHeaderTitle: TextView
    private lateinit var tvTeamStatus: TextView

    private lateinit var boxFaq: View
    private lateinit var rowFaqChips: LinearLayout
    private lateinit var cardFaqAnswer: View
    private lateinit var tvFaqAnswerQ: TextView
    private lateinit var tvFaqAnswerBody: TextView
    private lateinit var btnCloseFaqAnswer: ImageButton

    private lateinit var pbLoading: ProgressBar
    private lateinit var tvError: TextView
    private lateinit var scrollThread: ScrollView
    private lateinit var listMessages: LinearLayout
    private lateinit var boxAttachPreview: View
    private lateinit var ivAttachThumb: ImageView
    private lateinit var tvAttachName: TextView
    private lateinit var btnRemoveAttach: ImageButton
    private lateinit var etInput: EditText
    private lateinit var btnPickPhoto: ImageButton
    private lateinit var btnSend: ImageButton

    /**
     * Photo waiting to go out with the next send; replaced by each successful pick and cleared
     * after a successful send or by the remove button.
     */
    private var attachedImage: SlipHelper.PreparedSlip? = null
    /**
     * Counter bumped before and after every send; a poll records it before fetching and drops its
     * result if it changed, e.g. tick 4, send bumps to 5, the poll's response is ignored.
     */
    private var chatGen = 0L
    /**
     * Handle for the single poll loop; startPolling cancels the previous one first so two loops
     * never run together.
     */
    private var pollJob: Job? = null

    // Signature of last-rendered message set (id:sender:bodyLen:imageFlag). Unchanged →
    // skip the thread rebuild on idle polls (no wipe/scroll jitter); new id/sender/
    // image-flag/changed body length → rebuild and scroll to bottom.
    private var lastRenderedSignature: String = ""

    /**
     * Called when the photo picker returns a URI. Prepares the slip off the main
     * thread, shows the preview chip and attaches it to the next send.
     */
    fun onPhotoPicked(uri: Uri) {
        // Photo picks can arrive after the chat is closed, and the views are lateinit, so nothing
        // is touched unless the dialog is showing.
        val dlg = dialog
        if (dlg == null || !dlg.isShowing) return
        tvError.visibility = View.GONE

        // Preparing the slip decodes and compresses the image — do it off Main and
        // only touch the UI if the dialog is still showing.
        dialogScope?.launch {
            // A null result means the URI could not be prepared, which is reported through the
            // error banner instead of a preview.
            val prepared = withContext(Dispatchers.IO) {
                SlipHelper.prepareSlipFromUri(context, uri)
            }
            // The dialog may have closed while the image was being prepared on IO, so this
            // re-check comes before any view update.
            if (dialog == null || dialog?.isShowing != true) return@launch
            if (prepared == null) {
                tvError.text = t("err_bad_slip", arrayOf())
                tvError.visibility = View.VISIBLE
                return@launch
            }
            // Only a successfully prepared slip is stored; a failed pick leaves any earlier
            // attachment in place.
            attachedImage = prepared
            ivAttachThumb.setImageBitmap(prepared.thumbnail)
            tvAttachName.text = UiTextHelper.cleanLeadingEmoji(t("support_chat_photo_ready", arrayOf()))
            boxAttachPreview.visibility = View.VISIBLE
        }
    }

    fun show() {
        // Inflated without a parent because the root becomes the dialog's content view below.
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_support_chat, null)

        // Align content to the app language's text direction.
        val rtl = LocaleConstants.isRightToLeft(store.getLanguage())
        // Direction is set on both the root and the window's decor view so the header, bubbles and
        // composer all mirror for right-to-left languages.
        root.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        // Edge-to-edge: inset the header so it clears the transparent status bar
        // (translucent status bar overlays the window).
        val headerLayout = root.findViewById<View>(R.id.support_chat_header)
        // All views are bound before any listener or coroutine runs; the lateinit fields would
        // throw if read earlier.
        btnBack = root.findViewById(R.id.support_chat_back)
        tvHeaderTitle = root.findViewById(R.id.support_chat_title)
        tvTeamStatus = root.findViewById(R.id.support_chat_team_status)

        boxFaq = root.findViewById(R.id.support_chat_faq_box)
        rowFaqChips = root.findViewById(R.id.support_chat_faq_row)
        cardFaqAnswer = root.findViewById(R.id.support_chat_faq_answer_card)
        tvFaqAnswerQ = root.findViewById(R.id.support_chat_faq_answer_q)
        tvFaqAnswerBody = root.findViewById(R.id.support_chat_faq_answer_body)
        btnCloseFaqAnswer = root.findViewById(R.id.support_chat_faq_answer_close)

        pbLoading = root.findViewById(R.id.support_chat_loading)
        tvError = root.findViewById(R.id.support_chat_error)
        scrollThread = root.findViewById(R.id.support_chat_scroll)
        listMessages = root.findViewById(R.id.support_chat_messages)
        boxAttachPreview = root.findViewById(R.id.support_chat_attach_preview)
        ivAttachThumb = root.findViewById(R.id.support_chat_attach_thumb)
        tvAttachName = root.findViewById(R.id.support_chat_attach_name)
        btnRemoveAttach = root.findViewById(R.id.support_chat_attach_remove)
        etInput = root.findViewById(R.id.support_chat_input)
        btnPickPhoto = root.findViewById(R.id.support_chat_photo)
        btnSend = root.findViewById(R.id.support_chat_send)

        // Header, hint and content descriptions come from t with fixed keys and no arguments.
        tvHeaderTitle.text = t("support", arrayOf())
        tvTeamStatus.text = t("support_team_label", arrayOf())
        etInput.hint = t("support_input_hint", arrayOf())
        btnPickPhoto.contentDescription = t("support_view_photo", arrayOf())
        btnSend.contentDescription = t("support_chat_send", arrayOf())

        // Supervisor scope on Main for this dialog's work; cancelled when the dialog goes away.
        val job = SupervisorJob()
        // SupervisorJob keeps one failing child (a send, a popup load) from cancelling the poll
        // loop; Main.immediate runs a launch from the main thread without waiting for a dispatch.
        val scope = CoroutineScope(job + Dispatchers.Main.immediate)
        dialogScope = scope

        // Full-screen window with adjust-resize, so the composer stays above the soft keyboard.
        val dlg = Dialog(context, R.style.Theme_SoldeMex_FullscreenDialog).apply {
            setContentView(root)
            window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                decorView.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
                UiTextHelper.applySystemBarAppearance(this, context.resources)
            }
            btnBack.setOnClickListener { dismiss() }
            btnCloseFaqAnswer.setOnClickListener {
                cardFaqAnswer.visibility = View.GONE
            }
            btnPickPhoto.setOnClickListener { requestPhotoPick() }
            btnRemoveAttach.setOnClickListener { clearAttachment() }
            btnSend.setOnClickListener { sendMessage() }
            // Runs for every way the dialog closes, including the back button and system back, so
            // polling and the scope are always torn down.
            setOnDismissListener { _ ->
                stopPolling()
                runCatching { activeImageAlert?.dismiss() }
                activeImageAlert = null
                scope.cancel()
                // The identity check keeps a close from clearing a scope that belongs to a later
                // show().
                if (dialogScope === scope) dialogScope = null
            }
        }
        dialog = dlg
        dlg.show()

        // Applied after show() so the header view is attached to the window when the insets are
        // set.
        UiTextHelper.applySystemBarAndImeInsets(headerLayout)

        // Initial read + a light repeating poll for new admin messages while open —
        // the client pulls every 6s while visible.
        startPolling()
    }

    /**
     * Public close: the scope is cancelled before the dialog closes; the dismiss listener then
     * cancels it again harmlessly, and its identity check fails because dialogScope is already
     * null.
     */
    fun dismiss() {
        stopPolling()
        runCatching { activeImageAlert?.dismiss() }
        activeImageAlert = null
        dialogScope?.cancel()
        dialogScope = null
        runCatching { dialog?.dismiss() }
    }

    /**
     * False both before show() and after the dialog closes.
     */
    val isShowing: Boolean get() = dialog?.isShowing == true

    /**
     * Stop/restart just the poll loop, leaving the dialog itself untouched.
     */
    fun pausePolling() = stopPolling()

    /**
     * Restarts only when the dialog is up and no loop is running, so repeated resumes never stack
     * poll loops.
     */
    fun resumePolling() {
        if (isShowing && pollJob?.isActive != true) startPolling()
    }

    // ── FAQ / history ───────────────────────────────────────────────

    private fun renderChat(thread: CustomerSupportChat) {
        // FAQ quick links come with every chat response; the chips are built only once.
        if (thread.faqs.isNotEmpty() && rowFaqChips.childCount == 0) {
            // Chips are added only while the row is empty, so later polls carrying the same FAQs
            // do not duplicate them; FAQs arriving with a later response are not reflected once
            // chips exist.
            boxFaq.visibility = View.VISIBLE
            for (faq in thread.faqs) {
                val chip = MaterialButton(context, null, R.attr.materialButtonOutlinedStyle).apply {
                    text = faq.question
                    isAllCaps = false
                    textSize = 12f
                    setTextColor(ContextCompat.getColor(context, R.color.fv_text_on_surface))
                    backgroundTintList = ContextCompat.getColorStateList(context, R.color.fv_surface)
                    strokeColor = ContextCompat.getColorStateList(context, R.color.fv_border)
                    // dp(99) is far larger than the chip height, which gives the fully rounded
                    // pill shape.
                    cornerRadius = dp(99)
                    minWidth = 0
                    minimumWidth = 0
                    minHeight = dp(36)
                    insetTop = 0; insetBottom = 0
                    includeFontPadding = true
                    setPadding(dp(12), dp(5), dp(12), dp(5))
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).also { it.marginEnd = dp(8) }
                    // Each chip captures its own FAQ entry and shows it in the shared answer card,
                    // replacing whatever answer was shown.
                    setOnClickListener { _ ->
                        tvFaqAnswerQ.text = faq.question
                        tvFaqAnswerBody.text = faq.answer
                        cardFaqAnswer.visibility = View.VISIBLE
                    }
                }
                // Chips only append to the row and are never removed while the dialog is open.
                rowFaqChips.addView(chip)
            }
        }
        // Rebuild only when the message set really changed (appended message, changed
        // body, image arriving). Idle polls skip rebuild, so an open chat keeps its
        // scroll position instead of snapping to bottom every 6s.
        val sig = thread.messages.joinToString("|") { "${it.id}:${it.sender}:${it.body.length}:${it.hasImage}" }
        // Example signature for two messages: "5:customer:2:false|6:support:10:true". A matching
        // signature skips the rebuild only if something is already listed, so the first render
        // always builds. An empty thread yields an empty signature, the same value as before any
        // render.
        if (sig == lastRenderedSignature && listMessages.childCount > 0) return
        // Stored before building, so the next poll compares against this set even when it is the
        // empty-state view.
        lastRenderedSignature = sig

        // Thread bubbles by actual sender: customer end/primary, support start/surface,
        // system as a centred pill.
        listMessages.removeAllViews()
        // An empty thread shows a single centred placeholder and skips the scroll.
        if (thread.messages.isEmpty()) {
            val empty = TextView(context).apply {
                text = t("support_chat_empty", arrayOf())
                setTextColor(ContextCompat.getColor(context, R.color.fv_text_secondary))
                textSize = 13.5f
                gravity = Gravity.CENTER
                includeFontPadding = true
                setLineSpacing(dp(5).toFloat(), 1f)
                setPadding(dp(18), dp(48), dp(18), dp(48))
            }
            listMessages.addView(empty)
            return
        }
        // Messages are added in the order the thread lists them, top to bottom.
        for (msg in thread.messages) {
            listMessages.addView(buildMessageView(msg))
        }

        // Keep the latest message in view.
        scrollThread.post { scrollThread.fullScroll(View.FOCUS_DOWN) }
    }

    /**
     * Builds one full-width row per message; the row's gravity, not the bubble, decides which side
     * the bubble sits on.
     */
    private fun buildMessageView(msg: SupportMessage): LinearLayout {
        val rowWrap = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).also { it.bottomMargin = dp(10) }
        }

        // Only the exact sender "system" gets the centred pill with no bubble or name label.
        if (msg.sender == "system") {
            rowWrap.gravity = Gravity.CENTER_HORIZONTAL
            rowWrap.addView(TextView(context).apply {
                text = msg.body
                setTextColor(ContextCompat.getColor(context, R.color.fv_text_secondary))
                textSize = 11.5f
                gravity = Gravity.CENTER
                includeFontPadding = true
                setPadding(dp(12), dp(5), dp(12), dp(5))
                background = GradientDrawable().apply {
                    cornerRadius = dp(99).toFloat()
                    setColor(ContextCompat.getColor(context, R.color.fv_surface_variant))
                }
            })
            return rowWrap
        }

        // Only "customer" counts as mine; any other sender, including unknown values, is drawn as
        // a support bubble.
        val mine = msg.sender == "customer"
        rowWrap.gravity = if (mine) Gravity.END else Gravity.START

        // Customer bubbles are filled with the primary colour; support bubbles use the surface
        // colour with a 1dp border.
        val bubble = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(14), dp(10), dp(14), dp(10))
            background = GradientDrawable().apply {
                cornerRadius = dp(18).toFloat()
                if (mine) {
                    setColor(ContextCompat.getColor(context, R.color.fv_primary))
                } else {
                    setColor(ContextCompat.getColor(context, R.color.fv_surface))
                    setStroke(dp(1), ContextCompat.getColor(context, R.color.fv_border))
                }
            }
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).also {
                // A 48dp margin on the side away from the sender caps bubble width so long
                // messages never span the whole row.
                val maxMargin = dp(48)
                if (mine) it.marginStart = maxMargin else it.marginEnd = maxMargin
            }
        }

        // Admin name label on support messages only (messenger-style).
        if (!mine) {
            // A blank admin name falls back to the same label used in the header.
            bubble.addView(TextView(context).apply {
                text = msg.adminName.takeUnless { it.isBlank() }
                    ?: t("support_team_label", arrayOf())
                setTextColor(ContextCompat.getColor(context, R.color.fv_primary_light))
                textSize = 11.5f
                setTypeface(null, Typeface.BOLD)
                includeFontPadding = true
                setPadding(0, 0, 0, dp(2))
            })
        }

        // Text
        if (!msg.body.isBlank()) {
            // Blank bodies add no text view, so a photo-only message shows just the name and the
            // photo button.
            bubble.addView(TextView(context).apply {
                text = msg.body
                setTextColor(if (mine) Color.WHITE else ContextCompat.getColor(context, R.color.fv_text_on_surface))
                textSize = 14.5f
                includeFontPadding = true
                setLineSpacing(dp(5).toFloat(), 1f)
                setPadding(0, dp(1), 0, dp(2))
            })
        }

        // Image — tap to open it in a popup.
        if (msg.hasImage) {
            // The image itself is not loaded here; only a button is shown, and the bytes are
            // fetched when it is tapped.
            bubble.addView(MaterialButton(context, null, R.attr.materialButtonOutlinedStyle).apply {
                text = t("support_view_photo", arrayOf())
                isAllCaps = false
                textSize = 12f
                setTextColor(if (mine) Color.WHITE else ContextCompat.getColor(context, R.color.fv_text_on_surface))
                strokeColor = ColorStateList.valueOf(if (mine) Color.argb(120, 255, 255, 255)
                    else ContextCompat.getColor(context, R.color.fv_border))
                icon = ContextCompat.getDrawable(context, R.drawable.ic_image)
                iconSize = dp(15)
                iconPadding = dp(6)
                iconTint = ColorStateList.valueOf(if (mine) Color.WHITE
                    else ContextCompat.getColor(context, R.color.fv_text_tertiary))
                cornerRadius = dp(12)
                minWidth = 0
                minimumWidth = 0
                minHeight = dp(36)
                insetTop = 0; insetBottom = 0
                includeFontPadding = true
                setPadding(dp(10), dp(5), dp(12), dp(5))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also { it.topMargin = dp(6) }
                // Captures the message id so the popup fetches the image for this message.
                setOnClickListener { _ ->
                    openMessageImagePopup(msg.id)
                }
            })
        }

        rowWrap.addView(bubble)
        return rowWrap
    }

    /**
     * Loads one message's image on IO and shows it in an AlertDialog; a network failure shows a
     * short toast instead.
     */
    private fun openMessageImagePopup(messageId: Long) {
        // Fetch the message's image and show it in a popup that follows the app's text direction.
        val dir = if (LocaleConstants.isRightToLeft(store.getLanguage()))
            View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        // The direction is read before launching, so the popup uses the language active when the
        // button was tapped.
        dialogScope?.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { api.fetchSupportImage(messageId) }
            }
            // The fetch can outlive the chat or the host context, so the popup is shown only if
            // both are still alive.
            if (dialog == null || !dialog!!.isShowing || !UiTextHelper.isContextAlive(context)) return@launch
            result.onSuccess { bytes ->
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return@onSuccess
                val img = ImageView(context).apply {
                    setImageBitmap(bmp)
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setPadding(dp(12), dp(12), dp(12), dp(12))
                }
                // Closes any earlier popup first so tapping several photos leaves only the latest
                // one open.
                runCatching { activeImageAlert?.dismiss() }
                val alert = AlertDialog.Builder(context)
                    .setView(img)
                    .setPositiveButton(t("close", arrayOf()), null)
                    .create()
                // Stored so dismiss() and the dialog's dismiss listener can close it with the
                // chat.
                activeImageAlert = alert
                alert.show()
                // Set on the shown alert's window so its content and button follow the app
                // language direction.
                alert.window?.decorView?.layoutDirection = dir
            }
            // Any exception from the fetch lands here, not only network errors, but all of them
            // show the same network toast.
            result.onFailure {
                if (UiTextHelper.isContextAlive(context)) Toast.makeText(context, t("err_network", arrayOf()), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ── Send ────────────────────────────────────────────────────────

    private fun sendMessage() {
        // The text is trimmed, so whitespace-only input counts as empty.
        val text = etInput.text?.toString()?.trim().orEmpty()
        val jpeg = attachedImage?.jpegBytes
        // Nothing is sent unless there is text or a non-empty attached JPEG; either alone is
        // enough.
        if (text.isEmpty() && (jpeg == null || jpeg.isEmpty())) return

        tvError.visibility = View.GONE
        // Send and photo buttons stay disabled until the request returns, so a second tap cannot
        // start a parallel send.
        btnSend.isEnabled = false
        btnSend.alpha = 0.55f
        // Lock the photo picker too while a send is in flight.
        btnPickPhoto.isEnabled = false

        // New generation → polls already in flight drop their result.
        chatGen++
        dialogScope?.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { api.sendSupportMessage(text, jpeg) }
            }
            // Bumped again after the response, so a poll that started while the send was in flight
            // also discards its result.
            chatGen++
            if (dialog == null || dialog?.isShowing != true) return@launch
            // Buttons are re-enabled only while the dialog is open; after a close the views are no
            // longer used.
            btnSend.isEnabled = true
            btnSend.alpha = 1.0f
            btnPickPhoto.isEnabled = true
            // The send response carries the updated thread, so it is rendered directly without
            // waiting for the next poll.
            result.onSuccess { thread ->
                etInput.setText("")
                clearAttachment()
                // Clearing the signature forces a full rebuild and scroll to the bottom even if
                // the signature happens to match.
                lastRenderedSignature = ""
                renderChat(thread)
            }
            // On failure the input text and attachment are kept so the user can retry; the banner
            // prefers a non-blank detail from VpnApiException.
            result.onFailure { e ->
                val msg = (e as? VpnApiException)?.message?.takeUnless { it.isBlank() }
                    ?: t("err_network", arrayOf())
                tvError.text = msg
                tvError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the preview only; the thumbnail bitmap stays set on the image view until the next pick
     * replaces it.
     */
    private fun clearAttachment() {
        attachedImage = null
        boxAttachPreview.visibility = View.GONE
    }

    // ── Poll loop ───────────────────────────────────────────────────

    private fun startPolling() {
        // Cancels any running loop so only the new one polls.
        stopPolling()
        // Results that arrive after a send started are dropped (no stale overwrite).
        // Foreground re-check after every fetch and delay.
        pollJob = dialogScope?.launch {
            // Each fetch builds a GET to the support chat path using routes loaded for the store's
            // market, with a fixed fallback code when the market is blank, and parses the response
            // into a thread; any exception becomes a failed Result.
            suspend fun fetchChat(): Result<CustomerSupportChat> {
                return withContext(Dispatchers.IO) {
                    runCatching {
                        val market = api.store.getMarket()
                        parseSupportChat(
                            api.request(
                                "GET",
                                ApiRouteCatalog.loadRoutes(
                                    api.store, market.ifBlank { "mm" }
                                ),
                                "/probe/v1/support/chat",
                                null,
                                true, true, true, true
                            )
                        )
                    }
                }
            }
            // The spinner shows only on the first pass and only when nothing has been rendered
            // yet; later passes poll silently.
            var busy = lastRenderedSignature.isEmpty()
            // Stops when the scope is cancelled or the dialog stops showing, checked before each
            // fetch.
            while (isActive && dialog?.isShowing == true) {
                // Generation captured before the fetch; compared afterwards to detect a send that
                // started or finished in between.
                val tick = chatGen
                if (busy) pbLoading.visibility = View.VISIBLE
                val result = fetchChat()
                // Re-checks after the IO fetch because the dialog may have closed or the loop been
                // cancelled while waiting.
                if (!isActive || dialog?.isShowing != true) return@launch
                if (busy) { pbLoading.visibility = View.GONE; busy = false }
                // A changed generation drops both success and failure, so a stale poll can neither
                // overwrite a fresh send result nor raise an error banner.
                if (chatGen == tick) {
                    result.onSuccess { thread ->
                        tvError.visibility = View.GONE
                        // Called after every successful fetch, before rendering, even when the
                        // thread turns out unchanged.
                        onUnreadCleared()
                        renderChat(thread)
                    }
                    // Failures keep the last rendered thread on screen; the banner appears only
                    // while the signature is still empty.
                    result.onFailure { e ->
                        // The error banner only speaks up when nothing is on screen yet.
                        if (lastRenderedSignature.isEmpty()) {
                            // Same message choice as in sendMessage: a non-blank exception detail,
                            // otherwise the network key.
                            val msg = (e as? VpnApiException)?.message?.takeUnless { it.isBlank() }
                                ?: t("err_network", arrayOf())
                            tvError.text = msg
                            tvError.visibility = View.VISIBLE
                        }
                    }
                }
                // delay is cancellable, so stopPolling ends the loop during the wait instead of
                // after the next fetch.
                delay(6_000)
            }
        }
    }

    /**
     * Safe to call with no loop running; a later resumePolling or startPolling creates a new one.
     */
    private fun stopPolling() {
        pollJob?.cancel()
        pollJob = null
    }

    /**
     * Truncates toward zero; at density 2.75, dp(12) is 33 and dp(5) is 13 (13.75 truncated).
     */
    private fun dp(v: Int): Int = (v * context.resources.displayMetrics.density).toInt()
}
