/*
 * Makes the same locked, gen-checked call as the 403 path, but is launched from the probe loop
 * when a probe reports DISABLED.
 */
package app.vpn2

import com.soldemex.client.vpn.SoldeMexService
import kotlinx.coroutines.sync.withLock

// 「PanelDisabledRecheck」协程体——probe 给出 DISABLED 后,在 vpnMutex 内且 gen 未变时执行 handlePanelDisabledLocked。
internal suspend fun panelDisabledRecheckTask(
    svc: SoldeMexService,
    gen: Long,
) {
    svc.vpnMutex.withLock {
        if (svc.sessionGen.get() == gen) svc.handlePanelDisabledLocked(recheck = true)
    }
}
