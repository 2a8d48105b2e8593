/*
 * Runs the 401 handler under vpnMutex; checking gen inside the lock drops work from a superseded
 * session.
 */
package app.vpn2

import com.soldemex.client.vpn.SoldeMexService
import kotlinx.coroutines.sync.withLock

// 「UnauthorizedLocked」协程体:刷新同步收到 401 后,在 vpnMutex 内且 gen 未变时执行 handleUnauthorizedLocked。
internal suspend fun unauthorizedLockedTask(
    svc: SoldeMexService,
    gen: Long,
) {
    svc.vpnMutex.withLock {
        if (svc.sessionGen.get() == gen) svc.handleUnauthorizedLocked()
    }
}
