/*
 * The VPN service the connect button starts. Each connect, stop or switch bumps sessionGen, so
 * work started for an older session sees itself stale and stops. A connect races the servers of
 * the chosen country (ConnectionChecker), brings the tunnel up on the winner with the apps the
 * user bypasses left out, and then runs the refresh, probe and watchdog loops for that session.
 * The tunnel state is published through VpnStateHolder, which the main screen shows.
 */
package com.soldemex.client.vpn

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import app.api.ProbeApi
import app.locale.LocaleConstants
import app.model.ApkServer
import app.probe.ProbeAlarms
import app.probe.ProbeRunner
import app.vpn.VpnStore
import app.vpn.config.ConfigUtils
import app.vpn2.ConnectionChecker
import app.vpn2.ConnectionWatchdog
import app.vpn2.MeasuredServer
import app.vpn2.ServerSelectionKt
import app.vpn2.VpnCommandsKt
import app.vpn2.VpnState
import app.vpn2.VpnStateHolder
import app.vpn2.connectTunnelTask
import app.vpn2.probeLoopTask
import app.vpn2.serverRefreshLoopTask
import app.vpn2.SessionDisableTask
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import libv2ray.CoreController
import libv2ray.Libv2ray

/**
 * sessionGen, vpnMutex and serviceScope are shared with the connect, loop, watchdog and disable
 * tasks, which all take this service. connectBestServer and disconnectInternal change the core,
 * tun and activeServer under vpnMutex. handleUnauthorizedLocked and handlePanelDisabledLocked take
 * no lock themselves.
 */
class SoldeMexService : VpnService() {
    /**
     * Each task keeps the gen it started with and checks it against this counter. For example, a
     * connect started at 3 turns stale once a stop raises the counter to 4.
     */
    val sessionGen = AtomicLong(0)
    val vpnMutex = Mutex()
    /**
     * SupervisorJob keeps one failing child from cancelling the other tasks. Code launched here
     * runs on the main thread unless it switches dispatcher.
     */
    val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    lateinit var store: VpnStore
    lateinit var api: ProbeApi
    /**
     * Built on first use, because lazy needs api, and lateinit api is only set in onCreate.
     */
    val probeRunner by lazy { ProbeRunner(this, api) }

    @Volatile var activeServer: ApkServer? = null
    @Volatile var coreController: CoreController? = null
    private var tun: ParcelFileDescriptor? = null
    private var loops: Job? = null
    /**
     * The server URI from the last connect. It goes to raceConnect and is replaced by prevUri on a
     * relaunch and by each winner.
     */
    private var lastUri = ""

