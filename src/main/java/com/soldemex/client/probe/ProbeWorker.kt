/*
 * Runs the background work when its alarm fires: a probe pass (task/next, then task/result), or
 * a recovery sync that re-enables the device once the backend allows it again.
 */
package com.soldemex.client.probe

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.api.ProbeApi
import app.probe.ProbeAlarms
import app.probe.ProbeRunner
import app.vpn.VpnStore

class ProbeWorker : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        Thread {
            try {
                runCatching { doWork(context.applicationContext, intent.action) }
            } finally {
                pending.finish()
            }
        }.start()
    }

    companion object {
        const val ACTION_PROBE = "com.soldemex.client.PROBE"

        /** Does the work of one alarm; the sync's answer decides whether recovery keeps running. */
        @JvmStatic
        fun doWork(context: Context, action: String?) {
            val store = VpnStore(context)
            if (!store.hasDeviceSecret()) return
            val api = ProbeApi(context, store)
            if (action == ProbeAlarms.ACTION_RECOVERY_SYNC) {
                val sync = api.syncNow()
                store.saveResponse(sync, null)
                if (sync.probeEnabled) ProbeAlarms.cancelRecoverySync(context)
            } else if (store.isProbeEnabled()) {
                ProbeRunner(context, api).run()
            }
        }

        @JvmStatic fun schedule(context: Context) = ProbeAlarms.set(context, ACTION_PROBE, 15 * 60_000L)
        @JvmStatic fun cancel(context: Context) = ProbeAlarms.clear(context, ACTION_PROBE)
        @JvmStatic fun cancelAll(context: Context) {
            cancel(context)
            ProbeAlarms.cancelRecoverySync(context)
            ProbeAlarms.cancelDozeWake(context)
        }
    }
}
