/*
 * The store sheet: the plans and payment methods from the backend, then a checkout where the user
 * attaches the payment slip (and the transaction id when the store asks for it) and sends the
 * order. An order waits for the backend's approval; when it comes back activated, onActivated runs.
 */
package com.soldemex.client.ui

import android.content.Context
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.api.ProbeApi
import app.model.AppOrder
import app.model.AppPaymentMethod
import app.model.AppPlan
import app.model.CustomerStoreResponse
import app.model.SyncResponse
import app.vpn.VpnStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the user's choices across the steps in plan, method and slip, so going back to the plan
 * list and into checkout again keeps the chosen method and slip. pickSlip only asks the host to
 * pick an image. The picked file comes back through onSlipImageSelected, which is what fills slip.
 */
class StoreDialog(
    private val context: Context,
    private val store: VpnStore,
    private val api: ProbeApi,
    private val uiScope: CoroutineScope,
    private val t: (String, Array<out Pair<String, Any?>>) -> String,
    private val pickSlip: () -> Unit,
    private val onActivated: () -> Unit,
) {
    private val sheet = BottomSheetDialog(context)
    /**
     * body is cleared and refilled on each step. status and trsInput are single views reused
     * between steps: removeAllViews detaches them first, because Android refuses to add a view
     * that already has a parent.
     */
    private val body = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
    private val status = TextView(context)
    private val trsInput = EditText(context)
    private var plan: AppPlan? = null
    private var method: AppPaymentMethod? = null
    private var slip: ByteArray? = null

    val isShowing: Boolean get() = sheet.isShowing

    /**
     * Turns the vararg pairs into the array form the t lambda takes, so callers can write
     * tr("key", "gb" to "5").
     */
    private fun tr(key: String, vararg args: Pair<String, Any?>) = t(key, args)

    fun show() {
        sheet.setContentView(body)
        sheet.show()
        status.text = "…"
        body.addView(status)
        uiScope.launch {
            val result = withContext(Dispatchers.IO) { runCatching { api.fetchStore() } }
            // The user may have closed the sheet while the fetch ran. In that case the result is
            // dropped, so a closed sheet is never refilled.
            if (!sheet.isShowing) return@launch
            result.onSuccess { render(it) }.onFailure { status.text = tr("err_network") }
        }
    }

    fun dismiss() = sheet.dismiss()

    private fun button(text: String, onClick: () -> Unit) = MaterialButton(context).apply {
        this.text = text
        isAllCaps = false
        setOnClickListener { onClick() }
    }

    private fun render(response: CustomerStoreResponse) {
        // Clears the "…" loading status before the plan list is drawn.
        body.removeAllViews()
        body.addView(TextView(context).apply { text = tr("store_step_plans") })
        val lang = store.getLanguage()
        for (p in response.plans) {
            // Each button reads name · size and days text · price currency. For example, a plan
            // with price 5000 and currency X ends in "· 5000 X".
            body.addView(button("${p.localizedName(lang)} · ${tr("store_plan_gb_days", "gb" to p.gb.toString(), "days" to p.days.toString())} · ${p.price} ${p.currency}") {
                // The chosen plan is stored and checkout is drawn from the same response, so the
                // store is not fetched again.
                plan = p
                renderCheckout(response)
            })
        }
        // The customer's earlier orders are listed under the plans, each one worded by orderText.
        for (order in response.orders) body.addView(TextView(context).apply { text = orderText(order) })
    }

    private fun renderCheckout(response: CustomerStoreResponse) {
        body.removeAllViews()
        body.addView(TextView(context).apply { text = tr("store_step_checkout") })
        for (m in response.paymentMethods) {
            // Choosing a method stores it and shows its note in status. Choosing again simply
            // replaces the earlier choice.
            body.addView(button("${m.provider} · ${m.accountName} ${m.accountNo}") { method = m; status.text = m.note })
        }
        // requireTrsId only decides whether the field is shown. submit sends trsInput's text
        // either way, so without the field it sends whatever the field already holds, or nothing.
        if (response.requireTrsId) {
            trsInput.hint = tr("store_require_trs_hint")
            body.addView(trsInput)
        } else {
            body.addView(TextView(context).apply { text = tr("store_zero_typing_hint") })
        }
        body.addView(button(tr("store_upload_slip")) { pickSlip() })
        body.addView(button(tr("store_submit_now")) { submit() })
        // status is added last, so method notes and upload results appear under the buttons.
        body.addView(status)
    }

    /** The picked slip image, as the activity reads it. */
    fun onSlipImageSelected(base64: String, mime: String) {
        // Decodes the base64 text with NO_WRAP. Input that is not valid base64 makes Base64.decode
        // throw IllegalArgumentException, and this method does not catch it.
        slip = Base64.decode(base64, Base64.NO_WRAP)
        status.text = tr("store_upload_slip_sub")
    }

    private fun submit() {
        // With no plan chosen, the submit ends quietly and shows no message.
        val p = plan ?: return
        val m = method
        val bytes = slip
        // A missing method and a missing slip give the same err_bad_slip message.
        if (m == null || bytes == null) {
            status.text = tr("err_bad_slip")
            return
        }
        status.text = tr("order_auto_checking")
        uiScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The typed id is trimmed, so " 12345 " is sent as "12345". The upload runs on the
                // IO dispatcher.
                runCatching { api.uploadOrder(p.id, m.id, trsInput.text.toString().trim(), bytes) }
            }
            // As in show, a result that arrives after the sheet has closed is ignored.
            if (!sheet.isShowing) return@launch
            // The result pairs the order with an optional sync response. The sheet closes only
            // when the order is activated and a sync came back. A pending order just leaves its
            // text in status.
            result.onSuccess { pair ->
                val order = pair.first as AppOrder
                status.text = orderText(order)
                val sync = pair.second as SyncResponse?
                if (order.activated && sync != null) {
                    // The sync is saved before onActivated runs, so the callback runs with the new
                    // response already stored.
                    store.saveResponse(sync, null)
                    onActivated()
                    sheet.dismiss()
                }
            }.onFailure { status.text = it.message ?: tr("err_network") }
        }
    }

    /**
     * The checks run in order, so an activated order always shows its raw status. Only "awaiting
     * approval" and "rejected" are translated, and any other status is shown as it is. For
     * example, plan "Gold" with status "rejected" gives "Gold: " plus the order_rejected text.
     */
    private fun orderText(order: AppOrder) = "${order.planName}: " + when {
        order.activated -> order.status
        order.isAwaitingApproval() -> tr("order_pending_approval")
        order.status == "rejected" -> tr("order_rejected")
        else -> order.status
    }
}
