/*
 * Shows a bottom sheet that lists countries with their latency, lets the user pick one, and
 * reports the chosen code through a callback. `show` groups the store's direct and fallback
 * servers by country and builds one row per group plus an "auto" row. Each non-auto row registers
 * its dot and text views in a shared map. `runPingMeasurement` fills those views from the ping
 * cache or from fresh measurements, and `applyPingDisplay` renders each result. The measurement
 * coroutines run in a scope owned by the sheet, and dismissing the sheet cancels that scope.
 */
package com.soldemex.client.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.locale.LocaleConstants
import app.model.ApkServer
import app.vpn.VpnStore
import app.vpn.config.ConfigUtils
import app.vpn2.CachedPing
import app.vpn2.CountryGroup
import app.vpn2.PingQuality
import app.vpn2.ServerSelectionKt as ServerSelection
import com.soldemex.client.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import libv2ray.Libv2ray

object CountryPickerDialog {

    /**
     * Lets callers query and close the sheet without holding the dialog itself; `dismiss` checks
     * `isShowing` and swallows any exception, so calling it twice or after the sheet is gone has
     * no effect.
     */
    class Handle(private val sheet: BottomSheetDialog) {
        val isShowing: Boolean get() = sheet.isShowing
        fun dismiss() { runCatching { if (sheet.isShowing) sheet.dismiss() } }
    }

    /**
     * Builds the sheet, shows it, and starts a cache-first ping pass right away. The returned
     * handle is the only way for the caller to reach the sheet afterwards.
     */
    fun show(
        context: Context,
        store: VpnStore,
        t: (String, Array<out Pair<String, String>>) -> String,
        onSelected: (code: String) -> Unit,
    ): Handle {
        val dlg = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_country_picker, null)
        val language = store.getLanguage()
        // The direction is applied to the inflated view now and again to the window's decor view
        // in the show listener, so the whole sheet follows the language's direction.
        val layoutDirection = if (LocaleConstants.isRightToLeft(language)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        view.layoutDirection = layoutDirection

        val title = view.findViewById<TextView>(R.id.pickerTitle)
        val btnPing = view.findViewById<MaterialButton>(R.id.pickerCheckBtn)
        val list = view.findViewById<LinearLayout>(R.id.pickerList)
        title.text = t("line_picker_title", emptyArray())
        btnPing.text = t("line_ping_check", emptyArray())

        val servers = store.getServers()
        val fallback = store.getFallbackServers()
        val order = ArrayList<String>()
        val direct = LinkedHashMap<String, MutableList<ApkServer>>()
        val fbMap = LinkedHashMap<String, MutableList<ApkServer>>()
        // Servers with an empty country code are skipped. `addCountry` must leave a list for the
        // code in the map being filled, because the next line indexes it with `!!` and would throw
        // otherwise.
        for (server in servers) {
            val code = server.countryCode
            if (code.isEmpty()) continue
            ServerSelection.addCountry(direct, order, fbMap, code)
            direct[code]!!.add(server)
        }
        // Fallback servers go through the same `addCountry` call, so a country that has only
        // fallback servers still ends up in `order` and gets a group.
        for (server in fallback) {
            val code = server.countryCode
            if (code.isEmpty()) continue
            ServerSelection.addCountry(direct, order, fbMap, code)
            fbMap[code]!!.add(server)
        }
        // Groups follow the sequence in `order`. `orEmpty` covers a country that has a list in
        // only one of the two maps.
        val groups = ArrayList<CountryGroup>(order.size)
        for (code in order) {
            groups += CountryGroup(code, direct[code].orEmpty(), fbMap[code].orEmpty())
        }

        val selectedCode = store.getSelectedCountry()
        // `SupervisorJob` keeps one failed child from cancelling its siblings. `Main` lets
        // coroutines launched here touch views directly.
        val sheetScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // Holds the current ping job, so a new pass or a dismissal can cancel the previous one.
        val pingJob = DialogHolder()
        // Keyed by country code. Only non-auto rows add an entry, so a lookup for the auto row's
        // empty code finds nothing.
        val pingViews = HashMap<String, Pair<View, TextView>>()
        val density = context.resources.displayMetrics.density

        // The auto row uses the empty code. It is marked selected when the stored selection is
        // empty, and tapping it passes "" to `onSelected`.
        list.addView(
            buildRow(context, pingViews, density, t, dlg, onSelected, "", CountryFlags.drawableFor(""),
                t("line_auto_title", emptyArray()), t("line_auto_sub", emptyArray()),
                selectedCode.isEmpty(), true),
        )

        // For this language only, a row shows the English name as its subtitle, and only when that
        // name differs from the localized one.
        val showLatinEnglish = language.equals("my", ignoreCase = true)
        for (group in groups) {
            val code = group.code
            val name = ServerSelection.getCountryName(code, language)
            val sub = if (showLatinEnglish) {
                val latin = ServerSelection.getCountryName(code, "en")
                if (latin == name) null else latin
            } else null
            list.addView(
                buildRow(context, pingViews, density, t, dlg, onSelected, code, CountryFlags.drawableFor(code),
                    name, sub, selectedCode == code, false),
            )
        }

        // The button always passes `clearCache = true`, which empties the shared cache and
        // measures every country again.
        btnPing.setOnClickListener {
            runPingMeasurement(groups, pingJob, btnPing, t, sheetScope, pingViews, context, dlg, clearCache = true)
        }
        // Cancelling the scope also stops any later `launch` in it from running, so no stale work
        // can update the views after dismissal.
        dlg.setOnDismissListener {
            pingJob.job?.cancel()
            sheetScope.cancel()
        }

        dlg.setContentView(view)
        // Runs once the sheet is attached. The material container is made transparent so that only
        // the layout's own background shows.
        dlg.setOnShowListener {
            dlg.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setBackgroundColor(Color.TRANSPARENT)
            dlg.window?.decorView?.layoutDirection = layoutDirection
        }
        dlg.show()
        // Started after `show`, so the sheet is already showing when the result checks
        // `dlg.isShowing`. It uses cached values where they exist.
        runPingMeasurement(groups, pingJob, btnPing, t, sheetScope, pingViews, context, dlg, clearCache = false)
        return Handle(dlg)
    }

