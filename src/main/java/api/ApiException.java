/*
 * JSON readers and writers for the backend's server lists, sync responses and support chat, and
 * the close-with-cause helper the HTTP callers use. Keys are the backend's snake_case names.
 */
package api;

import app.model.ApkServer;
import app.model.CustomerSupportChat;
import app.model.SupportFaqItem;
import app.model.SupportMessage;
import app.model.SyncResponse;
import app.vpn.config.ConfigUtils;
import core.CoreUtilKt;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import util.CertUtils;

/**
 * Holds only static methods and no state. parseSyncResponse builds on parseServers and array, and
 * serversToJson writes the same nine keys that parseServers reads.
 */
public final class ApiException {

    public static List parseServers(JSONArray array) {
        ArrayList servers = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject gives null for an element that is not an object, and the next line
            // then throws NullPointerException.
            JSONObject o = array.optJSONObject(i);
            // Absent keys take the opt defaults, so {"name":"A"} yields node_id 0, port 0, extra
            // false and empty strings elsewhere.
            servers.add(new ApkServer(o.optLong("node_id"), o.optString("name"), o.optString("proto"),
                    o.optString("transport"), o.optString("host"), o.optInt("port"), o.optString("uri"),
                    o.optBoolean("extra"), o.optString("country")));
        }
        return servers;
    }

    public static JSONArray serversToJson(List servers) throws JSONException {
        JSONArray array = new JSONArray();
        // The unchecked cast means any element that is not an ApkServer throws ClassCastException
        // here.
        for (ApkServer s : (List<ApkServer>) servers) {
            // With org.json, putting a null value removes the key, so a null field is left out and
            // reads back as an empty string.
            array.put(new JSONObject().put("node_id", s.nodeId).put("name", s.name).put("proto", s.proto)
                    .put("transport", s.transport).put("host", s.host).put("port", s.port).put("uri", s.uri)
                    .put("extra", s.extra).put("country", s.country));
        }
        return array;
    }

    public static SyncResponse parseSyncResponse(JSONObject o) {
        JSONObject customer = o.optJSONObject("customer");
        JSONObject apk = o.optJSONObject("apk");
        // Arguments follow the SyncResponse constructor's order. For example, a body without
        // retries or refresh_minutes gets 3 and 30.
        return new SyncResponse(o.optLong("link_id"), o.optString("mode"), o.optBoolean("restored"),
                o.optString("name"), o.optString("market"), o.optString("device_secret"), o.optInt("monthly_gb"),
                o.optLong("used_bytes"), o.optLong("remaining_bytes"),
                customer == null ? null : CoreUtilKt.parseCustomerProfile(customer),
                CoreUtilKt.parseRoutes(array(o, "routes")),
                o.optString("routes_manifest_url"), o.optString("routes_pubkey"), o.optString("preferred_protocol"),
                parseServers(array(o, "servers")),
                parseServers(array(o, "fallback_servers")),
                CertUtils.parseExtraLangs(array(o, "extra_langs")),
                apk == null ? null : ConfigUtils.parseApkUpdate(apk), o.optBoolean("probe_enabled"),
                o.optInt("retries", 3), o.optInt("refresh_minutes", 30), o.optLong("server_time"));
    }

    /**
     * An absent or non-array key gives an empty array, so the parsers loop zero times instead of
     * meeting null.
     */
    private static JSONArray array(JSONObject o, String key) {
        JSONArray array = o.optJSONArray(key);
        return array != null ? array : new JSONArray();
    }

    public static CustomerSupportChat parseSupportChat(JSONObject o) {
        ArrayList faqs = new ArrayList();
        JSONArray faqArray = o.optJSONArray("faqs");
        // The null check sits in the loop condition, so a missing faqs key leaves the list empty.
        for (int i = 0; faqArray != null && i < faqArray.length(); i++) {
            JSONObject f = faqArray.optJSONObject(i);
            faqs.add(new SupportFaqItem(f.optString("question"), f.optString("answer")));
        }
        ArrayList messages = new ArrayList();
        JSONArray messageArray = o.optJSONArray("messages");
        for (int i = 0; messageArray != null && i < messageArray.length(); i++) {
            JSONObject m = messageArray.optJSONObject(i);
            messages.add(new SupportMessage(m.optLong("id"), m.optLong("ticket_id"), m.optString("sender"),
                    m.optString("admin_name"), m.optString("body"), m.optBoolean("has_image"),
                    m.optInt("image_size"), m.optString("created_at")));
        }
        return new CustomerSupportChat(faqs, messages);
    }

    /**
     * Closes the resource. With a non-null cause, an exception thrown by close is added to cause
     * as suppressed. With a null cause, it propagates.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
