/*
 * Builds a modal dialog where the user picks installed apps to keep out of the VPN, then saves
 * that choice. The app list is read on an IO thread. Selected packages the package manager
 * confirms are gone are dropped from the working selection, and the rest is filtered and sorted
 * into a ListView with lazily loaded icons. Taps edit a working copy of the selection. Save writes
 * it as a JSON array under "vpn_bypass_apps" and, when it changed while a connection is live,
 * sends an apply action to SoldeMexService. All view state is kept in locals of show and is touched
 * only on the main thread.
 */
package com.soldemex.client.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.soldemex.client.R
import com.soldemex.client.vpn.SoldeMexService
import com.google.android.material.button.MaterialButton
import app.vpn.config.ConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.LocaleConstants
import app.vpn.BypassAppEntry
import app.vpn.VpnStore
import app.vpn2.VpnState
import app.vpn2.VpnStateHolder
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale

object AppBypassDialog {

    /**
     * entries holds every listed app except this package and blank names. confirmedRemoved is the
     * part of the passed selection that the package manager reported as not found.
     */
    data class ScanResult(val entries: List<BypassAppEntry>, val confirmedRemoved: Set<String>)

    /** Lists installed apps; a selected package counts as removed only on NameNotFoundException, never on other failures. */
    private fun loadInstalledApps(pm: PackageManager, selfPkg: String, selected: Set<String>): ScanResult {
        /**
         * Built first because the system check below depends on it. If the launcher query fails,
         * the set is empty and every FLAG_SYSTEM app then counts as system.
         */
        val launcherPkgs = runCatching {
            val probe = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            pm.queryIntentActivities(probe, 0)
                .mapNotNull { it.activityInfo?.packageName?.trim() }
                .filter { it.isNotEmpty() }
                .toHashSet()
        }.getOrDefault(emptySet())

        /**
         * If listing fails, the result is an empty list, which also disables the removal check
         * further down.
         */
        val all = runCatching { pm.getInstalledApplications(0) }.getOrDefault(emptyList())
        /**
         * Records each listed package so that only selected packages missing from the listing need
         * a separate lookup.
         */
        val installedPackages = HashSet<String>(all.size)
        val apps = all.mapNotNull { app ->
            val pkg = app.packageName?.trim().orEmpty()
            if (pkg.isEmpty() || pkg == selfPkg) return@mapNotNull null
            installedPackages.add(pkg)
            // System apps with a launcher entry are treated as user apps.
            val isSystem = (app.flags and ApplicationInfo.FLAG_SYSTEM) != 0 && pkg !in launcherPkgs
            // Falls back to the package name when the label lookup throws or returns blank, so a
            // blank label on "com.example.x" shows as "com.example.x".
            val label = runCatching { pm.getApplicationLabel(app).toString().trim() }.getOrElse { "" }.ifBlank { pkg }
            BypassAppEntry(pkg, label, isSystem)
        }
        val removed = HashSet<String>()
        /**
         * Skipped when no apps were listed, so a failed or empty scan cannot mark every saved
         * package as removed.
         */
        if (apps.isNotEmpty()) {
            for (pkg in selected) {
                // For example, with selection {a, b} and a listing that contains only a, just b is
                // looked up individually.
                if (pkg !in installedPackages) {
                    try {
                        pm.getApplicationInfo(pkg, 0)
                    } catch (_: PackageManager.NameNotFoundException) {
                        removed.add(pkg)
                    } catch (_: Exception) {
                    }
                }
            }
        }
        return ScanResult(apps, removed)
    }

