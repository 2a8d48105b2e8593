/*
 * Network checks that look past an active VPN. boundSocketFactory picks an underlying non-VPN
 * network and returns a socket factory bound to it. isInternetReachable uses that factory with a
 * short-timeout HTTP client, tries the probe URLs in order and then a raw TCP connect. isVpnActive
 * counts VPN networks, or on older releases scans for tunnel interfaces. All three read the
 * connectivity service from the given Context, and the probe client is static state built once.
 */
package app.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class NetworkProbe {
    public static final List PROBE_URLS;
    public static final OkHttpClient probeClient;

    static {
        // Shared template client with two 2500 ms timeouts; isInternetReachable derives a per-call
        // client from it that uses a different socket factory.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        httpClientBuilder.connectTimeout(2500L, timeUnit);
        httpClientBuilder.readTimeout(2500L, timeUnit);
        httpClientBuilder.followRedirects(false);
        probeClient = httpClientBuilder.build();
        // Tried in this order; the first URL that answers with a 2xx or 3xx status ends the probe.
        PROBE_URLS = CollectionsKt.listOf(new String[]{"http://captive.apple.com/hotspot-detect.html", "http://connect.rom.miui.com/generate_204", "https://cp.cloudflare.com/generate_204", "https://connectivitycheck.gstatic.com/generate_204"});
    }

    // prefers a non-VPN cellular or Wi-Fi network with internet capability
    public static SocketFactory boundSocketFactory(Context context) {
        ConnectivityManager connectivityManager;
        Object systemService = context.getSystemService("connectivity");
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        } else {
            connectivityManager = null;
        }
        // A missing connectivity service yields an empty array, so the loop is skipped and the
        // default factory is returned.
        Network[] allNetworks = connectivityManager == null ? null : connectivityManager.getAllNetworks();
        if (allNetworks == null) {
            allNetworks = new Network[0];
        }
        Network network = null;
        for (Network candidate : allNetworks) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(candidate);
            // 4 = VPN transport, 12 = internet capability, 0 = cellular, 1 = Wi-Fi
            if (networkCapabilities != null && !networkCapabilities.hasTransport(4) && networkCapabilities.hasCapability(12)) {
                // Cellular or Wi-Fi wins immediately, and any other qualifying network is kept as
                // a fallback only if it came first. Example: with [VPN, other, Wi-Fi] the VPN is
                // skipped, other is recorded, then Wi-Fi is picked and the loop stops.
                if (networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(1)) {
                    network = candidate;
                    break;
                } else if (network == null) {
                    network = candidate;
                }
            }
        }
        SocketFactory socketFactory = null;
        if (network != null) {
            // A factory taken from a Network binds its sockets to that network, so traffic avoids
            // the default route even while a VPN is up.
            socketFactory = network.getSocketFactory();
        }
        if (socketFactory != null) {
            return socketFactory;
        }
        SocketFactory defaultFactory = SocketFactory.getDefault();
        return defaultFactory;
    }

    /**
     * Blocking call that performs network I/O. It returns true as soon as any probe succeeds, and
     * probe or connect exceptions are caught and count as failures.
     */
    /** The check URLs: the "probe_urls" setting (space separated) when set, else PROBE_URLS. */
    static List probeUrls(Context context) {
        String urls = new app.vpn.VpnStore(context).prefs.getString("probe_urls", "");
        return urls.isBlank() ? PROBE_URLS : java.util.Arrays.asList(urls.trim().split("\\s+"));
    }

    /** The host of the last-resort socket check: the "probe_host" setting, else 1.1.1.1. */
    static String probeHost(Context context) {
        return new app.vpn.VpnStore(context).prefs.getString("probe_host", "1.1.1.1");
    }

    public static boolean isInternetReachable(Context context) {
        SocketFactory socketFactory = boundSocketFactory(context);
        OkHttpClient.Builder clientBuilder = probeClient.newBuilder();
        // Sockets for every probe come from the chosen network's factory.
        clientBuilder.socketFactory(socketFactory);
        OkHttpClient httpClient = clientBuilder.build();
        Iterator it = probeUrls(context).iterator();
        while (true) {
            Object outcome = null;
            if (!it.hasNext()) {
                // no probe URL answered, fall back to a plain TCP connect
                try {
                    Socket socket = socketFactory.createSocket();
                    try {
                        // The 2500 ms connect timeout matches the HTTP timeouts, and reaching the
                        // port alone counts as reachable.
                        socket.connect(new InetSocketAddress(probeHost(context), 443), 2500);
                    } catch (Throwable closeCause) {
                        CloseableKt.closeFinally(socket, closeCause);
                        throw closeCause;
                    }
                    CloseableKt.closeFinally(socket, null);
                    outcome = Boolean.TRUE;
                } catch (Throwable th) {
                    outcome = ResultKt.createFailure(th);
                }
                // A caught failure is not a Boolean, so it falls through to false.
                if (!(outcome instanceof kotlin.Result.Failure)) {
                    return ((Boolean) outcome).booleanValue();
                }
                return false;
            }
            try {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url((String) it.next());
                requestBuilder.get();
                Request request = requestBuilder.build();
                Response response = httpClient.newCall(request).execute();
                try {
                    int statusCode = response.code();
                    // Example: 204 or 302 counts as reachable, while 404 or 500 moves on to the
                    // next URL.
                    outcome = Boolean.valueOf(200 <= statusCode && statusCode < 400);
                } catch (Throwable closeCause) {
                    CloseableKt.closeFinally(response, closeCause);
                    throw closeCause;
                }
                CloseableKt.closeFinally(response, null);
            } catch (Throwable th2) {
                outcome = ResultKt.createFailure(th2);
            }
            // Failed or throwing probes continue the loop; only a success returns early.
            if ((outcome instanceof kotlin.Result.Failure ? false : ((Boolean) outcome).booleanValue())) {
                return true;
            }
        }
    }

    // with ignoreOwnVpn set, one VPN network is expected and only a second one counts
    public static boolean isVpnActive(Context context, boolean ignoreOwnVpn) {
        ConnectivityManager connectivityManager;
        Object systemService = context.getSystemService("connectivity");
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        } else {
            connectivityManager = null;
        }
        // Without the connectivity service no VPN can be detected, so the answer is false.
        if (connectivityManager == null) {
            return false;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        boolean vpnActive = true;
        if (sdkInt >= 23) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities activeCapabilities = activeNetwork == null ? null : connectivityManager.getNetworkCapabilities(activeNetwork);
            boolean activeIsVpn = activeCapabilities != null && activeCapabilities.hasTransport(4);
            // Without ignoreOwnVpn an active VPN network answers at once; with it, the active
            // network alone decides nothing.
            if (activeIsVpn && !ignoreOwnVpn) {
                return true;
            }
            Network[] allNetworks = connectivityManager.getAllNetworks();
            int vpnCount = 0;
            for (Network network : allNetworks) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && networkCapabilities.hasTransport(4)) {
                    vpnCount++;
                }
            }
            // Without ignoreOwnVpn one VPN network makes the result true, and with it at least two
            // are needed. Example: a vpnCount of 1 gives true, or false when ignoring the own VPN.
            if ((ignoreOwnVpn || vpnCount <= 0) && (!ignoreOwnVpn || vpnCount <= 1)) {
                vpnActive = false;
            }
            return vpnActive;
        }
        // On older releases ignoreOwnVpn short-circuits to false without scanning interfaces.
        if (ignoreOwnVpn) {
            return false;
        }
        // older releases: look for an up tunnel interface
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces == null) {
                return false;
            }
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                if (networkInterface.isUp()) {
                    String name = networkInterface.getName();
                    String lowerCase = name.toLowerCase(Locale.ROOT);
                    // Names are lowercased with the root locale first, so TUN0 and tun0 are
                    // treated alike; only interfaces that are up are checked.
                    if (StringsKt.startsWith(lowerCase, "tun", false) || StringsKt.startsWith(lowerCase, "ppp", false) || StringsKt.startsWith(lowerCase, "wg", false)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable th) {
            Object failure = ResultKt.createFailure(th);
            // Enumeration errors yield false instead of propagating.
            return (Boolean) (failure instanceof kotlin.Result.Failure ? Boolean.FALSE : failure);
        }
    }
}
