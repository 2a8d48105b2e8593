/*
 * Builds Kotlin Result failure values, and converts routes and the customer profile between JSON
 * and the app's model objects. A route written by routesToJson reads back the same through
 * parseRoutes as long as its url is not empty. parseCustomerProfile passes the nested "referral"
 * object to core.PairFactory. toRequestBody hands on to OkHttp's RequestBody.create.
 */
package core;

import app.model.CustomerProfile;
import app.model.RouteHint;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Result failures, and the JSON forms of routes and the customer profile. */
public final class CoreUtilKt {
    /**
     * Returns the boxed failure that Kotlin's Result stores, which ResultUtils.failureCause can
     * read back. failure below does the same.
     */
    public static Object createFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static Object failure(Throwable th) {
        return ResultKt.createFailure(th);
    }

    /** Routes as the links, the sync response and the store carry them; a missing array gives none. */
    public static List parseRoutes(JSONArray array) {
        ArrayList<RouteHint> routes = new ArrayList<>();
        // A null array gives an empty list instead of an error.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Entries that are not objects, or that have no url, are skipped. A missing kind
            // becomes "api", missing role and pin become "", and a missing priority becomes 0. For
            // example, {"url":"u1"} gives a route of kind "api" with priority 0.
            if (o != null && !o.optString("url").isEmpty()) {
                routes.add(new RouteHint(o.optString("kind", "api"), o.optString("url"), o.optString("role"),
                        o.optString("pin"), o.optInt("priority")));
            }
        }
        return routes;
    }

    public static JSONArray routesToJson(List routes) throws JSONException {
        JSONArray array = new JSONArray();
        // Each route is written with all five fields, in the key names parseRoutes reads.
        for (RouteHint r : (List<RouteHint>) routes) {
            array.put(new JSONObject().put("kind", r.kind).put("url", r.url).put("role", r.role)
                    .put("pin", r.pin).put("priority", r.priority));
        }
        return array;
    }

    public static RequestBody toRequestBody(String content, MediaType type) {
        return RequestBody.create(content, type);
    }

    public static CustomerProfile parseCustomerProfile(JSONObject o) {
        // A missing field gets the opt default: "" for text, 0 for numbers and false for flags.
        return new CustomerProfile(o.optString("username"), o.optString("status"), o.optString("kind"),
                o.optString("expire_at"), o.optInt("remaining_days"), o.optInt("expiry_warn_days"),
                o.optLong("data_limit"), o.optLong("remaining_bytes"), o.optInt("devices_used"),
                o.optInt("max_devices"), o.optString("payment_warning"), o.optInt("pending_approval_orders"),
                o.optString("recovery_code"), o.optString("share_url"), o.optString("share_text_en"),
                o.optString("share_text_my"), o.optString("support_url"), o.optBoolean("support_chat_enabled"),
                o.optInt("support_unread"), PairFactory.parseReferralSummary(o.optJSONObject("referral")));
    }
}
