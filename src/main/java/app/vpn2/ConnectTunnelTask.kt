/*
 * Starts the tunnel for one connect generation under vpnMutex, trying activeServer first and the
 * pre-probed server second, and records success in withTun so the fallback decision can be made
 * after the lock is released.
 */
package app.vpn2

import app.model.ApkServer
import com.soldemex.client.vpn.SoldeMexService
import kotlinx.coroutines.sync.withLock

// 「ConnectTunnel」协程体：在 vpnMutex 内用当前 activeServer（没有则用预探测的 server）启动隧道。
// 成功时推进到 CONNECTED + startBackgroundLoops；否则在 gen 未 stale 时回落到完整 connectBestServer。
internal suspend fun connectTunnelTask(
    svc: SoldeMexService,
    gen: Long,
    preProbedServer: ApkServer?,
) {
    var withTun = false
    svc.vpnMutex.withLock {
        val s = svc.activeServer ?: preProbedServer
        // 没有可用 server 或已 stale：跳过隧道启动，交给锁外的兜底判断。
        if (s == null || svc.isGenStale(gen)) {
            return@withLock
        }
        withTun = svc.startTunnelWithServer(s)
        // 启动隧道期间 gen 已变：撤掉刚建立的 core/TUN。
        if (svc.isGenStale(gen)) {
            svc.stopCoreAndTun()
            return@withLock
        }
        if (withTun) {
            val proto = s.protocolLabel
            val country = s.countryCode.takeUnless { it.isBlank() }
            VpnStateHolder.setState(VpnState.CONNECTED, null, proto, country, 0)
            svc.promoteForeground(openApp = false)
            svc.startBackgroundLoops(gen)
        }
    }

    if (withTun) return
    // connectBestServer runs outside the lock, and only when no tunnel came up and gen is still
    // current; a stale gen means a newer connect owns the service.
    if (!svc.isGenStale(gen)) {
        svc.connectBestServer(gen)
    }
}
