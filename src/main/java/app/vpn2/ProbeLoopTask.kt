/*
 * Probes repeatedly while the session is current and connected, and spaces the probes by the
 * returned ProbeState; a probe that throws counts as IDLE.
 */
package app.vpn2

import app.probe.ProbeState
import com.soldemex.client.vpn.SoldeMexService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// 「ProbeLoop」协程体:20 秒后循环探活;IDLE(或探活出错)12 秒后再探、NORMAL 90 秒后再探;
// DISABLED / UNAUTHORIZED 交给对应的加锁复核后退出。
internal suspend fun CoroutineScope.probeLoopTask(svc: SoldeMexService, gen: Long) {
    delay(20_000)
    while (isActive && svc.sessionGen.get() == gen && VpnStateHolder.isConnected()) {
        // runCatching also catches CancellationException and turns it into IDLE. The loop then
        // exits at the gen check, or when delay throws.
        val state = runCatching { svc.probeRunner.run() }.getOrDefault(ProbeState.IDLE)
        if (svc.sessionGen.get() != gen) return
        // Any other state falls through to the empty branch, and the loop probes again with no
        // delay.
        when (state) {
            ProbeState.IDLE -> delay(12_000)
            ProbeState.NORMAL -> delay(90_000)
            ProbeState.DISABLED -> {
                svc.serviceScope.launch { panelDisabledRecheckTask(svc, gen) }
                return
            }
            ProbeState.UNAUTHORIZED -> {
                svc.serviceScope.launch { unauthorizedRecheckTask(svc, gen) }
                return
            }
            else -> {}
        }
    }
}
