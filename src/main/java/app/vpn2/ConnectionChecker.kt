/*
 * Picks a server by probing candidates in parallel and returning the first result marked measured,
 * while later measured results keep arriving in the background. raceConnect filters both lists
 * through selectCandidates, then runs a bounded pool of workers over the primary list under a
 * deadline, and over the fallback list with no deadline. Every worker feeds one unlimited channel,
 * and the last worker to exit closes it once launchDone is set, which ends the reader's loop.
 * finish returns the winner with a deferred list of the other measured results, which a caller can
 * cut short through the cancel action.
 */
package app.vpn2

import app.model.ApkServer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import libv2ray.CoreCallbackHandler
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.math.min

internal object ConnectionChecker : CoreCallbackHandler {
    /**
     * Probes the primary candidates first and waits up to [totalTimeoutMs] for a usable one,
     * then falls back to the remaining candidates. Returns null when nothing usable is found.
     */
    suspend fun raceConnect(
        scope: CoroutineScope,
        candidates: List<ApkServer>,
        fallbackCandidates: List<ApkServer>,
        lastUri: String,
        failedUri: String?,
        totalTimeoutMs: Long = 4_800L,
        maxConcurrency: Int = 4,
        probe: suspend (ApkServer) -> ProbeResult,
    ): RaceResult? {
        coroutineContext.ensureActive()
        var primary = selectCandidates(candidates, lastUri = lastUri, failedUri = failedUri)
        val primaryUris = HashSet<String>(candidates.size)
        for (server in candidates) {
            primaryUris.add(server.uri)
        }
        // primaryUris holds every URI of the raw candidates, not only those kept after selection.
        // For example, with 15 distinct primary URIs, the three cut by the cap of 12 are not
        // probed as fallback either.
        val extra = fallbackCandidates.filter { it.uri !in primaryUris }
        val fallback = selectCandidates(extra, lastUri = lastUri, failedUri = failedUri)

        // Only the failed server is left: retry it rather than give up.
        if (primary.isEmpty() && fallback.isEmpty() && failedUri != null && !failedUri.isBlank()) {
            val failedOnly = (candidates + extra).filter { it.uri == failedUri }
            if (failedOnly.isNotEmpty()) {
                val hasOther = candidates.any { !it.uri.isBlank() && it.uri != failedUri } ||
                    extra.any { !it.uri.isBlank() && it.uri != failedUri }
                if (!hasOther) {
                    // Passing an empty lastUri and a null failedUri turns off both the reordering
                    // and the failed-URI filter, so the failed server survives selection.
                    primary = selectCandidates(failedOnly, "", null)
                }
            }
        }
        if (primary.isEmpty() && fallback.isEmpty()) {
            return null
        }

        val parentJob = scope.coroutineContext[Job]
        // Because this job is a child of the caller's job, a failing probe does not cancel its
        // sibling probes. Cancelling it stops every worker and collector without cancelling the
        // caller's scope.
        val supervisor = SupervisorJob(parentJob)
        val raceScope = CoroutineScope(scope.coroutineContext + supervisor)
        // The channel is unlimited, so trySend can only fail once the channel is closed, and a
        // result sent after that point is dropped.
        val results = Channel<ProbeResult>(Channel.UNLIMITED)
        val remaining = CompletableDeferred<List<ProbeResult>>()
        val activeWorkers = AtomicInteger(0)
        val launchDone = AtomicBoolean(false)
        val stopPrimary = AtomicBoolean(false)
        // For example, a maxConcurrency of 0 still gives one worker.
        val parallel = maxConcurrency.coerceAtLeast(1)
        val cleanup = {
            stopPrimary.set(true)
            results.close()
            supervisor.cancel()
        }

        // Starts up to [parallel] workers that take servers from the list in turn.
        fun launchWorkers(servers: List<ApkServer>, stop: AtomicBoolean?) {
            if (servers.isEmpty()) return
            // The shared index hands each server to exactly one worker. With 5 servers and 4
            // workers, the first worker to finish its probe takes index 4.
            val nextIndex = AtomicInteger(0)
            val count = min(servers.size, parallel)
            activeWorkers.addAndGet(count)
            repeat(count) {
                raceScope.launch {
                    try {
                        while (stop?.get() != true) {
                            val index = nextIndex.getAndIncrement()
                            if (index >= servers.size) break
                            results.trySend(probe(servers[index]))
                        }
                    } finally {
                        // The check on launchDone keeps a primary worker that exits early from
                        // closing the channel before the fallback workers are started.
                        if (activeWorkers.decrementAndGet() == 0 && launchDone.get()) {
                            results.close()
                        }
                    }
                }
            }
        }

        // Keeps collecting the remaining results in the background after a winner was found.
        fun finish(winner: ProbeResult, fromFallback: Boolean): RaceResult {
            if (fromFallback) {
                // When the winner comes from the fallback list, the primary workers stop taking
                // new servers. A probe already running still finishes.
                stopPrimary.set(true)
            }
            launchDone.set(true)
            if (launchDone.get() && activeWorkers.get() == 0) {
                results.close()
            }
            // The lock guards the collected list, which is shared between the background collector
            // and the cancel action.
            val lock = Any()
            val collected = ArrayList<ProbeResult>(primary.size + fallback.size)
            collected.add(winner)
            raceScope.launch {
                for (result in results) {
                    synchronized(lock) {
                        if (result.isMeasured) collected.add(result)
                    }
                }
                // This runs only after the channel is closed, so the list holds every measured
                // result that reached the channel.
                remaining.complete(synchronized(lock) { bestUnique(collected) })
                supervisor.cancel()
            }
            // complete has no effect if the collector has already completed the deferred, so at
            // most one of the two lists is ever delivered.
            val cancel = {
                stopPrimary.set(true)
                remaining.complete(drainResults(lock, results, collected))
                supervisor.cancel()
            }
            return RaceResult(winner, remaining, cancel)
        }

        try {
            if (primary.isNotEmpty()) {
                launchWorkers(primary, stopPrimary)
                // Here the deadline is in nanoseconds; the default 4800 ms adds 4.8e9 ns.
                val deadline = System.nanoTime() + totalTimeoutMs.coerceAtLeast(0L) * 1_000_000L
                var received = 0
                while (received < primary.size) {
                    // Integer division rounds down, so less than 1 ms left counts as 0 and ends
                    // the wait.
                    val remainingMs = (deadline - System.nanoTime()) / 1_000_000L
                    if (remainingMs <= 0L) break
                    val result = select<ChannelResult<ProbeResult>?> {
                        results.onReceiveCatching { it }
                        onTimeout(remainingMs) { null }
                    }?.getOrNull() ?: break
                    received++
                    if (result.isMeasured) {
                        return finish(result, false)
                    }
                }
            }
            if (fallback.isNotEmpty()) {
                launchWorkers(fallback, null)
            }
            launchDone.set(true)
            if (launchDone.get() && activeWorkers.get() == 0) {
                results.close()
            }
            for (result in results) {
                if (result.isMeasured) {
                    // A late primary result found here counts as primary, so the primary workers
                    // are not stopped.
                    return finish(result, result.server.uri !in primaryUris)
                }
            }
            remaining.complete(emptyList())
            supervisor.cancel()
            return null
        } catch (e: CancellationException) {
            cleanup()
            remaining.completeExceptionally(e)
            throw e
        }
    }

