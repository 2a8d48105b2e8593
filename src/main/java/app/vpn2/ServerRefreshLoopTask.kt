/*
 * Re-syncs the server list on a timer while the session stays current and connected, saving each
 * response and rescheduling probe alarms from probeEnabled. Results that end the loop hand their
 * follow-up to serviceScope.launch and then return. Each wait and each sync is followed by a gen
 * check and a connection check, so a superseded or disconnected session exits instead of acting on
 * old data.
 */
package app.vpn2

import app.api.VpnApiException
import app.probe.ProbeAlarms
import app.vpn2.ServerSelectionKt as ServerSelection
import app.update.VersionUtils
import com.soldemex.client.vpn.SoldeMexService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// 「ServerRefreshLoop」协程体:按 refresh_minutes 周期 syncNow 并保存响应、调整探活调度;
// 强制更新 → 断开并停服务;当前服务器不在新池中 → 重连;401/403 → 交给对应的加锁处理。
internal suspend fun CoroutineScope.serverRefreshLoopTask(
    svc: SoldeMexService,
    gen: Long,
) {
    if (!isActive || svc.sessionGen.get() != gen) return
    if (!VpnStateHolder.isConnected()) return
    // The interval in minutes is clamped to 10..1440 before conversion. For example, a stored 5
    // becomes 10, giving 600000 ms, and the default 60 gives 3600000 ms.
    delay(
        svc.store.prefs.getInt("refresh_minutes", 60).coerceIn(10, 1440).toLong().coerceIn(10L, 1440L) * 60_000L,
    )
    while (true) {
        if (svc.sessionGen.get() != gen) return
        if (!VpnStateHolder.isConnected()) return
        try {
            val fresh = svc.api.syncNow()
            // The session is re-checked because syncNow suspends, and the session may have changed
            // while it ran.
            if (svc.sessionGen.get() != gen) return
            svc.store.saveResponse(fresh, null)
            if (fresh.probeEnabled) {
                ProbeAlarms.cancelRecoverySync(svc)
                // 仅在 CONNECTED 且有设备密钥时安排守时探活。
                val ph = VpnStateHolder.readOnlyState.value.phase
                val hasSecret = svc.store.hasDeviceSecret()
                if (ph == VpnState.CONNECTED && hasSecret) ProbeAlarms.scheduleDozeWake(svc)
            } else {
                ProbeAlarms.cancelDozeWake(svc)
                ProbeAlarms.scheduleRecoverySync(svc)
            }
            // 服务端要求强制更新:断开并停服务。
            if (VersionUtils.isValidRelease(fresh.apk)) {
                svc.serviceScope.launch { forceUpdateDisconnectTask(svc, gen) }
                return
            }
            // 当前服务器既不在 primary 池也不在 fallback 池时重连。
            val active = svc.activeServer?.uri
            val serverSel = ServerSelection.filterPool(svc.store.getSelectedCountry(), fresh.servers, fresh.fallbackServers)
            // 选择已回落到 AUTO:清空已选国家。
            if (serverSel.fellBackToAuto) svc.store.setSelectedCountry("")
            if (!ConnectionChecker.isUriKnown(active, serverSel.primary, serverSel.fallback)) {
                if (svc.sessionGen.get() == gen && VpnStateHolder.isConnected()) {
                    // Bumping sessionGen before the relaunch makes this loop and every task bound
                    // to the old gen stale, so launchConnect runs under the new generation g2.
                    val g2 = svc.sessionGen.incrementAndGet()
                    svc.stopBackgroundLoops()
                    svc.launchConnect(g2, relaunch = true)
                }
                return
            }
        } catch (e: VpnApiException) {
            if (svc.sessionGen.get() != gen) return
            if (e.statusCode == 401) {
                svc.serviceScope.launch { unauthorizedLockedTask(svc, gen) }
                return
            }
            if (e.statusCode == 403) {
                svc.serviceScope.launch { panelDisabledLockedTask(svc, gen) }
                return
            }
            // 其他状态码:等下一次 sync 重试
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it stops the loop instead of being swallowed by the
            // generic Exception catch below.
            throw e
        } catch (e: Exception) {
            // 同步失败:等下一次 sync 重试
        }
        if (!isActive || svc.sessionGen.get() != gen) return
        if (!VpnStateHolder.isConnected()) return
        delay(
            svc.store.prefs.getInt("refresh_minutes", 60).coerceIn(10, 1440).toLong().coerceIn(10L, 1440L) * 60_000L,
        )
    }
}
