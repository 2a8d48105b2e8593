/*
 * Handles 401s under the lock with a gen check, launched from the probe loop; a session started
 * after the probe makes it a no-op.
 */
package app.vpn2

import com.soldemex.client.vpn.SoldeMexService
import kotlinx.coroutines.sync.withLock

// 「UnauthorizedRecheck」协程体——probe 给出 UNAUTHORIZED 后,在 vpnMutex 内且 gen 未变时执行 handleUnauthorizedLocked。
internal suspend fun unauthorizedRecheckTask(
    svc: SoldeMexService,
    gen: Long,
) {
    svc.vpnMutex.withLock {
        if (svc.sessionGen.get() == gen) svc.handleUnauthorizedLocked()
    }
}