    /**
     * Converts to pixels and truncates. For example, at density 2.75, 14 dp becomes 38.5 and then
     * 38 px.
     */
    private fun dp(density: Float, value: Int): Int = (value * density).toInt()

    /** One country row: flag, name, optional subtitle, ping or badge, and a check mark when selected. */
    private fun buildRow(
        context: Context,
        pingViews: HashMap<String, Pair<View, TextView>>,
        density: Float,
        t: (String, Array<out Pair<String, String>>) -> String,
        dlg: BottomSheetDialog,
        onSelected: (String) -> Unit,
        code: String,
        flagRes: Int,
        name: String,
        subtitle: String?,
        isSelected: Boolean,
        isAuto: Boolean,
    ): View {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            background = ContextCompat.getDrawable(
                context,
                if (isSelected) R.drawable.country_picker_row_bg_active else R.drawable.country_picker_row_bg,
            )
            setPadding(dp(density, 14), dp(density, 13), dp(density, 14), dp(density, 13))
            isClickable = true
            isFocusable = true
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { bottomMargin = dp(density, 10) }
        }

        val flag = ImageView(context).apply {
            setImageResource(flagRes)
            contentDescription = null
            layoutParams = LinearLayout.LayoutParams(dp(density, 30), dp(density, 30)).apply {
                marginEnd = dp(density, 12)
            }
        }
        row.addView(flag)

