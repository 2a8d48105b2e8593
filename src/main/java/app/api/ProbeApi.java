/*
 * Calls the service's /probe/v1 JSON endpoints and maps each reply into an app.model object,
 * building request bodies from VpnStore data. Most public methods go through request, which first
 * tries the loaded routes filtered against the sticky route URL and then, if allowed, freshly
 * fetched routes. Each of those batches goes to requestAcrossRoutes, which either races groups of
 * routes or tries them one at a time, and each attempt goes to executeRequest, which turns
 * non-success replies into VpnApiException or DeviceLimitException. The image, support-message and
 * order calls loop over routeAttempts themselves instead. Every per-attempt client comes from
 * buildClient, and a successful direct attempt writes its URL back as the store's sticky route.
 */
package app.api;

import android.content.Context;


import api.ApiException;

import app.vpn.config.ConfigUtils;

import core.CoreUtilKt;
import core.PairFactory;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import okhttp3.Request;

import app.model.AppOrder;
import app.model.AppPaymentMethod;
import app.model.AppPlan;
import app.model.CustomerReferralResponse;
import app.model.CustomerReferralSummary;
import app.model.CustomerStoreResponse;
import app.model.CustomerSupportChat;
import app.model.LeasedTask;
import app.model.RedeemReferralResponse;
import app.model.ReferralConfig;
import app.model.ReferralRewardItem;
import app.model.ReportInput;
import app.model.RouteHint;
import app.model.SyncResponse;
import app.model.TransferStartResponse;
import app.model.TransferStatusResponse;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.MediaType;

import app.ui.support.SupportHelpers;

import app.vpn.VpnStore;

import util.CertUtils;

import app.vpn2.VpnStateHolder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance fields are set once in the constructor. The only state that changes between calls is
 * written to the VpnStore through setStickyRouteUrl.
 */