    /**
     * Shows the dialog at once and returns it while the scan runs. t turns a key plus named
     * arguments into text, and onSaved runs after every save, changed or not.
     */
    fun show(
        context: Context,
        store: VpnStore,
        t: (String, Array<out Pair<String, String>>) -> CharSequence,
        onSaved: () -> Unit = {}
    ): Dialog {
        val selfPkg = context.packageName

        val initialSelected = store.getBypassApps()
        // Taps edit this copy. initialSelected stays untouched so that save can tell whether
        // anything changed.
        val workingSelected = LinkedHashSet(initialSelected)
        // Selection snapshot used by the filter and the sort order.
        var pinnedSelected: Set<String> = initialSelected.toSet()
        // allApps is set once by the scan. visibleApps is the filtered, sorted view that backs the
        // adapter.
        var allApps: List<BypassAppEntry> = emptyList()
        var visibleApps: List<BypassAppEntry> = emptyList()

        // SupervisorJob keeps one failed child from cancelling the others. The Main dispatcher
        // lets results touch views directly, and the scope is cancelled on dismiss.
        val dialogScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        val root = LayoutInflater.from(context).inflate(R.layout.dialog_bypass_v2, null)
        val isRtl = LocaleConstants.isRightToLeft(store.getLanguage())
        root.layoutDirection = if (isRtl) android.view.View.LAYOUT_DIRECTION_RTL else android.view.View.LAYOUT_DIRECTION_LTR
        val title = root.findViewById<TextView>(R.id.txtTitle)
        val selectedCount = root.findViewById<TextView>(R.id.txtSelectedCount)
        val subtitle = root.findViewById<TextView>(R.id.txtSubtitle)
        val search = root.findViewById<EditText>(R.id.editSearch)
        val showSystem = root.findViewById<SwitchCompat>(R.id.switchShowSystem)
        val clearAll = root.findViewById<TextView>(R.id.btnClearAll)
        val progress = root.findViewById<View>(R.id.progressApps)
        val loadingText = root.findViewById<TextView>(R.id.txtLoading)
        val appsList = root.findViewById<ListView>(R.id.appsList)
        val empty = root.findViewById<TextView>(R.id.txtEmpty)
        val cancel = root.findViewById<MaterialButton>(R.id.btnCancel)
        val save = root.findViewById<MaterialButton>(R.id.btnSave)
        title.text = t("bypass_title_clean", emptyArray())
        subtitle.text = t("bypass_sub_clean", emptyArray())
        search.hint = t("bypass_search_hint", emptyArray())
        showSystem.text = t("bypass_show_system", emptyArray())
        clearAll.text = t("bypass_clear_all", emptyArray())
        loadingText.text = t("bypass_loading", emptyArray())
        empty.text = t("bypass_empty", emptyArray())
        cancel.text = t("cancel", emptyArray())
        save.text = t("bypass_save", emptyArray())

        val dialog = Dialog(context)
        // Stays false until the scan finishes, so search or switch changes before then do not show
        // the empty state or hide the progress view.
        var dialogLoaded = false

        val pm = context.packageManager
        // Icons are cached per package, up to 96 entries. iconLoading stops a second load of a
        // package that is already in flight.
        val iconCache = android.util.LruCache<String, Drawable>(96)
        val iconLoading = HashSet<String>()

        // A count of zero shows the gray "none" text and hides clear-all. Any other count shows
        // the green count and clear-all.
        fun updateSelectionHeader() {
            val count = workingSelected.size
            if (count <= 0) {
                selectedCount.text = t("bypass_count_none", emptyArray())
                selectedCount.setTextColor(ContextCompat.getColor(context, R.color.gray_light))
                clearAll.visibility = View.GONE
            } else {
                selectedCount.text = t("bypass_count_selected", arrayOf("n" to count.toString()))
                selectedCount.setTextColor(ContextCompat.getColor(context, R.color.green))
                clearAll.visibility = View.VISIBLE
            }
        }

        updateSelectionHeader()

        val adapter = object : BaseAdapter() {
            override fun getCount(): Int = visibleApps.size
            override fun getItem(position: Int): BypassAppEntry = visibleApps[position]
            override fun getItemId(position: Int): Long = position.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val row = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_bypass_v2, parent, false)
                row.layoutDirection = if (isRtl) android.view.View.LAYOUT_DIRECTION_RTL else android.view.View.LAYOUT_DIRECTION_LTR
                val app = getItem(position)
                val icon = row.findViewById<ImageView>(R.id.imgAppIcon)
                val label = row.findViewById<TextView>(R.id.txtAppLabel)
                val pkgText = row.findViewById<TextView>(R.id.txtAppPackage)
                val check = row.findViewById<CheckBox>(R.id.checkApp)

                label.text = app.label
                pkgText.text = app.packageName
                // Checked state is derived from workingSelected on every bind because rows are
                // recycled.
                check.isChecked = app.packageName in workingSelected

                // The tag marks which package this row shows now. A finished load updates only
                // rows whose tag still matches, so a recycled row never gets another app's icon.
                icon.tag = app.packageName
                val cached = iconCache.get(app.packageName)
                if (cached != null) {
                    icon.setImageDrawable(cached)
                    return row
                }

                icon.setImageResource(android.R.drawable.sym_def_app_icon)
                if (app.packageName !in iconLoading) {
                    iconLoading.add(app.packageName)
                    dialogScope.launch {
                        val loaded = withContext(Dispatchers.IO) {
                            runCatching { pm.getApplicationIcon(app.packageName) }.getOrNull()
                        }
                        // Removed even when loading failed, so a later bind of the same row tries
                        // again.
                        iconLoading.remove(app.packageName)
                        if (!dialog.isShowing) return@launch
                        if (loaded != null) {
                            iconCache.put(app.packageName, loaded)
                            // Patches the visible rows in place instead of rebinding the whole
                            // list.
                            for (idx in 0 until appsList.childCount) {
                                val child = appsList.getChildAt(idx)
                                val iv = child?.findViewById<ImageView>(R.id.imgAppIcon) ?: continue
                                if (iv.tag == app.packageName) iv.setImageDrawable(loaded)
                            }
                        }
                    }
                }
                return row
            }
        }

        // Drops this package and hides system apps unless the switch is on or the app is in the
        // pinned snapshot. The lowercased query is matched against the lowercased label or the
        // package name as is. Pinned apps sort first because false orders before true, then by
        // label, then by package: with pinned {b}, app b "Zeta" comes before app a "Alpha".
        fun applyFilter() {
            if (!dialogLoaded) return
            val query = search.text?.toString().orEmpty().trim().lowercase(Locale.ROOT)
            val includeSystem = showSystem.isChecked
            visibleApps = allApps
                .filter { it.packageName.trim() != selfPkg.trim() }
                .filter { app -> includeSystem || !app.isSystem || app.packageName in pinnedSelected }
                .filter { app ->
                    query.isEmpty() ||
                        app.label.lowercase(Locale.ROOT).contains(query) ||
                        app.packageName.contains(query)
                }
                .sortedWith(
                    compareBy<BypassAppEntry> { it.packageName !in pinnedSelected }
                        .thenBy { it.label.lowercase(Locale.ROOT) }
                        .thenBy { it.packageName }
                )
            adapter.notifyDataSetChanged()
            progress.visibility = View.GONE
            if (visibleApps.isEmpty()) {
                appsList.visibility = View.GONE
                empty.visibility = View.VISIBLE
            } else {
                empty.visibility = View.GONE
                appsList.visibility = View.VISIBLE
            }
        }

        appsList.adapter = adapter
        // Toggles only workingSelected, not the pinned snapshot. The row therefore keeps its
        // place, and a deselected system app stays visible until the next switch change, clear or
        // reload.
        appsList.setOnItemClickListener { _, _, position, _ ->
            val app = visibleApps.getOrNull(position) ?: return@setOnItemClickListener
            if (app.packageName in workingSelected) workingSelected.remove(app.packageName)
            else workingSelected.add(app.packageName)
            updateSelectionHeader()
            adapter.notifyDataSetChanged()
        }

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Refilters on every edit, because there is no separate search trigger.
            override fun afterTextChanged(s: Editable?) {
                applyFilter()
            }
        })
        // The search action only hides the keyboard, since filtering already happened as the text
        // changed.
        search.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
                view.clearFocus()
                true
            } else {
                false
            }
        }

        showSystem.setOnCheckedChangeListener { _, _ ->
            pinnedSelected = workingSelected.toSet()
            applyFilter()
        }
        clearAll.setOnClickListener {
            workingSelected.clear()
            // With an empty snapshot, system apps are hidden again when the switch is off.
            pinnedSelected = emptySet()
            updateSelectionHeader()
            applyFilter()
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        val dm = context.resources.displayMetrics
        val dp = dm.density
        val radiusPx = 22f * dp
        root.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.vpn_dialog_bg))
            cornerRadius = radiusPx
        }
        dialog.window?.apply {
            // A transparent window lets the rounded corners of root's background show.
            setBackgroundDrawable(GradientDrawable().apply { setColor(Color.TRANSPARENT) })
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            val widthPx = (480f * dp).toInt()
            // Width is 94% of the screen, capped at 480dp. At density 2 on a 1080px-wide screen,
            // that is min(1015, 960) = 960px. Height is 84% of the screen.
            val targetWidth = (dm.widthPixels * 0.94f).toInt().coerceAtMost(widthPx)
            val targetHeight = (dm.heightPixels * 0.84f).toInt()
            setLayout(targetWidth, targetHeight)
            decorView.layoutDirection = if (isRtl) android.view.View.LAYOUT_DIRECTION_RTL else android.view.View.LAYOUT_DIRECTION_LTR
        }
        cancel.setOnClickListener { dialog.dismiss() }
        // Together with disabling the button, this ignores repeated taps while a save is in
        // progress.
        var saving = false
        save.setOnClickListener {
            if (saving) return@setOnClickListener
            saving = true
            save.isEnabled = false
            val newSelected = workingSelected - selfPkg
            // Compares the selection with the opening state, both without this package. Packages
            // the scan removed make this true.
            val changed = (initialSelected - selfPkg) != (newSelected - selfPkg)

            val storePkg = store.appContext.packageName.trim()
            // Trims entries, drops blanks and the store context's package, then sorts and dedupes.
            // For example, ["b", " a", "b"] becomes ["a","b"].
            val json = org.json.JSONArray().apply {
                newSelected
                    .map { it.trim() }
                    .filter { it.isNotEmpty() && it != storePkg }
                    .sorted()
                    .distinct()
                    .forEach { put(it) }
            }.toString()

            store.prefs.edit().putString("vpn_bypass_apps", json).apply()
            onSaved()

            // An unchanged selection shows no toast and sends nothing to the service.
            if (changed) {
                val phase = VpnStateHolder.readOnlyState.value.phase
                // Connected, connecting and switching all count as a live connection that should
                // pick up the new list.
                val isActive = phase == VpnState.CONNECTED || phase == VpnState.CONNECTING || phase == VpnState.SWITCHING
                if (isActive) {
                    val current = VpnStateHolder.readOnlyState.value.phase
                    if (current == VpnState.CONNECTED || current == VpnState.CONNECTING || current == VpnState.SWITCHING) {
                        // If starting the service throws, the error is swallowed, and the
                        // reconnect toast is still shown.
                        runCatching {
                            val asvc = Intent(context, SoldeMexService::class.java)
                                .setAction("com.soldemex.client.ACTION_APPLY_BYPASS")
                            context.startService(asvc)
                        }
                    }
                    Toast.makeText(context, t("bypass_saved_reconnecting", emptyArray()), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, t("bypass_saved_next", emptyArray()), Toast.LENGTH_SHORT).show()
                }
            }
            dialog.dismiss()
        }

        // Cancels the scan and any pending icon loads, and empties the icon state.
        dialog.setOnDismissListener {
            dialogScope.cancel()
            iconLoading.clear()
            iconCache.evictAll()
        }
        dialog.show()

        // Runs after show so the dialog appears with its progress view. It receives a copy of the
        // selection, not the live set.
        dialogScope.launch {
            val scan = withContext(Dispatchers.IO) {
                loadInstalledApps(pm, selfPkg, workingSelected.toSet())
            }
            if (!dialog.isShowing) return@launch
            allApps = scan.entries
            // Confirmed removals leave the working selection and the snapshot. They are persisted
            // only if the user saves.
            if (scan.confirmedRemoved.isNotEmpty()) {
                workingSelected.removeAll(scan.confirmedRemoved)
                pinnedSelected = workingSelected.toSet()
                updateSelectionHeader()
            }
            // The flag must be set before applyFilter, or the call would return without filling
            // the list.
            dialogLoaded = true
            applyFilter()
        }
        return dialog
    }
}
