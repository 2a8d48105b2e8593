/*
 * Stand-in for libv2ray, the native Xray tunnel engine that can't be had here. It takes the
 * config the app builds (ConfigUtils.toXrayJson), reports start and stop through the callback the
 * way the app expects, and measures a server's delay as the time of a real TCP connect to the
 * outbound's address and port; it moves no traffic.
 */
package libv2ray

import java.net.InetSocketAddress
import java.net.Socket
import org.json.JSONObject

interface CoreCallbackHandler {
    fun startup(): Long
    fun shutdown(): Long
    fun onEmitStatus(code: Long, status: String?): Long
}

class CoreController(private val handler: CoreCallbackHandler) {
    @Volatile var isRunning = false
        private set
    private var config: String? = null

    fun startLoop(configJson: String) {
        config = configJson
        isRunning = true
        handler.startup()
        handler.onEmitStatus(0, "started")
    }

    fun stopLoop() {
        if (!isRunning) return
        isRunning = false
        handler.shutdown()
    }

    /** The delay to the running config's server; the probe URL is not fetched. */
    fun measureDelay(url: String): Long = config?.takeIf { isRunning }?.let { Libv2ray.measureOutboundDelay(it, url) } ?: -1L
}

object Libv2ray {
    @JvmStatic
    fun newCoreController(handler: CoreCallbackHandler) = CoreController(handler)

    /** Milliseconds of a TCP connect to the config's first outbound server, or -1 when it fails. */
    @JvmStatic
    fun measureOutboundDelay(configJson: String, url: String): Long = try {
        val server = JSONObject(configJson).getJSONArray("outbounds").getJSONObject(0)
            .getJSONObject("settings").getJSONArray("servers").getJSONObject(0)
        val start = System.nanoTime()
        Socket().use { it.connect(InetSocketAddress(server.getString("address"), server.getInt("port")), 3000) }
        (System.nanoTime() - start) / 1_000_000L
    } catch (e: Exception) {
        -1L
    }
}