public final class ProbeApi {
    // HTTP statuses after which no further route is tried.
    public static final Set RETRYABLE_CODES = PairFactory.setOf(new Integer[]{400, 401, 403, 409, 410, 429});
    /**
     * Built once in the static block. buildClient starts every attempt's builder from CLIENT.a(),
     * so all attempts share this base.
     */
    public static final OkHttpClient CLIENT;
    public final Context appContext;
    public final VpnStore store;
    /**
     * Media type for the JSON POST bodies built in executeRequest. It is created once per instance
     * instead of once per request.
     */
    public final MediaType jsonMediaType;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(false);
        CLIENT = builder.build();
    }

    public ProbeApi(Context context, VpnStore store) {
        this.appContext = context;
        this.store = store;
        this.jsonMediaType = PairFactory.toMediaType("application/json; charset=utf-8");
    }

    // Direct attempts first; proxied attempts follow while the VPN is connected.
    public static ArrayList routeAttempts(List list) {
        // The capacity is the worst case, where every route appears twice. For routes [A, B] with
        // the VPN connected, the result is (A,false), (B,false), (A,true), (B,true); with the VPN
        // down it is only the first two.
        ArrayList attempts = new ArrayList<>(list.size() * 2);
        for (RouteHint route : (List<RouteHint>) list) {
            attempts.add(new kotlin.Pair(route, Boolean.FALSE));
        }
        // The connection state is read once, when the list is built. A VPN that drops later leaves
        // the proxied attempts in place, and they are still tried.
        if (VpnStateHolder.isConnected()) {
            for (RouteHint route : (List<RouteHint>) list) {
                attempts.add(new kotlin.Pair(route, Boolean.TRUE));
            }
        }
        return attempts;
    }

    /**
     * Builds a fresh client for one attempt. Callers pass readTimeoutSeconds of 12
     * (executeRequest), 20 (fetchSupportImage), 25 (sendSupportMessage) or 30 (uploadOrder); the
     * 3500 ms and 15 s values below are the same for every call.
     */
    public final OkHttpClient buildClient(RouteHint route, boolean viaVpn, long readTimeoutSeconds) {
        OkHttpClient.Builder builder = CLIENT.newBuilder();
        builder.connectTimeout(3500L, TimeUnit.MILLISECONDS);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.readTimeout(readTimeoutSeconds, unit);
        builder.callTimeout(15L, unit);
        // Set again on the derived builder, so no client retries whatever CLIENT carried over.
        builder.retryOnConnectionFailure(false);
        if (viaVpn) {
            Proxy proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 10808));
            builder.proxy(proxy);
        } else {
            builder.socketFactory(NetworkProbe.boundSocketFactory(this.appContext));
        }
        // Only "apk_relay" routes are passed to CertUtils.pinCert, and only when their pin is not
        // blank. No other route kind is pinned.
        if ("apk_relay".equals(route.kind)) {
            String pin = route.pin;
            if (!StringsKt.isBlank(pin)) {
                CertUtils.pinCert(builder, pin);
            }
        }
        return builder.build();
    }

    /**
     * Always uses the "mm" route list, whatever the store's market. The call is unauthenticated. A
     * positive replaceDeviceID adds replace_device_id and switches to one-at-a-time attempts,
     * because labeled is true only for 0. A negative value sends no replace field and is also
     * tried one route at a time.
     */
    public final SyncResponse loginWithRecoveryCode(long replaceDeviceID, String recoveryCode) {
        try {
            VpnStore store = this.store;
            List routes = ConfigUtils.loadRoutes(store, "mm");
            JSONObject body = new JSONObject();
            body.put("recovery_code", recoveryCode);
            body.put("device_id", store.getDeviceId());
            body.put("hardware_hash", store.getHardwareId());
            body.put("device_model", VpnStore.getDeviceName());
            body.put("app_version", "v0.9.19");
            if (replaceDeviceID > 0L) {
                body.put("replace_device_id", replaceDeviceID);
            }
            return ApiException.parseSyncResponse(request("POST", routes, "/probe/v1/customer/login", body, false, false, true, replaceDeviceID == 0L));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The token comes already resolved from request. labeled picks racing groups or single sorted
     * routes. allowDirect, together with a connected VPN, appends proxied single-route attempts.
     * The method returns the first successful JSON reply and stops early on the status codes
     * checked in the catch below.
     */
    public final JSONObject requestAcrossRoutes(String method, List list, String path, JSONObject body, boolean authorized,
            String token, boolean allowDirect, boolean labeled) {
        try {
            List groups;
            if (labeled) {
                if (list.isEmpty()) {
                    // An empty list gives no direct groups. The only possible attempts then come
                    // from the proxied block, and if none are added the loop is skipped and the
                    // IOException below is thrown.
                    groups = CollectionsKt.emptyList();
                } else if (list.size() == 1) {
                    groups = CertUtils.wrap(list);
                } else {
                    // First route alone, then up to two relays and one other route raced together,
                    // then the remaining routes raced in groups of three.
                    ArrayList result = new ArrayList<>();
                    result.add(CertUtils.wrap(list.get(0)));
                    Iterable rest = CollectionsKt.drop(list, 1);
                    ArrayList relays = new ArrayList<>();
                    // Relays and other routes are split in their original order. Routes taken for
                    // the second group are later excluded from the chunks by URL.
                    for (Object item : rest) {
                        if ("apk_relay".equals(((RouteHint) item).kind)) {
                            relays.add(item);
                        }
                    }
                    ArrayList others = new ArrayList<>();
                    for (Object item : rest) {
                        if (!"apk_relay".equals(((RouteHint) item).kind)) {
                            others.add(item);
                        }
                    }
                    ArrayList secondGroup = new ArrayList<>(3);
                    secondGroup.addAll(CollectionsKt.take(relays, 2));
                    if (!others.isEmpty()) {
                        secondGroup.add(CollectionsKt.first(others));
                    }
                    if (!secondGroup.isEmpty()) {
                        result.add(secondGroup);
                    }
                    // Exclusion is by URL, not by object. Any later route whose URL matches a
                    // second-group route is dropped as well, even if it is a separate entry.
                    ArrayList usedUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondGroup, 10));
                    for (RouteHint route : (ArrayList<RouteHint>) secondGroup) {
                        usedUrls.add(route.url);
                    }
                    Set used = CollectionsKt.toSet(usedUrls);
                    ArrayList remaining = new ArrayList<>();
                    for (Object item : rest) {
                        if (!used.contains(((RouteHint) item).url)) {
                            remaining.add(item);
                        }
                    }
                    // Works out the chunk count up front. For example, 7 remaining routes give 2
                    // full chunks plus 1 partial chunk, which become groups of sizes 3, 3 and 1.
                    int size = remaining.size();
                    int fullChunks = size / 3;
                    int partialChunk = size % 3 == 0 ? 0 : 1;
                    ArrayList chunks = new ArrayList<>(fullChunks + partialChunk);
                    // The start >= 0 test ends the loop if start += 3 ever wrapped past
                    // Integer.MAX_VALUE. count is capped at 3, so the last chunk takes whatever is
                    // left.
                    for (int start = 0; start >= 0 && start < size; start += 3) {
                        int count = size - start;
                        if (3 <= count) {
                            count = 3;
                        }
                        ArrayList chunk = new ArrayList<>(count);
                        for (int j = 0; j < count; j++) {
                            chunk.add(remaining.get(j + start));
                        }
                        chunks.add(chunk);
                    }
                    for (List chunk : (ArrayList<List>) chunks) {
                        result.add(chunk);
                    }
                    groups = result;
                }
            } else {
                // Without labels, each route from SupportHelpers.sortRoutes becomes its own group
                // of one, so routes are tried strictly one after another in sorted order.
                Iterable sortedRoutes = SupportHelpers.sortRoutes(list);
                ArrayList singles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedRoutes, 10));
                for (RouteHint route : (Iterable<RouteHint>) sortedRoutes) {
                    singles.add(CertUtils.wrap(route));
                }
                groups = singles;
            }
            // All direct groups come first, in group order, followed by the optional proxied
            // attempts. The capacity is only an initial size.
            ArrayList attempts = new ArrayList<>(groups.size() + 1);
            for (List group : (List<List>) groups) {
                attempts.add(new kotlin.Pair(group, Boolean.FALSE));
            }
            // Proxied attempts are always single routes in sorted order and are never raced, even
            // when the direct attempts were grouped.
            if (allowDirect && VpnStateHolder.isConnected()) {
                Iterator iterator = SupportHelpers.sortRoutes(list).iterator();
                while (iterator.hasNext()) {
                    attempts.add(new kotlin.Pair(CertUtils.wrap((RouteHint) iterator.next()), Boolean.TRUE));
                }
            }
            Exception lastError = null;
            for (kotlin.Pair attempt : (ArrayList<kotlin.Pair>) attempts) {
                List group = (List) attempt.getFirst();
                boolean viaVpn = (Boolean) attempt.getSecond();
                try {
                    // A group of one skips the race and calls executeRequest directly, passing no
                    // call list.
                    if (group.size() == 1) {
                        RouteHint route = (RouteHint) group.get(0);
                        JSONObject result = executeRequest(route, viaVpn, method, path, body, authorized, token, null);
                        // Only direct successes update the sticky route URL. A proxied success
                        // leaves it as it was.
                        if (!viaVpn) {
                            this.store.setStickyRouteUrl(route.url);
                        }
                        return result;
                    }
                    // The same thread-safe list goes to both the recorder and the invoker, because
                    // raced invocations of executeRequest may add their calls to it concurrently.
                    CopyOnWriteArrayList calls = new CopyOnWriteArrayList<>();
                    kotlin.Pair winner = SupportHelpers.raceRoutes(group, new CallRecorder(calls, this),
                            new RouteInvoker(this, viaVpn, method, path, body, authorized, token, calls));
                    if (!viaVpn) {
                        this.store.setStickyRouteUrl(((RouteHint) winner.getFirst()).url);
                    }
                    // The race result pairs the winning route (first) with its parsed JSON reply (second).
                    return (JSONObject) winner.getSecond();
                } catch (Exception error) {
                    lastError = error;
                    // A VpnApiException with a code in RETRYABLE_CODES, or with 202, ends the
                    // whole loop. Any other exception, including other status codes and IO
                    // failures, is remembered, and the next attempt runs.
                    if (error instanceof VpnApiException) {
                        int code = ((VpnApiException) error).statusCode;
                        if (RETRYABLE_CODES.contains(code) || code == 202) {
                            throw error;
                        }
                    }
                }
            }
            // lastError is still null only when no attempt ran at all.
            throw lastError == null ? new IOException("All routes failed") : lastError;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * allowDirect is forwarded to requestAcrossRoutes. allowBundled enables the second pass over
     * routes from ConfigUtils.fetchRoutes. The outcomes are the reply JSON, a thrown stop-code
     * error, the last routing error, or "No routes available".
     */
    public final JSONObject request(String method, List list, String path, JSONObject body, boolean authorized,
            boolean allowDirect, boolean allowBundled, boolean labeled) {
        try {
            Exception lastError = null;
            VpnStore store = this.store;
            String token;
            if (authorized) {
                token = store.getDeviceSecret();
            } else {
                token = null;
            }
            // Authorized calls fail with 401 before any network use when the device secret is
            // missing or blank.
            if (authorized && (token == null || StringsKt.isBlank(token))) {
                throw new VpnApiException(401, "unauthorized", "Not signed in");
            }
            // The caller's routes are filtered against the stored sticky URL. An empty result
            // skips straight to the bundled pass.
            List routes = SupportHelpers.filterRoutes(list, store.getStickyRouteUrl());
            if (!routes.isEmpty()) {
                try {
                    return requestAcrossRoutes(method, routes, path, body, authorized, token, allowDirect, labeled);
                } catch (Exception error) {
                    // The same stop rule as in requestAcrossRoutes applies. Other errors are kept
                    // so they can be rethrown if the bundled pass has nothing new to try.
                    if (error instanceof VpnApiException) {
                        int code = ((VpnApiException) error).statusCode;
                        if (RETRYABLE_CODES.contains(code) || code == 202) {
                            throw error;
                        }
                    }
                    lastError = error;
                }
            }
            if (allowBundled) {
                String market = store.getMarket();
                // If the store's market is blank, "mm" is used instead.
                String resolvedMarket = StringsKt.isBlank(market) ? "mm" : market;
                Iterable bundledRoutes = ConfigUtils.fetchRoutes(this.appContext, store, resolvedMarket);
                // Routes are compared after both URLs pass through StringsKt.trimEnd with '/'. For
                // example, if the first pass had routes a and b and the fetched list holds a and
                // c, only c is tried in the second pass.
                ArrayList knownUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(routes, 10));
                Iterator iterator = routes.iterator();
                while (iterator.hasNext()) {
                    knownUrls.add(StringsKt.trimEnd(((RouteHint) iterator.next()).url, new char[]{'/'}));
                }
                Set known = CollectionsKt.toSet(knownUrls);
                ArrayList freshRoutes = new ArrayList<>();
                for (Object item : bundledRoutes) {
                    if (!known.contains(StringsKt.trimEnd(((RouteHint) item).url, new char[]{'/'}))) {
                        freshRoutes.add(item);
                    }
                }
                if (!freshRoutes.isEmpty()) {
                    // The fetched routes are filtered with an empty sticky URL. Any error from
                    // this pass propagates directly and replaces the earlier lastError.
                    return requestAcrossRoutes(method, SupportHelpers.filterRoutes(freshRoutes, ""), path, body, authorized, token, allowDirect, labeled);
                }
            }
            // This is reached when the bundled pass is disabled or finds no new URL. The
            // first-pass error is rethrown if there was one; otherwise the IOException is thrown.
            throw lastError == null ? new IOException("No routes available") : lastError;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Performs one request against one route and returns parsed JSON. 202 and non-success statuses
     * become exceptions. The calls list is non-null only when the request runs inside a race.
     */
    public final JSONObject executeRequest(RouteHint route, boolean viaVpn, String method, String path, JSONObject body,
            boolean authorized, String token, List calls) {
        try {
            OkHttpClient client = buildClient(route, viaVpn, 12L);
            Request.Builder builder = new Request.Builder();
            // The path is appended to the route URL after that URL passes through StringsKt.trimEnd with
            // '/'.
            builder.url(StringsKt.trimEnd(route.url, new char[]{'/'}) + path);
            builder.header("Accept", "application/json");
            VpnStore store = this.store;
            // The auth headers are sent only when authorized is true and the token is non-null and
            // not blank. Otherwise the request goes out without Authorization or
            // X-Device-ID.
            if (authorized && token != null && !StringsKt.isBlank(token)) {
                builder.header("Authorization", "Bearer ".concat(token));
                builder.header("X-Device-ID", store.getDeviceId());
            }
            // Only the exact string "POST" sends a body, and a null body is sent as "{}". Every
            // other method becomes a GET, and body is ignored.
            if (method.equals("POST")) {
                String jsonString = (body == null ? new JSONObject() : body).toString();
                builder.method("POST", CoreUtilKt.toRequestBody(jsonString, this.jsonMediaType));
            } else {
                builder.get();
            }
            Request request = builder.build();
            Call call = client.newCall(request);
            // The call is added to the shared list before it executes, so the race recorder can
            // see it while it runs.
            if (calls != null) {
                calls.add(call);
            }
            Response response = call.execute();
            JSONObject result;
            try {
                ResponseBody responseBody = response.body();
                String text = responseBody != null ? responseBody.string() : null;
                if (text == null) {
                    text = "";
                }
                Object parsed;
                try {
                    // A body that does not parse is caught and wrapped by CoreUtilKt.createFailure
                    // instead of being thrown. The next line then turns that into a null json.
                    if (StringsKt.isBlank(text)) {
                        parsed = new JSONObject();
                    } else {
                        parsed = new JSONObject(text);
                    }
                } catch (Throwable parseError) {
                    parsed = CoreUtilKt.createFailure(parseError);
                }
                JSONObject json = (JSONObject) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                int status = response.code();
                // 202 is checked before the success test, so it is thrown even though it is a 2xx
                // status. Its code and message default to "pending", or to "" when the body did
                // not parse.
                if (status == 202) {
                    String code = json != null ? json.optString("code", "pending") : null;
                    String statusText = json != null ? json.optString("status", "pending") : null;
                    throw new VpnApiException(202, code == null ? "" : code, statusText != null ? statusText : "");
                }
                if (!response.isSuccessful()) {
                    String code = json != null ? json.optString("code", "") : null;
                    if (code == null) {
                        code = "";
                    }
                    String errorMy = json != null ? json.optString("error_my", "") : null;
                    if (errorMy == null) {
                        errorMy = "";
                    }
                    // The "HTTP <status>" default applies only to parsed JSON without an "error"
                    // key. An unparsable error body, such as an HTML 503 page, yields
                    // VpnApiException(503, "", "").
                    String errorText = json != null ? json.optString("error", "HTTP " + status) : null;
                    if (errorText == null) {
                        errorText = "";
                    }
                    // error_my is kept only when the store language is "my" and error_my is not
                    // blank; otherwise the message is the "error" text. For language
                    // "en" with both present, "error" is used.
                    if (!"my".equals(store.getLanguage()) || StringsKt.isBlank(errorMy)) {
                        errorMy = errorText;
                    }
                    // A 409 with code "device_limit_reached" or "device_limit" and a parsed body
                    // becomes DeviceLimitException carrying the device list read by
                    // ConfigUtils.parseDeviceList. Any other 409 becomes a plain VpnApiException.
                    if (status == 409 && (code.equals("device_limit_reached") || code.equals("device_limit"))
                            && json != null) {
                        throw new DeviceLimitException(errorMy, ConfigUtils.parseDeviceList(json));
                    }
                    throw new VpnApiException(status, code, errorMy);
                }
                // A successful status with an unparsable or empty body returns an empty
                // JSONObject, never null.
                result = json == null ? new JSONObject() : json;
            } catch (Throwable failure) {
                // The response goes to ApiException.closeFinally on both the failure path and the
                // success path, with the caught throwable or null.
                ApiException.closeFinally(response, failure);
                throw failure;
            }
            ApiException.closeFinally(response, null);
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Authorized GET using the store's market routes, with proxied retries, the bundled pass and
     * labeled racing all enabled.
     */
    public final CustomerReferralResponse fetchReferral() {
        VpnStore store = this.store;
        String market = store.getMarket();
        JSONObject request = request("GET", ConfigUtils.loadRoutes(store, StringsKt.isBlank(market) ? "mm" : market), "/probe/v1/referral", null, true, true, true, true);
        CustomerReferralSummary referralSummary = PairFactory.parseReferralSummary(request);
        // A null summary from PairFactory.parseReferralSummary is replaced with a default
        // CustomerReferralSummary.
        if (referralSummary == null) {
            referralSummary = new CustomerReferralSummary();
        }
        JSONArray historyArray = request.optJSONArray("history");
        List history;
        if (historyArray == null) {
            history = CollectionsKt.emptyList();
        } else {
            int length = historyArray.length();
            ArrayList items = new ArrayList<>(length);
            int count = historyArray.length();
            // Entries that are not JSON objects are skipped, so the history can be shorter than
            // the array.
            for (int i = 0; i < count; i++) {
                JSONObject itemJson = historyArray.optJSONObject(i);
                if (itemJson != null) {
                    // Missing fields take these defaults: friend_tag "#1", is_first_buy true,
                    // status "pending", empty timestamps and zeros.
                    ReferralRewardItem item = new ReferralRewardItem(itemJson.optLong("id", 0L), itemJson.optString("friend_tag", "#1"), itemJson.optBoolean("is_first_buy", true), itemJson.optInt("pct", 0), itemJson.optInt("plan_gb", 0), itemJson.optInt("plan_days", 0), itemJson.optInt("bonus_gb", 0), itemJson.optInt("bonus_days", 0), itemJson.optString("status", "pending"), itemJson.optString("created_at", ""), itemJson.optString("credited_at", ""));
                    items.add(item);
                }
            }
            history = items;
        }
        return new CustomerReferralResponse(referralSummary, history);
    }

    /**
     * Unauthenticated and always uses the "mm" route list. Proxied retries are off and the bundled
     * pass is on.
     */
    public final ReferralConfig fetchReferralConfig() {
        JSONObject request = request("GET", ConfigUtils.loadRoutes(this.store, "mm"), "/probe/v1/referral/config", null, false, false, true, true);
        if (request == null) {
            // The fallback values match the optInt defaults used below, except that enabled is
            // false.
            return new ReferralConfig(false, 10, 2, 5, 1, 20, 10);
        }
        boolean enabled = request.optBoolean("enabled", false);
        int trialGb = request.optInt("trial_gb", 10);
        int trialDays = request.optInt("trial_days", 2);
        int trialBonusGb = request.optInt("trial_bonus_gb", 5);
        int trialBonusDays = request.optInt("trial_bonus_days", 1);
        // Trial days and GB are raised to at least 1 and bonuses to at least 0. Both percentages
        // go through CertUtils.clamp with bounds 0 and 100, so trial_days 0 becomes 1 and bonus_gb
        // -2 becomes 0.
        return new ReferralConfig(enabled,
                trialGb < 1 ? 1 : trialGb,
                trialDays < 1 ? 1 : trialDays,
                trialBonusGb < 0 ? 0 : trialBonusGb,
                trialBonusDays < 0 ? 0 : trialBonusDays,
                CertUtils.clamp(request.optInt("first_pct", 20), 0, 100),
                CertUtils.clamp(request.optInt("repeat_pct", 10), 0, 100));
    }

    /**
     * Authorized GET with the same routing flags as fetchReferral. Each of the three arrays falls
     * back to the shared empty list when it is missing.
     */
    public final CustomerStoreResponse fetchStore() {
        VpnStore store = this.store;
        String market = store.getMarket();
        JSONObject request = request("GET", ConfigUtils.loadRoutes(store, StringsKt.isBlank(market) ? "mm" : market), "/probe/v1/store", null, true, true, true, true);
        List empty = CollectionsKt.emptyList();
        List plans;
        JSONArray planArray = request.optJSONArray("plans");
        if (planArray == null) {
            plans = empty;
        } else {
            int length = planArray.length();
            ArrayList list = new ArrayList<>(length);
            int count = planArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject planJson = planArray.optJSONObject(i);
                if (planJson != null) {
                    long id = planJson.optLong("id", 0L);
                    AppPlan plan = new AppPlan(id, planJson.optString("kind", "plan"), planJson.optString("name", ""), planJson.optString("name_en", ""), planJson.optInt("days", 0), planJson.optInt("gb", 0), planJson.optInt("add_devices", 0), planJson.optLong("price", 0L), planJson.optString("currency", "MMK"), planJson.optString("badge", ""));
                    // Plans without a positive id are parsed and then dropped. Payment methods and
                    // orders below follow the same rule.
                    if (id > 0L) {
                        list.add(plan);
                    }
                }
            }
            plans = list;
        }
        List paymentMethods;
        JSONArray methodArray = request.optJSONArray("payment_methods");
        if (methodArray == null) {
            paymentMethods = empty;
        } else {
            int length = methodArray.length();
            ArrayList list = new ArrayList<>(length);
            int count = methodArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject methodJson = methodArray.optJSONObject(i);
                if (methodJson != null) {
                    long id = methodJson.optLong("id", 0L);
                    AppPaymentMethod method = new AppPaymentMethod(id, methodJson.optString("provider", ""), methodJson.optString("account_name", ""), methodJson.optString("account_no", ""), methodJson.optString("note", ""), methodJson.optString("icon_data", ""), methodJson.optString("qr_data", ""));
                    if (id > 0L) {
                        list.add(method);
                    }
                }
            }
            paymentMethods = list;
        }
        List orders = empty;
        JSONArray orderArray = request.optJSONArray("orders");
        if (orderArray != null) {
            int length = orderArray.length();
            ArrayList list = new ArrayList<>(length);
            int count = orderArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject orderJson = orderArray.optJSONObject(i);
                if (orderJson != null) {
                    AppOrder order = CertUtils.parseOrder(orderJson);
                    if (order.id > 0L) {
                        list.add(order);
                    }
                }
            }
            orders = list;
        }
        // Missing top-level fields default to max_devices 1, max_devices_cap 5 and require_trs_id
        // false.
        return new CustomerStoreResponse(plans, paymentMethods, orders, request.optString("support_url", ""), request.optInt("max_devices", 1), request.optInt("max_devices_cap", 5), request.optBoolean("require_trs_id", false));
    }

    /**
     * Downloads the image bytes of a support message. It loops over routeAttempts itself instead
     * of going through request. Non-empty bytes end the loop, and a status in RETRYABLE_CODES
     * stops it with that error.
     */
    public final byte[] fetchSupportImage(long attachmentId) {
        try {
            VpnStore store = this.store;
            String deviceSecret = store.getDeviceSecret();
            // Only a null secret is rejected here, so a blank secret
            // is still sent.
            if (deviceSecret == null) {
                throw new VpnApiException(401, "unauthorized", "Not signed in");
            }
            String market = store.getMarket();
            // Routes are loaded for the market, filtered against the sticky URL and then sorted.
            // There is no bundled fallback, so an empty result fails immediately.
            List routes = SupportHelpers.sortRoutes(SupportHelpers.filterRoutes(ConfigUtils.loadRoutes(store, StringsKt.isBlank(market) ? "mm" : market), store.getStickyRouteUrl()));
            if (routes.isEmpty()) {
                throw new IOException("No routes available");
            }
            Exception lastError = null;
            for (kotlin.Pair attempt : (ArrayList<kotlin.Pair>) routeAttempts(routes)) {
                RouteHint route = (RouteHint) attempt.getFirst();
                boolean viaVpn = (Boolean) attempt.getSecond();
                try {
                    OkHttpClient client = buildClient(route, viaVpn, 20L);
                    String url = route.url;
                    Request.Builder builder = new Request.Builder();
                    String baseUrl = StringsKt.trimEnd(url, new char[]{'/'});
                    builder.url(baseUrl + "/probe/v1/support/messages/" + attachmentId + "/image");
                    builder.header("Authorization", "Bearer " + deviceSecret);
                    builder.header("X-Device-ID", store.getDeviceId());
                    builder.get();
                    Request request = builder.build();
                    Response response = client.newCall(request).execute();
                    int status = response.code();
                    byte[] image = null;
                    try {
                        // A success counts only when the body holds at least one byte. An empty
                        // 200 is recorded as VpnApiException(200, "http_200", "HTTP 200"), and the
                        // next route is tried.
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            byte[] bytes = body != null ? body.bytes() : new byte[0];
                            if (bytes.length != 0) {
                                if (!viaVpn) {
                                    store.setStickyRouteUrl(url);
                                }
                                image = bytes;
                            }
                        }
                        // A status in RETRYABLE_CODES is thrown, caught by the outer handler and
                        // rethrown there, which ends the loop. Any other status is remembered, and
                        // the loop continues.
                        if (image == null) {
                            if (RETRYABLE_CODES.contains(status)) {
                                throw new VpnApiException(status, "http_" + status, "HTTP " + status);
                            }
                            lastError = new VpnApiException(status, "http_" + status, "HTTP " + status);
                        }
                    } catch (Throwable failure) {
                        ApiException.closeFinally(response, failure);
                        throw failure;
                    }
                    ApiException.closeFinally(response, null);
                    if (image != null) {
                        return image;
                    }
                } catch (Exception error) {
                    lastError = error;
                    if (error instanceof VpnApiException && RETRYABLE_CODES.contains(((VpnApiException) error).statusCode)) {
                        throw error;
                    }
                }
            }
            // lastError is null only when routeAttempts produced no attempts.
            throw lastError == null ? new IOException("Could not load image") : lastError;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses store.getRoutes() rather than market routes. Each route is tried once in sorted order,
     * with no proxied retries or bundled pass. The method returns null when there is no "task"
     * object or its task_id is not positive.
     */
    public final LeasedTask fetchNextTask() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("other_vpn", false);
        JSONObject taskJson = request("POST", this.store.getRoutes(), "/probe/v1/task/next", body, true, false, false, false).optJSONObject("task");
        LeasedTask leasedTask = null;
        if (taskJson != null) {
            long taskId = taskJson.optLong("task_id", 0L);
            if (taskId > 0L) {
                String kind = taskJson.optString("kind", "");
                long targetId = taskJson.optLong("target_id", 0L);
                String targetLabel = taskJson.optString("target_label", "");
                String proto = taskJson.optString("proto", "");
                // retries defaults to 3 and is passed to CertUtils.clamp with bounds 1 and 5, so 0
                // becomes 1 and 9 becomes 5.
                int retries = CertUtils.clamp(taskJson.optInt("retries", 3), 1, 5);
                JSONObject payload = taskJson.optJSONObject("payload");
                if (payload == null) {
                    // A missing payload becomes an empty object, so LeasedTask never receives null
                    // there.
                    payload = new JSONObject();
                }
                leasedTask = new LeasedTask(taskId, kind, targetId, targetLabel, proto, retries, payload);
            }
        }
        return leasedTask;
    }

    public final RedeemReferralResponse redeemReferralCode(String code) throws JSONException {
        VpnStore store = this.store;
        String market = store.getMarket();
        List routes = ConfigUtils.loadRoutes(store, StringsKt.isBlank(market) ? "mm" : market);
        JSONObject body = new JSONObject();
        // Upper-casing with Locale.US keeps the result independent of the device locale. With a
        // Turkish locale, for example, "i" would otherwise become a dotted capital.
        String trimmed = StringsKt.trim(code).toString();
        String upperCase = trimmed.toUpperCase(Locale.US);
        body.put("code", upperCase);
        // Authorized and not labeled, so routes are tried one at a time. A reply without "sync"
        // gives a null sync in the response.
        JSONObject request = request("POST", routes, "/probe/v1/referral/redeem", body, true, true, true, false);
        String redeemedCode = request.optString("code", "");
        boolean isPromo = request.optBoolean("is_promo", false);
        int bonusGb = request.optInt("bonus_gb", 0);
        int bonusDays = request.optInt("bonus_days", 0);
        JSONObject syncJson = request.optJSONObject("sync");
        return new RedeemReferralResponse(redeemedCode, isPromo, bonusGb, bonusDays, syncJson != null ? ApiException.parseSyncResponse(syncJson) : null);
    }

    public final void sendClientLog(String kind, String level, String message, String stack, int sdk) throws JSONException {
        VpnStore store = this.store;
        String market = store.getMarket();
        List routes = ConfigUtils.loadRoutes(store, StringsKt.isBlank(market) ? "mm" : market);
        // Returning here skips the "No routes available" IOException that request would throw,
        // since the bundled pass is off for this call.
        if (routes.isEmpty()) {
            return;
        }
        JSONObject body = new JSONObject();
        body.put("kind", kind);
        body.put("level", level);
        body.put("app_version", "v0.9.19");
        body.put("android_sdk", sdk);
        body.put("device_model", VpnStore.getDeviceName());
        body.put("message", message);
        // "stack" is sent only when it is not blank.
        if (!StringsKt.isBlank(stack)) {
            body.put("stack", stack);
        }
        // The call is authorized only when store.hasDeviceSecret() is true. Proxied retries are
        // allowed, and the reply is discarded.
        request("POST", routes, "/probe/v1/client-log", body, store.hasDeviceSecret(), true, false, false);
    }

    /**
     * Posts a support message as multipart form data and returns the parsed chat. It runs its own
     * route loop like fetchSupportImage, but falls back to freshly fetched routes when none remain
     * after sticky filtering.
     */
    public final CustomerSupportChat sendSupportMessage(String bodyText, byte[] imageJpeg) {
        try {
            VpnStore store = this.store;
            String deviceSecret = store.getDeviceSecret();
            if (deviceSecret == null) {
                throw new VpnApiException(401, "unauthorized", "Not signed in");
            }
            String market = store.getMarket();
            if (StringsKt.isBlank(market)) {
                market = "mm";
            }
            List routes = SupportHelpers.filterRoutes(ConfigUtils.loadRoutes(store, market), store.getStickyRouteUrl());
            if (routes.isEmpty()) {
                // The fallback routes are filtered with an empty sticky URL, the same as the
                // bundled pass in request.
                routes = SupportHelpers.filterRoutes(ConfigUtils.fetchRoutes(this.appContext, store, market), "");
            }
            if (routes.isEmpty()) {
                throw new IOException("No routes available");
            }
            Exception lastError = null;
            for (kotlin.Pair attempt : (ArrayList<kotlin.Pair>) routeAttempts(SupportHelpers.sortRoutes(routes))) {
                RouteHint route = (RouteHint) attempt.getFirst();
                boolean viaVpn = (Boolean) attempt.getSecond();
                try {
                    OkHttpClient client = buildClient(route, viaVpn, 25L);
                    String url = route.url;
                    // The form is rebuilt on every attempt, together with the client and request.
                    MultipartBody.Builder form = new MultipartBody.Builder();
                    form.setType(MultipartBody.FORM);
                    form.addFormDataPart("body", bodyText);
                    // The screenshot part is added only for a non-null, non-empty array, always
                    // named "screenshot.jpg" with type image/jpeg.
                    if (imageJpeg != null && imageJpeg.length != 0) {
                        MediaType jpegType = PairFactory.toMediaType("image/jpeg");
                        int length = imageJpeg.length;
                        MultipartBody.Part part = ConfigUtils.buildFormDataPart("image", "screenshot.jpg", RequestBody.create(imageJpeg, jpegType, 0, length));
                        form.addPart(part);
                    }
                    Request.Builder builder = new Request.Builder();
                    builder.url(StringsKt.trimEnd(url, new char[]{'/'}) + "/probe/v1/support/messages");
                    builder.header("Accept", "application/json");
                    builder.header("Authorization", "Bearer " + deviceSecret);
                    builder.header("X-Device-ID", store.getDeviceId());
                    builder.method("POST", form.build());
                    Request request = builder.build();
                    Response response = client.newCall(request).execute();
                    CustomerSupportChat chat = null;
                    boolean succeeded = false;
                    try {
                        ResponseBody responseBody = response.body();
                        String text = responseBody != null ? responseBody.string() : null;
                        if (text == null) {
                            text = "";
                        }
                        Object parsed;
                        try {
                            if (StringsKt.isBlank(text)) {
                                parsed = new JSONObject();
                            } else {
                                parsed = new JSONObject(text);
                            }
                        } catch (Throwable parseError) {
                            parsed = CoreUtilKt.createFailure(parseError);
                        }
                        JSONObject json = (JSONObject) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                        // Success needs a successful status and a parsed body. A reply that does
                        // not parse follows the error branch with an empty code and message.
                        if (response.isSuccessful() && json != null) {
                            if (!viaVpn) {
                                store.setStickyRouteUrl(url);
                            }
                            // The chat is parsed from the nested "chat" object when present,
                            // otherwise from the whole reply.
                            JSONObject chatJson = json.optJSONObject("chat");
                            if (chatJson != null) {
                                json = chatJson;
                            }
                            chat = ApiException.parseSupportChat(json);
                            succeeded = true;
                        } else {
                            String code = json != null ? json.optString("code", "") : null;
                            if (code == null) {
                                code = "";
                            }
                            String errorMy = json != null ? json.optString("error_my", "") : null;
                            if (errorMy == null) {
                                errorMy = "";
                            }
                            int status = response.code();
                            String errorText = json != null ? json.optString("error", "HTTP " + status) : null;
                            if (errorText == null) {
                                errorText = "";
                            }
                            // This is the same language rule as executeRequest, written the other
                            // way round: error_my replaces the "error" text only for language
                            // "my".
                            if ("my".equals(store.getLanguage()) && !StringsKt.isBlank(errorMy)) {
                                errorText = errorMy;
                            }
                            if (RETRYABLE_CODES.contains(status)) {
                                throw new VpnApiException(status, code, errorText);
                            }
                            lastError = new VpnApiException(status, code, errorText);
                        }
                    } catch (Throwable failure) {
                        ApiException.closeFinally(response, failure);
                        throw failure;
                    }
                    ApiException.closeFinally(response, null);
                    if (succeeded) {
                        return chat;
                    }
                } catch (Exception error) {
                    lastError = error;
                    if (error instanceof VpnApiException && RETRYABLE_CODES.contains(((VpnApiException) error).statusCode)) {
                        throw error;
                    }
                }
            }
            throw lastError == null ? new IOException("Support message failed on all routes") : lastError;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unauthenticated trial start on the "mm" routes with the bundled pass on. The invite code is
     * stripped by StringsKt.trim and upper-cased with Locale.US. It is sent only when the result is
     * non-empty, and sending it also turns off labeled racing.
     */
    public final SyncResponse startTrial(String inviteCode) {
        try {
            VpnStore store = this.store;
            List routes = ConfigUtils.loadRoutes(store, "mm");
            String trimmed = StringsKt.trim(inviteCode).toString();
            String uppercase = trimmed.toUpperCase(Locale.US);
            JSONObject body = new JSONObject();
            body.put("market", "mm");
            body.put("device_id", store.getDeviceId());
            body.put("hardware_hash", store.getHardwareId());
            body.put("device_model", VpnStore.getDeviceName());
            body.put("app_version", "v0.9.19");
            if (uppercase.length() > 0) {
                body.put("invite_code", uppercase);
            }
            return ApiException.parseSyncResponse(request("POST", routes, "/probe/v1/trial", body, false, false, true, uppercase.length() == 0));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uploads a payment slip for an order with the same route selection and error rules as
     * sendSupportMessage. It returns a pair of the parsed order and an optional sync (null when
     * absent).
     */
    public final kotlin.Pair uploadOrder(long planId, long paymentMethodId, String trsId, byte[] slipBytes) {
        try {
            VpnStore store = this.store;
            String deviceSecret = store.getDeviceSecret();
            if (deviceSecret == null) {
                throw new VpnApiException(401, "unauthorized", "Not signed in");
            }
            String market = store.getMarket();
            if (StringsKt.isBlank(market)) {
                market = "mm";
            }
            List routes = SupportHelpers.filterRoutes(ConfigUtils.loadRoutes(store, market), store.getStickyRouteUrl());
            if (routes.isEmpty()) {
                routes = SupportHelpers.filterRoutes(ConfigUtils.fetchRoutes(this.appContext, store, market), "");
            }
            if (routes.isEmpty()) {
                throw new IOException("No routes available");
            }
            Exception lastError = null;
            for (kotlin.Pair attempt : (ArrayList<kotlin.Pair>) routeAttempts(SupportHelpers.sortRoutes(routes))) {
                RouteHint routeHint = (RouteHint) attempt.getFirst();
                boolean viaVpn = (Boolean) attempt.getSecond();
                try {
                    OkHttpClient httpClient = buildClient(routeHint, viaVpn, 30L);
                    String url = routeHint.url;
                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                    multipartBuilder.setType(MultipartBody.FORM);
                    multipartBuilder.addFormDataPart("plan_id", String.valueOf(planId));
                    multipartBuilder.addFormDataPart("payment_method_id", String.valueOf(paymentMethodId));
                    multipartBuilder.addFormDataPart("trs_id", trsId);
                    MediaType jpegType = PairFactory.toMediaType("image/jpeg");
                    // The slip part is always attached, so slipBytes must be non-null. An empty
                    // array is still sent as a zero-length part.
                    int length = slipBytes.length;
                    MultipartBody.Part part = ConfigUtils.buildFormDataPart("slip", "slip.jpg", RequestBody.create(slipBytes, jpegType, 0, length));
                    multipartBuilder.addPart(part);
                    MultipartBody multipartBody = multipartBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(StringsKt.trimEnd(url, new char[]{'/'}) + "/probe/v1/orders");
                    requestBuilder.header("Accept", "application/json");
                    requestBuilder.header("Authorization", "Bearer " + deviceSecret);
                    requestBuilder.header("X-Device-ID", store.getDeviceId());
                    requestBuilder.method("POST", multipartBody);
                    Request request = requestBuilder.build();
                    Response response = httpClient.newCall(request).execute();
                    kotlin.Pair result = null;
                    try {
                        ResponseBody responseBody = response.body();
                        String text = responseBody != null ? responseBody.string() : null;
                        if (text == null) {
                            text = "";
                        }
                        Object parsed;
                        try {
                            if (StringsKt.isBlank(text)) {
                                parsed = new JSONObject();
                            } else {
                                parsed = new JSONObject(text);
                            }
                        } catch (Throwable parseError) {
                            parsed = CoreUtilKt.createFailure(parseError);
                        }
                        JSONObject json = (JSONObject) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                        if (response.isSuccessful() && json != null) {
                            if (!viaVpn) {
                                store.setStickyRouteUrl(url);
                            }
                            // A missing "order" object is parsed from an empty JSONObject, so
                            // CertUtils.parseOrder always gets an object.
                            JSONObject orderJson = json.optJSONObject("order");
                            if (orderJson == null) {
                                orderJson = new JSONObject();
                            }
                            AppOrder order = CertUtils.parseOrder(orderJson);
                            JSONObject syncJson = json.optJSONObject("sync");
                            SyncResponse sync = syncJson != null ? ApiException.parseSyncResponse(syncJson) : null;
                            result = new kotlin.Pair(order, sync);
                        } else {
                            String code = json != null ? json.optString("code", "") : null;
                            if (code == null) {
                                code = "";
                            }
                            String errorMy = json != null ? json.optString("error_my", "") : null;
                            if (errorMy == null) {
                                errorMy = "";
                            }
                            int status = response.code();
                            String errorText = json != null ? json.optString("error", "HTTP " + status) : null;
                            if (errorText == null) {
                                errorText = "";
                            }
                            if ("my".equals(store.getLanguage()) && !StringsKt.isBlank(errorMy)) {
                                errorText = errorMy;
                            }
                            if (RETRYABLE_CODES.contains(status)) {
                                throw new VpnApiException(status, code, errorText);
                            }
                            lastError = new VpnApiException(status, code, errorText);
                        }
                    } catch (Throwable failure) {
                        ApiException.closeFinally(response, failure);
                        throw failure;
                    }
                    ApiException.closeFinally(response, null);
                    if (result != null) {
                        return result;
                    }
                } catch (Exception error) {
                    lastError = error;
                    if (error instanceof VpnApiException && RETRYABLE_CODES.contains(((VpnApiException) error).statusCode)) {
                        throw error;
                    }
                }
            }
            throw lastError == null ? new IOException("Order upload failed on all routes") : lastError;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reports a task outcome over store.getRoutes() with authorization, trying routes one at a
     * time with no proxied retries and no bundled pass. errorCode must be non-null; it is sent
     * only when non-empty.
     */
    public final void reportTaskResult(ReportInput report) throws JSONException {
        List routes = this.store.getRoutes();
        JSONObject body = new JSONObject();
        body.put("task_id", report.taskId);
        body.put("kind", report.kind);
        body.put("target_id", report.targetId);
        body.put("proto", report.proto);
        body.put("ok", report.ok);
        body.put("ping_ms", report.pingMs);
        body.put("tries", report.tries);
        body.put("internet_ok", report.internetOk);
        body.put("other_vpn", report.otherVpn);
        String errorCode = report.errorCode;
        if (errorCode.length() > 0) {
            body.put("error_code", errorCode);
        }
        request("POST", routes, "/probe/v1/task/result", body, true, false, false, false);
    }

    /**
     * Authorized sync on the market routes with every routing option enabled: proxied retries, the
     * bundled pass and labeled racing.
     */
    public final SyncResponse syncNow() {
        try {
            JSONObject body = new JSONObject();
            body.put("app_version", "v0.9.19");
            VpnStore store = this.store;
            String market = store.getMarket();
            return ApiException.parseSyncResponse(request("POST", ConfigUtils.loadRoutes(store, StringsKt.isBlank(market) ? "mm" : market), "/probe/v1/sync", body, true, true, true, true));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses the routes supplied by the caller, unauthenticated, with no proxied retries and no
     * bundled pass. Routes are tried one at a time.
     */
    public final SyncResponse claimTransfer(List routes, String transferCode) {
        try {
            JSONObject body = new JSONObject();
            body.put("code", transferCode);
            body.put("device_id", this.store.getDeviceId());
            return ApiException.parseSyncResponse(request("POST", routes, "/probe/v1/transfer/claim", body, false, false, false, false));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns 0 when the reply has no transfer_id, with the same routing flags as claimTransfer.
     */
    public final long requestTransfer(List routes, String transferCode) {
        try {
            JSONObject body = new JSONObject();
            body.put("code", transferCode);
            body.put("device_id", this.store.getDeviceId());
            body.put("device_model", VpnStore.getDeviceName());
            return request("POST", routes, "/probe/v1/transfer/request", body, false, false, false, false).optLong("transfer_id", 0L);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Authorized, with proxied retries allowed and no bundled pass. Missing fields become 0 or "".
     */
    public final TransferStartResponse startTransfer() {
        JSONObject request = request("POST", this.store.getRoutes(), "/probe/v1/transfer/start", new JSONObject(), true, true, false, false);
        return new TransferStartResponse(request.optLong("transfer_id", 0L), request.optString("link", ""), request.optString("expires_at", ""));
    }

    /**
     * Unlike startTransfer, this GET is labeled, so more than one route can be raced.
     */
    public final TransferStatusResponse getTransferStatus() {
        JSONObject request = request("GET", this.store.getRoutes(), "/probe/v1/transfer/status", null, true, true, false, true);
        return new TransferStatusResponse(request.optBoolean("active", false), request.optLong("transfer_id", 0L), request.optString("state", ""), request.optString("new_device_model", ""), request.optString("expires_at", ""));
    }

    /**
     * Unauthenticated on caller-supplied routes, tried one at a time. The reply is parsed with
     * ApiException.parseSyncResponse.
     */
    public final SyncResponse unlock(List routes, String secret) {
        try {
            JSONObject body = new JSONObject();
            body.put("secret", secret);
            body.put("device_id", this.store.getDeviceId());
            body.put("device_model", VpnStore.getDeviceName());
            body.put("app_version", "v0.9.19");
            return ApiException.parseSyncResponse(request("POST", routes, "/probe/v1/unlock", body, false, false, false, false));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method never returns normally. Callers still write "throw sneakyThrow(...)" so the
        // compiler treats each catch block as ending there, while checked exceptions pass through
        // undeclared.
        throw (T) thrown;
    }
}