        val textCol = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A zero width with weight 1 makes the text column take the remaining space, which
            // pushes the ping or badge and the check mark to the row's end.
            layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f).apply { marginEnd = dp(density, 8) }
        }
        val nameView = TextView(context).apply {
            text = name
            setTextColor(ContextCompat.getColor(context, R.color.colorTextOnDark))
            textSize = 14.5f
            setTypeface(null, Typeface.BOLD)
            includeFontPadding = true
            setLineSpacing(dp(density, 4).toFloat(), 1f)
            setPadding(0, dp(density, 1), 0, dp(density, 3))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        textCol.addView(nameView)
        if (!subtitle.isNullOrBlank()) {
            textCol.addView(
                TextView(context).apply {
                    text = subtitle
                    setTextColor(ContextCompat.getColor(context, R.color.colorTextSecondary))
                    textSize = 12f
                    includeFontPadding = true
                    setLineSpacing(dp(density, 4).toFloat(), 1f)
                    setPadding(0, dp(density, 1), 0, dp(density, 3))
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = dp(density, 2) }
                },
            )
        }
        row.addView(textCol)

        // The auto row shows a badge in place of the ping views, so it never receives a latency.
        if (isAuto) {
            row.addView(
                TextView(context).apply {
                    text = t("line_auto_badge", emptyArray())
                    setTextColor(ContextCompat.getColor(context, R.color.colorBrandSecondary))
                    textSize = 11.5f
                    setTypeface(null, Typeface.BOLD)
                    background = ContextCompat.getDrawable(context, R.drawable.country_picker_auto_badge_bg)
                    setPadding(dp(density, 10), dp(density, 4), dp(density, 10), dp(density, 4))
                },
            )
        } else {
            val pingWrap = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            // The dot stays hidden until a measured quality gives it a color.
            val dot = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(dp(density, 7), dp(density, 7)).apply { marginEnd = dp(density, 5) }
                visibility = View.GONE
            }
            val pingText = TextView(context).apply {
                text = "…"
                setTextColor(ContextCompat.getColor(context, R.color.colorTextMuted))
                textSize = 12.5f
                setTypeface(null, Typeface.BOLD)
                // Ping values always read left-to-right.
                textDirection = View.TEXT_DIRECTION_LTR
            }
            pingWrap.addView(dot)
            pingWrap.addView(pingText)
            row.addView(pingWrap)
            // If two rows share a code, the later row's views replace the earlier ones here, and
            // only the later row gets updates.
            pingViews[code] = dot to pingText
        }

        if (isSelected) {
            row.addView(
                ImageView(context).apply {
                    setImageResource(R.drawable.ic_baseline_check_circle_24)
                    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorBrandPrimary))
                    contentDescription = null
                    layoutParams = LinearLayout.LayoutParams(dp(density, 18), dp(density, 18)).apply { marginStart = dp(density, 10) }
                },
            )
        }

        // The sheet is dismissed first, which cancels the ping work before the callback runs.
        row.setOnClickListener {
            dlg.dismiss()
            onSelected(code)
        }
        return row
    }

    /**
     * Renders one country's state. Codes without registered views, such as the auto row's, return
     * at once.
     */
    private fun applyPingDisplay(
        pingViews: Map<String, Pair<View, TextView>>,
        context: Context,
        t: (String, Array<out Pair<String, String>>) -> String,
        code: String,
        ms: Long?,
        isLoading: Boolean,
    ) {
        val (dot, text) = pingViews[code] ?: return
        if (isLoading) {
            dot.visibility = View.GONE
            text.text = "…"
            text.setTextColor(ContextCompat.getColor(context, R.color.colorTextMuted))
            return
        }

        // The color follows the quality: `BAD` maps to danger, `MEDIUM` to warning, and `GOOD` to
        // success. `NONE` shows a dash with no dot.
        val quality = ServerSelection.pingQuality(ms)
        when (quality) {
            PingQuality.UNKNOWN -> {
                dot.visibility = View.GONE
                text.text = "—"
                text.setTextColor(ContextCompat.getColor(context, R.color.colorTextMuted))
            }
            PingQuality.GOOD, PingQuality.MID, PingQuality.SLOW -> {
                val color = when (quality) {
                    PingQuality.SLOW -> R.color.colorDanger
                    PingQuality.MID -> R.color.colorWarning
                    else -> R.color.colorSuccess
                }
                val tint = ContextCompat.getColor(context, color)
                dot.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(tint)
                }
                dot.visibility = View.VISIBLE
                // The zero default only matters when `ms` is null. Otherwise the measured value is
                // passed in as the `ms` argument.
                val label = t("line_ping_ms", arrayOf("ms" to (ms ?: 0L).toString()))
                text.text = label
                text.setTextColor(tint)
            }
        }
    }

    /**
     * Marks each country as loading or shows its cached value, then measures the uncached ones in
     * the background. The button stays disabled while that work runs.
     */
    private fun runPingMeasurement(
        groups: List<CountryGroup>,
        pingJob: DialogHolder,
        btnPing: MaterialButton,
        t: (String, Array<out Pair<String, String>>) -> String,
        sheetScope: CoroutineScope,
        pingViews: Map<String, Pair<View, TextView>>,
        context: Context,
        dlg: BottomSheetDialog,
        clearCache: Boolean,
    ) {
        // With no groups, the button and the cache are left untouched.
        if (groups.isEmpty()) return
        // Cancels any earlier pass first, so two passes never write to the same views at once.
        pingJob.job?.cancel()
        if (clearCache) {
            // The cache is shared through `ServerSelection`, so clearing it takes the same lock
            // that writers use.
            synchronized(ServerSelection.cacheLock) { ServerSelection.pingCache.clear() }
        }
        val toMeasure = ArrayList<CountryGroup>()
        for (group in groups) {
            val cached = if (clearCache) null else ServerSelection.getCachedPing(group.code)
            if (cached != null) {
                applyPingDisplay(pingViews, context, t, group.code, cached, false)
            } else {
                applyPingDisplay(pingViews, context, t, group.code, null, true)
                toMeasure += group
            }
        }
        // When every country is already cached, no job starts and the button keeps its current
        // state and text.
        if (toMeasure.isEmpty()) return
        btnPing.isEnabled = false
        btnPing.text = t("line_ping_checking", emptyArray())
        pingJob.job = sheetScope.launch {
            // Allows at most four countries to be measured at once on `IO`. The other tasks wait
            // for a permit.
            val sem = Semaphore(4)
            val jobs = toMeasure.map { grp ->
                async(Dispatchers.IO) {
                    sem.withPermit {
                        // Checked after the permit is granted, so a pass cancelled while waiting
                        // does no work.
                        if (!isActive) return@withPermit
                        // If no server yields a delay, `best` stays at `Long.MAX_VALUE`, and that
                        // value is cached and displayed.
                        var best = Long.MAX_VALUE
                        for (server in grp.pickDistinctServers()) {
                            ensureActive()
                            // A link that fails to parse or convert counts as unreachable, and the
                            // loop moves on to the next server.
                            val cfg = ConfigUtils.parseShareLink(server.uri)
                                ?.let { ConfigUtils.toXrayJson(it) }
                            val ms = if (cfg == null) {
                                Long.MAX_VALUE
                            } else {
                                try {
                                    // Negative results and any thrown error are both treated as
                                    // unreachable.
                                    val measured = Libv2ray.measureOutboundDelay(cfg, "https://www.gstatic.com/generate_204")
                                    if (measured < 0L) Long.MAX_VALUE else measured
                                } catch (_: Throwable) { Long.MAX_VALUE }
                            }
                            if (!isActive) return@withPermit
                            // Servers are tried in the order `pickDistinctServers` returns them.
                            // For example, with delays of 400, 180 and 90 ms, `best` becomes 400,
                            // then 180, and the loop stops there, so the 90 ms server is never
                            // tried.
                            if (ms >= 0L && ms < best) {
                                best = ms
                                // A fast enough server ends the search for this country.
                                if (ms < 250L) break
                            }
                        }
                        if (!isActive) return@withPermit
                        // The cache key is the normalized code, while the display lookup below
                        // uses `grp.code` as it stands. A code that normalizes to empty is shown
                        // but not cached.
                        val code = ServerSelection.normalizeCountryCode(grp.code)
                        val now = System.currentTimeMillis()
                        if (code.isNotEmpty()) {
                            synchronized(ServerSelection.cacheLock) {
                                ServerSelection.pingCache[code] = CachedPing(best, now)
                            }
                        }
                        // View updates switch to the main thread and are skipped once the job is
                        // cancelled or the sheet is closed.
                        withContext(Dispatchers.Main) {
                            if (isActive && dlg.isShowing) {
                                applyPingDisplay(pingViews, context, t, grp.code, best, false)
                            }
                        }
                    }
                }
            }
            // `awaitAll` throws if any task fails or is cancelled. Catching it here lets the
            // button reset still run for a pass that finished normally.
            runCatching { jobs.awaitAll() }
            // A pass that was replaced or dismissed leaves the button alone, so the newer pass
            // controls its state.
            if (isActive && dlg.isShowing) {
                btnPing.isEnabled = true
                btnPing.text = t("line_ping_check", emptyArray())
            }
        }
    }

    /** Holds the running ping job so it can be cancelled. */
    private class DialogHolder { var job: Job? = null }
}
