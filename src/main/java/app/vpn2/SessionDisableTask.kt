/*
 * Runs handlePanelDisabledLocked(true) while holding the service's vpnMutex, so no other holder of
 * that mutex can run between the sessionGen comparison and the call.
 */
package app.vpn2

import com.soldemex.client.vpn.SoldeMexService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class SessionDisableTask(
    private val generation: SoldeMexService,
    private val expectedGen: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        generation.vpnMutex.withLock {
            // Only act if no newer session was started meanwhile.
            if (generation.sessionGen.get() == expectedGen) {
                generation.handlePanelDisabledLocked(true)
            }
        }
    }
}
