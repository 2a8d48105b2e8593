/*
 * Waits for a race's remaining measured results and yields null when that deferred fails or is
 * cancelled; a cancelled waiter is cancelled in turn.
 */
package app.vpn2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal class CandidateFetchTask(
    private val race: RaceResult,
) : suspend (CoroutineScope) -> List<ProbeResult>? {
    override suspend fun invoke(scope: CoroutineScope): List<ProbeResult>? =
        runCatching { race.allFinished.await() }.also { currentCoroutineContext().ensureActive() }.getOrNull()
}
