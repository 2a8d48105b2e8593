/*
 * Reads measured servers from a channel into a shared list, then hands the selected results onward
 * and completes the closeable.
 */
package app.vpn2

import h2.p0_2
import java.util.ArrayList

/**
 * Drains measured servers from [source] into [collected] under [lock], then passes the
 * selected results to [callback] and finishes [closeable], also when draining fails.
 */
class ValidCertCollector(
    private val source: j2.m_2<MeasuredServer>,
    private val lock: Any,
    private val callback: h2.p_2,
    private val closeable: h2.r_2,
    private val collected: ArrayList<MeasuredServer>,
) {
    suspend fun collect() {
        try {
            for (q in source) {
                // Unmeasured entries are skipped. The lock guards the list that is shared with
                // readers.
                if (q.isMeasured) synchronized(lock) { collected += q }
            }
        } catch (_: Throwable) {}

        // This still runs when iteration throws, because the exception is swallowed above.
        val valid = ConnectRacer.collectValid(lock, source, collected)
        (callback as h2.q_2).j0(valid)
        (closeable as p0_2).a(null)
    }
}