    override fun onCreate() {
        super.onCreate()
        store = VpnStore(this)
        api = ProbeApi(this, store)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_CONNECT -> {
                // Shows the "connecting" notification in the foreground before the connect starts.
                promoteForeground(openApp = true)
                launchConnect(sessionGen.incrementAndGet())
            }
            ACTION_STOP -> {
                // The counter is raised before the stop, so a connect still running sees itself
                // stale. disconnectInternal gets the new value, so it is not stale itself.
                val gen = sessionGen.incrementAndGet()
                serviceScope.launch { disconnectInternal(true, null, gen); stopSelf() }
            }
            // These three actions only act while a tunnel is active. They reconnect with the
            // current server's URI as prevUri, so that URI becomes lastUri for the new race.
            ACTION_CHECK_SERVER, ACTION_APPLY_BYPASS, ACTION_SWITCH_COUNTRY -> if (VpnStateHolder.isActive()) {
                val gen = sessionGen.incrementAndGet()
                stopBackgroundLoops()
                launchConnect(gen, activeServer?.uri, relaunch = true)
            }
            ACTION_PANEL_DISABLED -> {
                // Uses the current gen without raising it, so this action does not make the
                // running session stale.
                val gen = sessionGen.get()
                serviceScope.launch { SessionDisableTask(this@SoldeMexService, gen).invoke(this) }
            }
        }
        // START_NOT_STICKY tells Android not to restart the service by itself after the system
        // kills it.
        return START_NOT_STICKY
    }

    fun isGenStale(gen: Long) = sessionGen.get() != gen

    /** Starts a connect for session gen; a relaunch drops the current tunnel and prefers prevUri. */
    fun launchConnect(gen: Long, prevUri: String? = null, relaunch: Boolean = false) {
        // The state is set at once, before any work: SWITCHING for a relaunch, CONNECTING
        // otherwise.
        VpnStateHolder.setState(if (relaunch) VpnState.SWITCHING else VpnState.CONNECTING, null, null, null, 0)
        if (prevUri != null) lastUri = prevUri
        serviceScope.launch {
            // On a relaunch the old core and tunnel are stopped under the lock before the new
            // connect starts.
            if (relaunch) vpnMutex.withLock { stopCoreAndTun(); activeServer = null }
            connectTunnelTask(this@SoldeMexService, gen, null)
        }
    }

    /** Races the chosen country's servers and brings the tunnel up on the first that answers. */
    suspend fun connectBestServer(gen: Long) {
        val pool = ServerSelectionKt.filterPool(store.getSelectedCountry(), store.getServers(), store.getFallbackServers())
        // When the pool fell back to auto, the stored country is cleared, so later connects also
        // use auto.
        if (pool.fellBackToAuto) store.setSelectedCountry("")
        @Suppress("UNCHECKED_CAST")
        val race = ConnectionChecker.raceConnect(serviceScope, pool.primary as List<ApkServer>,
            pool.fallback as List<ApkServer>, lastUri, null) { server ->
            val config = ConfigUtils.parseShareLink(server.uri)?.let { ConfigUtils.toXrayJson(it) }
            // A link that cannot be parsed gives -1. A negative delay becomes Long.MAX_VALUE, so a
            // failed measurement counts as the slowest possible.
            val delay = withContext(Dispatchers.IO) { config?.let { Libv2ray.measureOutboundDelay(it, "") } ?: -1L }
            MeasuredServer(server, if (delay < 0) Long.MAX_VALUE else delay)
        }
        // Stops the racers that are still running once the race has ended.
        race?.cancelRemaining?.invoke()
        vpnMutex.withLock {
            // Checked under the lock: if a stop or switch raised gen during the race, this result
            // is dropped and the newer session's state stays as it is.
            if (isGenStale(gen)) return
            val server = race?.winner?.server
            // No winner, or a winner whose link will not parse, clears the core and tunnel and
            // shows DISCONNECTED with err_no_servers.
            if (server == null || !startTunnelWithServer(server)) {
                stopCoreAndTun()
                activeServer = null
                VpnStateHolder.setState(VpnState.DISCONNECTED, "err_no_servers", null, null, 0)
                stopForeground(STOP_FOREGROUND_REMOVE)
                return
            }
            activeServer = server
            lastUri = server.uri
            VpnStateHolder.setState(VpnState.CONNECTED, null, server.protocolLabel,
                server.countryCode.takeUnless { it.isBlank() }, 0)
            // Called after the CONNECTED state is set, because promoteForeground picks the
            // "connected" text from that state.
            promoteForeground(openApp = false)
            startBackgroundLoops(gen)
        }
    }

    /** Opens the tunnel for server, leaving out the bypassed apps, and starts the core on it. */
    fun startTunnelWithServer(server: ApkServer): Boolean {
        val link = ConfigUtils.parseShareLink(server.uri) ?: return false
        val builder = Builder().setSession(server.name)
        // Each bypassed package is left out of the tunnel. runCatching skips packages that are not
        // installed, since addDisallowedApplication throws for them.
        for (pkg in store.getBypassApps()) runCatching { builder.addDisallowedApplication(pkg as String) }
        // The app's own package is also left out, so its own traffic does not go through the
        // tunnel.
        runCatching { builder.addDisallowedApplication(packageName) }
        tun = runCatching { builder.addAddress("10.8.0.2", 32).addRoute("0.0.0.0", 0).establish() }.getOrNull()
        val core = Libv2ray.newCoreController(ConnectionChecker)
        // The core runs the Xray JSON built from the same link, with ConnectionChecker passed to
        // newCoreController.
        core.startLoop(ConfigUtils.toXrayJson(link))
        coreController = core
        return true
    }

    /**
     * Both fields are set to null, so a second call does nothing more.
     */
    fun stopCoreAndTun() {
        coreController?.stopLoop()
        coreController = null
        runCatching { tun?.close() }
        tun = null
    }

    fun startBackgroundLoops(gen: Long) {
        // The old loops are cancelled first, so only one set runs. The three loops are children of
        // one job, so cancelling it ends them all together.
        loops?.cancel()
        loops = serviceScope.launch {
            launch { serverRefreshLoopTask(this@SoldeMexService, gen) }
            launch { probeLoopTask(this@SoldeMexService, gen) }
            launch { ConnectionWatchdog(this@SoldeMexService, gen).run(this) }
        }
    }

    fun stopBackgroundLoops() {
        loops?.cancel()
        loops = null
    }

    /** Tears the tunnel down for session gen and shows DISCONNECTED with errorKey, if any. */
    suspend fun disconnectInternal(userInitiated: Boolean, errorKey: String?, gen: Long) {
        vpnMutex.withLock {
            // A disconnect whose session has already been replaced changes nothing.
            if (isGenStale(gen)) return
            VpnStateHolder.setState(VpnState.DISCONNECTING, null, null, null, 0)
            stopBackgroundLoops()
            stopCoreAndTun()
            activeServer = null
            // The doze wake alarm is cancelled only for stops the user asked for.
            if (userInitiated) ProbeAlarms.cancelDozeWake(this)
            VpnStateHolder.setState(VpnState.DISCONNECTED, errorKey, null, null, 0)
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
    }

    /** The device secret was refused: the tunnel stops and the screen asks for the link again. */
    fun handleUnauthorizedLocked() {
        // Uses the same teardown as disconnectInternal, without the lock or the gen check, then
        // ends the service.
        stopBackgroundLoops()
        stopCoreAndTun()
        activeServer = null
        VpnStateHolder.setState(VpnState.DISCONNECTED, "err_invalid_link", null, null, 0)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /** The panel disabled this device: the tunnel stops, and a recheck syncs again later. */
    fun handlePanelDisabledLocked(recheck: Boolean) {
        // Read before the state becomes DISCONNECTED, because after that isConnected would report
        // false.
        store.setWasConnectedBeforePanelDisable(VpnStateHolder.isConnected())
        store.setPanelDisabled(true)
        stopBackgroundLoops()
        stopCoreAndTun()
        activeServer = null
        VpnStateHolder.setState(VpnState.DISCONNECTED, "err_disabled", null, null, 0)
        // Only a recheck schedules a recovery sync.
        if (recheck) ProbeAlarms.scheduleRecoverySync(this)
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    fun promoteForeground(openApp: Boolean) {
        val manager = getSystemService(NotificationManager::class.java)!!
        // Creating a channel with an id that already exists does not add a second channel, so
        // calling this on every promotion is harmless.
        manager.createNotificationChannel(NotificationChannel("vpn", "VPN", NotificationManager.IMPORTANCE_LOW))
        val lang = store.getLanguage()
        val key = if (VpnStateHolder.isConnected()) "vpn_notif_connected" else "vpn_notif_connecting"
        val launch = packageManager.getLaunchIntentForPackage(packageName) ?: Intent()
        // NEW_TASK is used when the app is to be opened, SINGLE_TOP otherwise.
        launch.addFlags(if (openApp) Intent.FLAG_ACTIVITY_NEW_TASK else Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Android 12 and later require a mutability flag on a PendingIntent.
        val open = PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE)
        val notification = Notification.Builder(this, "vpn").setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(LocaleConstants.getLocalizedString(lang, key, store.getExtraLangs()))
            .setContentIntent(open).setOngoing(true).build()
        // The id is always 1, so each call replaces the same notification.
        startForeground(1, notification)
    }

    override fun onRevoke() {
        // A revoked tunnel is torn down like ACTION_STOP: gen is raised first, and then the
        // service stops.
        val gen = sessionGen.incrementAndGet()
        serviceScope.launch { disconnectInternal(true, null, gen); stopSelf() }
    }

    override fun onDestroy() {
        // Stops the loops, core and tunnel directly, then cancels the scope, which ends every task
        // launched from it.
        stopBackgroundLoops()
        stopCoreAndTun()
        serviceScope.cancel()
        super.onDestroy()
    }

    companion object {
        const val ACTION_CONNECT = "com.soldemex.client.ACTION_CONNECT"
        const val ACTION_STOP = "com.soldemex.client.ACTION_STOP"
        const val ACTION_CHECK_SERVER = "com.soldemex.client.ACTION_CHECK_SERVER"
        const val ACTION_APPLY_BYPASS = "com.soldemex.client.ACTION_APPLY_BYPASS"
        const val ACTION_SWITCH_COUNTRY = "com.soldemex.client.ACTION_SWITCH_COUNTRY"
        const val ACTION_PANEL_DISABLED = "com.soldemex.client.ACTION_PANEL_DISABLED"

        /**
         * These three calls hand on to VpnCommandsKt, so Java callers can reach them through the
         * class.
         */
        @JvmStatic fun requestConnect(context: Context) = VpnCommandsKt.requestConnect(context)
        @JvmStatic fun requestStop(context: Context) = VpnCommandsKt.requestStop(context)
        @JvmStatic fun requestServerCheck(context: Context) = VpnCommandsKt.requestServerCheck(context)
    }
}