    /**
     * Drops blank and failed URIs and duplicates, moves [lastUri] to the front
     * and keeps at most 12 servers.
     */
    fun selectCandidates(candidates: List<ApkServer>, lastUri: String, failedUri: String?): List<ApkServer> {
        if (candidates.isEmpty()) return emptyList()
        val seen = HashSet<String>(candidates.size)
        var unique: List<ApkServer> = ArrayList<ApkServer>(candidates.size).also { list ->
            for (server in candidates) {
                if (server.uri.isBlank()) continue
                val uri = server.uri
                // Because && binds tighter than ||, a server is skipped if it is the failed URI or
                // if its URI was already seen. For example, [a,b,a,c] with failed b and last c
                // gives [a,c], and then [c,a].
                if (failedUri != null && !failedUri.isBlank() && uri == failedUri || !seen.add(uri)) continue
                list.add(server)
            }
        }
        if (unique.isEmpty()) return emptyList()
        if (!lastUri.isBlank() && lastUri != failedUri) {
            val last = unique.firstOrNull { it.uri == lastUri }
            if (last != null) {
                unique = listOf(last) + unique.filter { it.uri != lastUri }
            }
        }
        // The cap is applied after the reordering, so a matching last server is always kept.
        return unique.take(12)
    }

    /** True when [uri] is unset, there are no candidates, or some candidate has it. */
    fun isUriKnown(uri: String?, primary: List<ApkServer>, fallback: List<ApkServer>): Boolean {
        if (uri == null || uri.isBlank()) return true
        if (primary.isEmpty() && fallback.isEmpty()) return true
        return primary.any { it.uri == uri } || fallback.any { it.uri == uri }
    }

    private fun drainResults(lock: Any, results: Channel<ProbeResult>, collected: ArrayList<ProbeResult>): List<ProbeResult> {
        synchronized(lock) {
            while (true) {
                // tryReceive never suspends, and it yields null both when the channel is empty and
                // when it is closed. Either case ends the drain.
                val result = results.tryReceive().getOrNull() ?: return bestUnique(collected)
                if (result.isMeasured) {
                    collected.add(result)
                }
            }
        }
    }

    /**
     * Sorting comes before distinctBy, so for each URI only the entry that ranks first under
     * ProbeResultComparator is kept.
     */
    private fun bestUnique(results: List<ProbeResult>): List<ProbeResult> =
        results.filter { it.isMeasured }
            .sortedWith(ProbeResultComparator())
            .distinctBy { it.server.uri }

    /**
     * These callbacks do no work and return 0.
     */
    override fun startup(): Long = 0

    override fun shutdown(): Long = 0
    override fun onEmitStatus(code: Long, status: String?): Long = 0
}
