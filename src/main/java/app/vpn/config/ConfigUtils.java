/*
 * Routes, update and device data for the API client and the screens: the stored routes, the
 * signed routes manifest fetched from its setting and checked against its key, the tunnel config
 * built from a server's share link, and the JSON readers for update and device-limit replies.
 */
package app.vpn.config;

import android.content.Context;
import app.model.ApkUpdateInfo;
import app.model.BoundDevice;
import app.model.DeviceLimitInfo;
import app.model.SignedRoutesManifest;
import app.vpn.VpnStore;
import core.CoreUtilKt;
import dordabex.SignatureVerifier;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigUtils {

    public static final String DEFAULT_MANIFEST_URL = "https://bootstrap.example/routes.json";
    public static final String DEFAULT_ROUTES_PUBKEY = "D2Pssm0vOvPfBTvNDqvotIEU0z+HI8w5JxaM7tUS9Tw=";

    /** The routes of the last sync, else those of the last verified manifest. */
    public static List loadRoutes(VpnStore store, String market) {
        List routes = store.getRoutes();
        if (!routes.isEmpty()) {
            return routes;
        }
        try {
            return CoreUtilKt.parseRoutes(new JSONArray(store.prefs.getString("bootstrap_routes", "[]")));
        } catch (JSONException e) {
            return Collections.emptyList();
        }
    }

    /** Fetches the manifest, keeps it only when its signature holds, and returns the market's routes. */
    public static List fetchRoutes(Context context, VpnStore store, String market) {
        String url = store.prefs.getString("routes_manifest_url", "");
        String pubkey = store.prefs.getString("routes_pubkey", "");
        Request request = new Request.Builder().url(url.isBlank() ? DEFAULT_MANIFEST_URL : url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            SignedRoutesManifest manifest = SignatureVerifier.verifyPayload(response.body().string(),
                    pubkey.isBlank() ? DEFAULT_ROUTES_PUBKEY : pubkey);
            List routes = manifest == null ? null : (List) manifest.markets.get(market);
            if (routes == null || routes.isEmpty()) {
                return Collections.emptyList();
            }
            store.prefs.edit().putString("bootstrap_routes", CoreUtilKt.routesToJson(routes).toString()).apply();
            return routes;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    public static ApkUpdateInfo parseApkUpdate(JSONObject o) {
        return new ApkUpdateInfo(o.optString("version"), o.optString("min_version"), o.optString("sha256"),
                o.optLong("size"), o.optString("download_path"), o.optBoolean("force_update"));
    }

    public static DeviceLimitInfo parseDeviceList(JSONObject o) {
        ArrayList devices = new ArrayList();
        JSONArray array = o.optJSONArray("devices");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject d = array.optJSONObject(i);
            devices.add(new BoundDevice(d.optLong("link_id"), d.optString("device_model"), d.optString("app_version"),
                    d.optString("last_seen_at"), d.optString("last_isp_name"), d.optString("created_at")));
        }
        return new DeviceLimitInfo(devices, o.optInt("max_devices", 1), o.optInt("replaces_left"));
    }

    public static MultipartBody.Part buildFormDataPart(String name, String fileName, RequestBody body) {
        return MultipartBody.Part.createFormData(name, fileName, body);
    }

    /** A server's share link (vless://, hysteria2://, ss://) as a URI, or null if it names no host. */
    public static URI parseShareLink(String link) {
        try {
            URI uri = new URI(link.trim());
            return uri.getHost() != null && uri.getPort() > 0 ? uri : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The tunnel config: a SOCKS inbound on 10808 and one outbound to the link's server. */
    public static String toXrayJson(URI link) throws JSONException {
        String protocol = link.getScheme().equals("ss") ? "shadowsocks" : link.getScheme();
        JSONObject server = new JSONObject().put("address", link.getHost()).put("port", link.getPort())
                .put("id", link.getUserInfo() == null ? "" : link.getUserInfo());
        JSONObject outbound = new JSONObject().put("protocol", protocol).put("tag", "proxy")
                .put("settings", new JSONObject().put("servers", new JSONArray().put(server)))
                .put("streamSettings", new JSONObject().put("query", link.getRawQuery() == null ? "" : link.getRawQuery()));
        JSONObject inbound = new JSONObject().put("protocol", "socks").put("listen", "127.0.0.1").put("port", 10808);
        return new JSONObject().put("inbounds", new JSONArray().put(inbound))
                .put("outbounds", new JSONArray().put(outbound)).toString();
    }
}
