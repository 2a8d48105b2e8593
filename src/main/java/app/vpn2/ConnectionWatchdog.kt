/*
 * Watches one VPN session by probing through the service's core controller and restarts the
 * session when the tunnel keeps failing but the device still reaches the internet. Each watchdog
 * is bound to one session generation and exits as soon as the service's generation moves on or the
 * state holder reports disconnected. Probes run 12 s after start and then every 10 s, so three
 * failures in a row take at least 20 s.
 */
package app.vpn2

import app.api.NetworkProbe
import com.soldemex.client.vpn.SoldeMexService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * ConnectionWatchdog — edge watchdog for transient failures (generation-guarded,
 * three consecutive failures before reconnect).
 */
internal class ConnectionWatchdog(
    private val service: SoldeMexService,
    private val sessionGen: Long,
) {
    /**
     * Consecutive failed probes. A success resets it, and so does a failed internet check.
     */
    private var failureCount = 0

    suspend fun run(scope: CoroutineScope) {
        delay(12000)
        while (scope.isActive) {
            // Generation guard: abort if a new session has started
            if (service.sessionGen.get() != sessionGen) {
                return
            }
            if (!VpnStateHolder.isConnected()) {
                break
            }

            val ct = service.coreController
            // A missing controller, a thrown probe and a negative delay all count as failures.
            var isAlive = false
            if (ct != null) {
                isAlive = try {
                    ct.measureDelay("https://www.gstatic.com/generate_204") >= 0
                } catch (e: Throwable) {
                    false
                }
            }

            if (isAlive) {
                failureCount = 0
            } else {
                failureCount++

                if (failureCount >= 3) {
                    // With failures at 12 s, 22 s and 32 s, this check first runs on the third
                    // failure.
                    val hasResponsiveInternet = NetworkProbe.isInternetReachable(service)

                    // Without internet no restart happens, and the count starts over, so three
                    // more failures are needed.
                    if (hasResponsiveInternet) {
                        // Tunnel probe keeps failing: restart the session under a new generation
                        if (service.sessionGen.get() == sessionGen && VpnStateHolder.isConnected()) {
                            val prevUri = service.activeServer?.uri
                            // Incremented before stopping loops so loops of the old generation see
                            // the mismatch. The new session reuses the previous server URI, which
                            // is null if there is no active server.
                            val newGen = service.sessionGen.incrementAndGet()
                            service.stopBackgroundLoops()
                            service.launchConnect(newGen, prevUri)
                        }
                        break
                    } else {
                        // Reset count and keep monitoring.
                        failureCount = 0
                    }
                }
            }
            delay(10000)
        }
    }
}
