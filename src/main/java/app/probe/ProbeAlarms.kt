/*
 * The alarms behind the background work: the repeating probe pass, the recovery sync that runs
 * while probing is off or the panel disabled the device, and the doze wake that keeps probing
 * while the tunnel is up. Each fires ProbeWorker with its action.
 */
package app.probe

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.soldemex.client.probe.ProbeWorker

object ProbeAlarms {
    const val ACTION_RECOVERY_SYNC = "com.soldemex.client.RECOVERY_SYNC"
    const val ACTION_DOZE_WAKE = "com.soldemex.client.DOZE_WAKE"

    @JvmStatic fun scheduleRecoverySync(context: Context) = set(context, ACTION_RECOVERY_SYNC, 30 * 60_000L)
    @JvmStatic fun cancelRecoverySync(context: Context) = clear(context, ACTION_RECOVERY_SYNC)
    @JvmStatic fun scheduleDozeWake(context: Context) = set(context, ACTION_DOZE_WAKE, 15 * 60_000L)
    @JvmStatic fun cancelDozeWake(context: Context) = clear(context, ACTION_DOZE_WAKE)

    fun set(context: Context, action: String, intervalMs: Long) {
        context.getSystemService(AlarmManager::class.java)!!.setInexactRepeating(AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + intervalMs, intervalMs, pending(context, action))
    }

    fun clear(context: Context, action: String) {
        val pending = pending(context, action)
        context.getSystemService(AlarmManager::class.java)!!.cancel(pending)
        pending.cancel()
    }

    private fun pending(context: Context, action: String) = PendingIntent.getBroadcast(context, action.hashCode(),
        Intent(context, ProbeWorker::class.java).setAction(action), PendingIntent.FLAG_IMMUTABLE)
}
