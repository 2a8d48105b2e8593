/*
 * Disconnects without auto-reconnect for a forced update, then stops the service only if no newer
 * session began meanwhile.
 */
package app.vpn2

import com.soldemex.client.vpn.SoldeMexService

// 「ForceUpdateDisconnect」协程体:disconnect(autoReconnect=false, errCode=ERR_FORCE_UPDATE) 再 stopSelf,
// 但仅当 gen 在断开期间未 bump 时才 stopSelf。
internal suspend fun forceUpdateDisconnectTask(
    svc: SoldeMexService,
    gen: Long,
) {
    svc.disconnectInternal(false, "err_force_update", gen)
    if (svc.sessionGen.get() == gen) svc.stopSelf()
}
