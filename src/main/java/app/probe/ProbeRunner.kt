/*
 * One probe pass: leases the next task from the backend, measures the target it names with TCP
 * connects (up to the task's retries), and posts the result back.
 */
package app.probe

import android.content.Context
import app.api.NetworkProbe
import app.api.ProbeApi
import app.api.VpnApiException
import app.model.ReportInput
import java.net.InetSocketAddress
import java.net.Socket

class ProbeRunner(private val context: Context, private val api: ProbeApi) {
    fun run(): ProbeState = try {
        val task = api.fetchNextTask()
        if (task == null) ProbeState.IDLE else {
            var tries = 0
            var pingMs = -1
            // Stops at the first success or after task.retries attempts. With retries 0 no connect
            // runs, so tries stays 0 and the result is a failure. With retries 3 and two failures
            // before a 40 ms connect, tries is 3 and pingMs is 40.
            while (tries < task.retries && pingMs < 0) {
                tries++
                pingMs = connectMs(task.payload.optString("host"), task.payload.optInt("port"))
            }
            api.reportTaskResult(ReportInput(task.taskId, task.kind, task.targetId, task.proto, pingMs >= 0,
                pingMs, tries, pingMs >= 0, NetworkProbe.isVpnActive(context, true), if (pingMs < 0) "connect_failed" else ""))
            ProbeState.NORMAL
        }
    } catch (e: VpnApiException) {
        // Only VpnApiException is caught. A 401 or 403 maps to its own state, any other code gives
        // IDLE, and other exception types leave run.
        when (e.statusCode) {
            401 -> ProbeState.UNAUTHORIZED
            403 -> ProbeState.DISABLED
            else -> ProbeState.IDLE
        }
    }

    private fun connectMs(host: String, port: Int): Int = try {
        val start = System.nanoTime()
        // Times out after 3000 ms. A timeout, refusal or bad host returns -1, and a success
        // returns whole milliseconds, truncated.
        Socket().use { it.connect(InetSocketAddress(host, port), 3000) }
        ((System.nanoTime() - start) / 1_000_000L).toInt()
    } catch (e: Exception) {
        -1
    }
}
