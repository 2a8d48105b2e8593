/*
 * Runs the 403 handler with recheck = true under vpnMutex, skipping it once sessionGen has moved
 * past gen.
 */
package app.vpn2

import com.soldemex.client.vpn.SoldeMexService
import kotlinx.coroutines.sync.withLock

// 「PanelDisabledLocked」协程体:刷新同步收到 403 后,在 vpnMutex 内且 gen 未变时执行 handlePanelDisabledLocked。
internal suspend fun panelDisabledLockedTask(
    svc: SoldeMexService,
    gen: Long,
) {
    svc.vpnMutex.withLock {
        if (svc.sessionGen.get() == gen) svc.handlePanelDisabledLocked(recheck = true)
    }
}
