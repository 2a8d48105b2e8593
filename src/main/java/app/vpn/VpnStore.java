/*
 * Persists the VPN client's state in one private SharedPreferences file: device identity, the
 * device secret, and the account, route, server, language and update data from each sync response.
 * saveResponse writes a sync result in one batched edit, and the getters read it back. Those
 * getters treat a missing key, malformed JSON or a parser exception as "nothing stored", returning
 * null or an empty collection. The device secret is wrapped with an AES-GCM key held in the
 * Android Keystore where the SDK allows it. Some server-selection state is shared with
 * ServerSelectionKt through its cacheLock and ping cache.
 */
package app.vpn;

import compat.SecretKeySpecs;

import app.model.ApkServer;
import app.model.ApkUpdateInfo;
import app.model.CustomerProfile;
import app.model.DynamicLang;
import app.model.SyncResponse;

import collection.ByteArrays;
import collection.CollectionUtils;
import collection.EmptyListValue;
import collection.EmptySetValue;
import collection.ListUtils;

import api.ApiException;

import checks.NullChecks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import app.locale.LocaleConstants;
import app.vpn2.ServerSelectionKt;

import sequence.FilterSequence;
import sequence.Sequences;

import text.StringUtils;
import text.StringUtils2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONArray;
import org.json.JSONObject;

import app.vpn.config.ConfigUtils;

import util.CertUtils;
import core.CoreUtilKt;
import kotlin.Result.Failure;
import result.ResultUtils;

public final class VpnStore {
    public final Context appContext;
    public final SharedPreferences prefs;
    /**
     * The file name fixes where all state lives, so changing it starts from an empty store and
     * leaves the old file behind.
     */
    private final String PREFS_NAME = "soldemex_store_v1";

    /**
     * Keeps the application context rather than the caller's, so the store does not pin an
     * Activity. Mode 0 is MODE_PRIVATE.
     */
    public VpnStore(Context context) {
        NullChecks.checkParameter("context", context);
        Context applicationContext = context.getApplicationContext();
        NullChecks.checkResult("getApplicationContext(...)", applicationContext);
        this.appContext = applicationContext;
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(PREFS_NAME, 0);
        NullChecks.checkResult("getSharedPreferences(...)", sharedPreferences);
        this.prefs = sharedPreferences;
    }

    /**
     * Builds a display name from manufacturer and model, truncated to 96 characters. Manufacturer
     * "Acme" with model "X1" gives "Acme X1". A model "acme X1" is kept as is, because the prefix
     * check ignores case. An empty model with a non-empty manufacturer gives "Android Device".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String trimmedManufacturer = StringUtils.trim(manufacturer == null ? "" : manufacturer).toString();
        String model = Build.MODEL;
        String name = StringUtils.trim(model != null ? model : "").toString();
        if (!StringUtils2.startsWith(name, trimmedManufacturer, true)) {
            if (trimmedManufacturer.length() > 0 && name.length() > 0) {
                name = trimmedManufacturer + " " + name;
            } else if (name.length() <= 0) {
                name = "Android Device";
            }
        }
        return StringUtils.take(name, 96);
    }

    /**
     * Looks up the AES key under a fixed alias and generates it on first use. load(null) must run
     * before getKey for the Keystore to be read. An entry under the alias that is not a SecretKey
     * is treated as absent, and a new key is generated under the same alias. Both encryptSecret in
     * saveResponse and getDeviceSecret rely on this one key, so losing it makes every "ks1:" value
     * unreadable.
     */
    public static SecretKey getOrCreateSecretKey() throws IOException, InvalidAlgorithmParameterException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        SecretKey existing = null;
        keyStore.load(null);
        Key key = keyStore.getKey("soldemex_device_secret_v1", null);
        if (key instanceof SecretKey) {
            existing = (SecretKey) key;
        }
        if (existing != null) {
            return existing;
        }
        // The key is built for GCM with no padding, matching the "AES/GCM/NoPadding"
        // transformation used to encrypt and decrypt.
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        KeyGenParameterSpec spec = SecretKeySpecs.configureSecretKeySpec(
                SecretKeySpecs.newSecretKeySpecBuilder().setBlockModes("GCM").setEncryptionPaddings("NoPadding")).build();
        NullChecks.checkResult("build(...)", spec);
        keyGenerator.init(spec);
        SecretKey generated = keyGenerator.generateKey();
        NullChecks.checkResult("generateKey(...)", generated);
        return generated;
    }

    /**
     * Static convenience that saves a response without a device-secret override, so the secret
     * comes from the response itself.
     */
    public static void saveResponseDefault(VpnStore store, SyncResponse syncResponse) {
        store.saveResponse(syncResponse, null);
    }

    public final void setWasConnectedBeforePanelDisable(boolean value) {
        prefs.edit().putBoolean("was_connected_before_panel_disable", value).apply();
    }

    /**
     * Removes the sync-derived and session keys in one batch. Keys not listed here survive a
     * clear, such as device_id, lang, extra_langs, vpn_bypass_apps, probe_enabled,
     * bootstrap_routes, routes_manifest_url, routes_pubkey, retries and refresh_minutes.
     */
    public final void clear() {
        prefs.edit()
                .remove("device_secret")
                .remove("link_id")
                .remove("mode")
                .remove("link_name")
                .remove("market")
                .remove("monthly_gb")
                .remove("used_bytes")
                .remove("remaining_bytes")
                .remove("customer_profile")
                .remove("routes")
                .remove("preferred_protocol")
                .remove("servers")
                .remove("fallback_servers")
                .remove("apk_update")
                .remove("last_server_uri")
                .remove("selected_country")
                .remove("sticky_route_url")
                .remove("last_sync_ms")
                .remove("panel_disabled")
                .remove("was_connected_before_panel_disable")
                .apply();
        Object obj = ServerSelectionKt.cacheLock;
        // The shared ping cache is emptied under the same lock server selection uses, so latency
        // results for the removed servers do not outlive them.
        synchronized (ServerSelectionKt.cacheLock) {
            ServerSelectionKt.pingCache.clear();
        }
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON fails to parse, so callers
     * cannot tell the two apart.
     */
    public final ApkUpdateInfo getApkUpdate() {
        Object result;
        try {
            String string = prefs.getString("apk_update", null);
            if (string == null) {
                return null;
            }
            result = ConfigUtils.parseApkUpdate(new JSONObject(string));
        } catch (Throwable th) {
            result = CoreUtilKt.createFailure(th);
        }
        return (ApkUpdateInfo) (!(result instanceof Failure) ? result : null);
    }

    /**
     * Reads a JSON array of package names. Blank entries are dropped, then entries rejected by
     * BYPASS_ENTRY_FILTER, then the matches against the trimmed own package name. The rest is
     * sorted and placed in a LinkedHashSet, so duplicates collapse and iteration order stays
     * sorted. A missing or blank value, or any parse error, yields the shared empty set.
     */
    public final Set<String> getBypassApps() {
        String string = prefs.getString("vpn_bypass_apps", null);
        String packageName = appContext.getPackageName();
        NullChecks.checkResult("getPackageName(...)", packageName);
        Set result = EmptySetValue.INSTANCE;
        if (string != null && !StringUtils2.isBlank(string)) {
            Object parsed;
            try {
                JSONArray jSONArray = new JSONArray(string);
                ArrayList<String> arrayList = new ArrayList<>(jSONArray.length());
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    // optString with a "" default turns null or non-string slots into blanks,
                    // which the next check discards.
                    String entry = jSONArray.optString(i, "");
                    NullChecks.checkNotNull(entry);
                    if (!StringUtils2.isBlank(entry)) {
                        arrayList.add(entry);
                    }
                }
                String ownPackage = StringUtils.trim(packageName).toString();
                LinkedHashSet<String> set = new LinkedHashSet<>();
                parsed = set;
                FilterSequence filtered = Sequences.filter(CollectionUtils.asSequence(arrayList),
                        StoreFunctions.BYPASS_ENTRY_FILTER);
                StringMatcher ownPackageMatcher = new StringMatcher(ownPackage, 2);
                // Drop entries matching the app's own package, then sort.
                ArrayList sorted = Sequences.toList(new FilterSequence(filtered, ownPackageMatcher, 0));
                ListUtils.sort(sorted);
                for (String app : (ArrayList<String>) sorted) {
                    set.add(app);
                }
            } catch (Throwable th) {
                parsed = CoreUtilKt.createFailure(th);
            }
            if (!(parsed instanceof Failure)) {
                result = (Set) parsed;
            }
        }
        return result;
    }

    /**
     * Same lookup pattern as getApkUpdate: null for absent data or for JSON that fails to parse.
     */
    public final CustomerProfile getCustomerProfile() {
        Object result;
        try {
            String string = prefs.getString("customer_profile", null);
            if (string == null) {
                return null;
            }
            result = CoreUtilKt.parseCustomerProfile(new JSONObject(string));
        } catch (Throwable th) {
            result = CoreUtilKt.createFailure(th);
        }
        return (CustomerProfile) (!(result instanceof Failure) ? result : null);
    }

    /**
     * Creates the id on first call and persists it, so later calls return the same value until the
     * key is removed. A UUID's 36 characters lose their 4 dashes, giving "fv-" plus 32 hex digits.
     * A blank stored value is also replaced.
     */
    public final String getDeviceId() {
        SharedPreferences preferences = prefs;
        String string = preferences.getString("device_id", null);
        if (string == null || StringUtils2.isBlank(string)) {
            String uuid = UUID.randomUUID().toString();
            NullChecks.checkResult("toString(...)", uuid);
            string = "fv-".concat(StringUtils2.replace(uuid, "-", ""));
            preferences.edit().putString("device_id", string).apply();
        }
        return string;
    }

    /** Stored as "ks1:" + Base64(IV + AES-GCM ciphertext) or "p1:" + Base64(plain text). */
    public final String getDeviceSecret() {
        // Null means no secret has ever been saved.
        String string = prefs.getString("device_secret", null);
        if (string == null) {
            return null;
        }
        Object result = string;
        try {
            // The "ks1:" branch needs SDK 23 or later for the Keystore key. A value matching
            // neither branch is returned as stored.
            if (StringUtils2.startsWith(string, "ks1:", false) && Build.VERSION.SDK_INT >= 23) {
                // Flag 2 is Base64.NO_WRAP, the same flag saveResponse encodes with.
                byte[] data = Base64.decode(StringUtils.removePrefix(string, "ks1:"), 2);
                // The first 12 bytes are the GCM IV. Data of 12 bytes or fewer cannot hold any
                // ciphertext, so it reads as no secret.
                if (data.length <= 12) {
                    return null;
                }
                byte[] iv = ByteArrays.copyOfRange(data, 0, 12);
                byte[] cipherText = ByteArrays.copyOfRange(data, 12, data.length);
                SecretKey key = getOrCreateSecretKey();
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // Mode 2 is DECRYPT_MODE. The 128-bit tag length and the IV taken from the stored
                // prefix must match how saveResponse encrypted the value. A wrong key or altered
                // bytes make doFinal throw, and the catch turns that into null.
                cipher.init(2, key, new GCMParameterSpec(128, iv));
                byte[] plain = cipher.doFinal(cipherText);
                NullChecks.checkResult("doFinal(...)", plain);
                Charset charset = StandardCharsets.UTF_8;
                NullChecks.checkResult("UTF_8", charset);
                result = new String(plain, charset);
            } else if (StringUtils2.startsWith(string, "p1:", false)) {
                byte[] decoded = Base64.decode(StringUtils.removePrefix(string, "p1:"), 2);
                NullChecks.checkResult("decode(...)", decoded);
                Charset charset = StandardCharsets.UTF_8;
                NullChecks.checkResult("UTF_8", charset);
                result = new String(decoded, charset);
            }
        } catch (Throwable th) {
            result = CoreUtilKt.createFailure(th);
        }
        return (String) (!(result instanceof Failure) ? result : null);
    }

    /**
     * Language packs saved by saveResponse. Missing or unparsable data gives the empty list.
     */
    public final List getExtraLangs() {
        EmptyListValue empty = EmptyListValue.INSTANCE;
        Object result;
        try {
            String string = prefs.getString("extra_langs", null);
            if (string == null) {
                return empty;
            }
            result = CertUtils.parseExtraLangs(new JSONArray(string));
        } catch (Throwable th) {
            result = CoreUtilKt.createFailure(th);
        }
        return (List) (!(result instanceof Failure) ? result : empty);
    }

    /**
     * Same parsing as getServers but for the fallback list. Failures give the empty list.
     */
    public final List<ApkServer> getFallbackServers() {
        EmptyListValue empty = EmptyListValue.INSTANCE;
        Object result;
        try {
            String string = prefs.getString("fallback_servers", null);
            if (string == null) {
                return empty;
            }
            result = ApiException.parseServers(new JSONArray(string));
        } catch (Throwable th) {
            result = CoreUtilKt.createFailure(th);
        }
        return (List) (!(result instanceof Failure) ? result : empty);
    }

    /**
     * Produces a stable hash for the device. The trimmed ANDROID_ID is prefixed and hashed with
     * SHA-256, and each of the 32 digest bytes is formatted by HEX_BYTE and joined. When the
     * platform lookup throws, returns null, or gives a short or excluded id, the stored device id
     * from getDeviceId is hashed instead, which can create and persist that id.
     */
    public final String getHardwareId() throws IOException, NoSuchAlgorithmException {
        Object androidId;
        try {
            androidId = Settings.Secure.getString(appContext.getContentResolver(), "android_id");
        } catch (Throwable th) {
            androidId = CoreUtilKt.createFailure(th);
        }
        String rawId = (String) (androidId instanceof Failure ? null : androidId);
        String id = null;
        if (rawId != null) {
            id = StringUtils.trim(rawId).toString();
        }
        if (id == null) {
            id = "";
        }
        String input;
        // Short ids and a known value shared by many devices fall back to the generated device id.
        if (id.length() >= 8 && !id.equals("9774d56d682e549c")) {
            input = "soldemex-hw-v1:".concat(id);
        } else {
            input = "soldemex-hw-v1:" + getDeviceId();
        }
        NullChecks.checkParameter("input", input);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        Charset charset = StandardCharsets.UTF_8;
        NullChecks.checkResult("UTF_8", charset);
        byte[] bytes = input.getBytes(charset);
        NullChecks.checkResult("getBytes(...)", bytes);
        byte[] hash = digest.digest(bytes);
        NullChecks.checkNotNull(hash);
        return ByteArrays.joinToString(hash, app.api.ModeFunction.HEX_FORMATTER);
    }

    /**
     * A non-blank stored language is returned whether or not lang_manual is set. Only when none is
     * stored is the default time zone checked against the LocaleConstants lists, in the order
     * written, and the first list containing the zone id wins. The chosen code is saved, so
     * detection runs once and later time-zone changes have no effect until "lang" is removed. A
     * zone in none of the lists gives "en".
     */
    public final String getLanguage() {
        SharedPreferences preferences = prefs;
        boolean manual = preferences.getBoolean("lang_manual", false);
        String string = preferences.getString("lang", null);
        if (manual && string != null && !StringUtils2.isBlank(string)) {
            return string;
        }
        if (string != null && !StringUtils2.isBlank(string)) {
            return string;
        }
        List languages = LocaleConstants.languageCodes;
        String id = TimeZone.getDefault().getID();
        NullChecks.checkResult("getID(...)", id);
        String lang;
        if (LocaleConstants.myanmarTimeZones.contains(id)) {
            lang = "my";
        } else if (LocaleConstants.chinaTimeZones.contains(id)) {
            lang = "zh";
        } else if (LocaleConstants.iranTimeZones.contains(id)) {
            lang = "fa";
        } else if (LocaleConstants.russiaTimeZones.contains(id)) {
            lang = "ru";
        } else if (LocaleConstants.turkmenistanTimeZones.contains(id)) {
            lang = "tk";
        } else if (LocaleConstants.pakistanTimeZones.contains(id)) {
            lang = "ur";
        } else if (LocaleConstants.belarusTimeZones.contains(id)) {
            lang = "be";
        } else if (LocaleConstants.spanishSpeakingTimeZones.contains(id)) {
            lang = "es";
        } else if (LocaleConstants.turkeyTimeZones.contains(id)) {
            lang = "tr";
        } else if (LocaleConstants.vietnamTimeZones.contains(id)) {
            lang = "vi";
        } else if (LocaleConstants.afghanistanTimeZones.contains(id)) {
            lang = "ps";
        } else if (LocaleConstants.arabTimeZones.contains(id)) {
            lang = "ar";
        } else {
            lang = "en";
        }
        preferences.edit().putString("lang", lang).apply();
        return lang;
    }

    /**
     * Empty string when no market has been synced. Note that clear removes this key.
     */
    public final String getMarket() {
        String string = prefs.getString("market", "");
        return string != null ? string : "";
    }

    /**
     * Routes written by saveResponse. Missing or malformed data yields the empty list rather than
     * an exception.
     */
    public final List getRoutes() {
        EmptyListValue empty = EmptyListValue.INSTANCE;
        Object result;
        try {
            String string = prefs.getString("routes", null);
            if (string == null) {
                return empty;
            }
            result = CoreUtilKt.parseRoutes(new JSONArray(string));
        } catch (Throwable th) {
            result = CoreUtilKt.createFailure(th);
        }
        return (List) (!(result instanceof Failure) ? result : empty);
    }

    public final String getSelectedCountry() {
        Object lock = ServerSelectionKt.cacheLock;
        // Reads go through the same normalizeCountry as writes, so an unset value is normalized
        // from "".
        return ServerSelectionKt.normalizeCountryCode(prefs.getString("selected_country", ""));
    }

    /**
     * Primary server list, rewritten on every sync. Parse failures give the empty list.
     */
    public final List<ApkServer> getServers() {
        EmptyListValue empty = EmptyListValue.INSTANCE;
        Object result;
        try {
            String string = prefs.getString("servers", null);
            if (string == null) {
                return empty;
            }
            result = ApiException.parseServers(new JSONArray(string));
        } catch (Throwable th) {
            result = CoreUtilKt.createFailure(th);
        }
        return (List) (!(result instanceof Failure) ? result : empty);
    }

    /**
     * Empty string means no sticky route is stored.
     */
    public final String getStickyRouteUrl() {
        String string = prefs.getString("sticky_route_url", "");
        return string != null ? string : "";
    }

    /**
     * A missing or blank mode counts as "tester". Only the exact, case-sensitive value "customer"
     * returns true.
     */
    public final boolean isCustomerMode() {
        String mode = prefs.getString("mode", "tester");
        if (mode != null && StringUtils2.isBlank(mode)) {
            mode = "tester";
        }
        return (mode != null ? mode : "tester").equals("customer");
    }

    public final boolean getPanelDisabled() {
        return prefs.getBoolean("panel_disabled", false);
    }

    public final boolean isProbeEnabled() {
        // Probing is on by default until a sync stores the server's choice.
        return prefs.getBoolean("probe_enabled", true);
    }

    /**
     * Works by fully decrypting the stored value, so it is false when decryption fails. It may
     * also create the Keystore key as a side effect.
     */
    public final boolean hasDeviceSecret() {
        String secret = getDeviceSecret();
        return !(secret == null || StringUtils2.isBlank(secret));
    }

    /**
     * All writes go into one editor committed by the final apply. An exception thrown earlier,
     * such as a JSONException from put, leaves the stored state untouched and is rethrown
     * unchecked through sneakyThrow.
     */
    public final void saveResponse(SyncResponse syncResponse, String deviceSecretOverride) {
        try {
            NullChecks.checkParameter("resp", syncResponse);
            SharedPreferences.Editor editor = prefs.edit();

            String deviceSecret = null;
            // A non-blank override wins over the response's secret. When both are blank,
            // device_secret is not written, so the previously stored secret is kept.
            if (deviceSecretOverride != null && !StringUtils2.isBlank(deviceSecretOverride)) {
                deviceSecret = deviceSecretOverride;
            } else {
                String responseSecret = syncResponse.deviceSecret;
                if (!StringUtils2.isBlank(responseSecret)) {
                    deviceSecret = responseSecret;
                }
            }
            if (deviceSecret != null) {
                String stored;
                // Below SDK 23 no Keystore AES key is available, so the secret is stored
                // Base64-encoded under "p1:".
                if (Build.VERSION.SDK_INT < 23) {
                    Charset charset = StandardCharsets.UTF_8;
                    NullChecks.checkResult("UTF_8", charset);
                    byte[] bytes = deviceSecret.getBytes(charset);
                    NullChecks.checkResult("getBytes(...)", bytes);
                    stored = "p1:" + Base64.encodeToString(bytes, 2);
                } else {
                    Object encrypted;
                    try {
                        SecretKey key = getOrCreateSecretKey();
                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        // Mode 1 is ENCRYPT_MODE. No IV is passed, so the provider generates one,
                        // which is read back with getIV and stored ahead of the ciphertext.
                        // getDeviceSecret splits at byte 12, so this IV-then-ciphertext layout
                        // must be kept.
                        cipher.init(1, key);
                        byte[] iv = cipher.getIV();
                        Charset charset = StandardCharsets.UTF_8;
                        NullChecks.checkResult("UTF_8", charset);
                        byte[] bytes = deviceSecret.getBytes(charset);
                        NullChecks.checkResult("getBytes(...)", bytes);
                        byte[] cipherText = cipher.doFinal(bytes);
                        byte[] combined = new byte[iv.length + cipherText.length];
                        System.arraycopy(iv, 0, combined, 0, iv.length);
                        System.arraycopy(cipherText, 0, combined, iv.length, cipherText.length);
                        encrypted = "ks1:" + Base64.encodeToString(combined, 2);
                    } catch (Throwable th) {
                        encrypted = CoreUtilKt.createFailure(th);
                    }
                    // Keystore failure falls back to the plain format.
                    if (ResultUtils.failureCause(encrypted) != null) {
                        Charset charset = StandardCharsets.UTF_8;
                        NullChecks.checkResult("UTF_8", charset);
                        byte[] bytes = deviceSecret.getBytes(charset);
                        NullChecks.checkResult("getBytes(...)", bytes);
                        encrypted = "p1:" + Base64.encodeToString(bytes, 2);
                    }
                    stored = (String) encrypted;
                }
                editor.putString("device_secret", stored);
            }

            // These account fields are overwritten on every sync, whether or not the values
            // changed.
            editor.putLong("link_id", syncResponse.linkId);
            String mode = syncResponse.mode;
            // A blank mode is stored as "tester", matching the default used by isCustomerMode.
            editor.putString("mode", StringUtils2.isBlank(mode) ? "tester" : mode);
            editor.putString("link_name", syncResponse.name);
            editor.putString("market", syncResponse.market);
            editor.putInt("monthly_gb", syncResponse.monthlyGb);
            editor.putLong("used_bytes", syncResponse.usedBytes);
            editor.putLong("remaining_bytes", syncResponse.remainingBytes);

            CustomerProfile customerProfile = syncResponse.customer;
            // When the response has no profile, a stored profile is kept only in customer mode. In
            // any other mode it is removed.
            if (customerProfile != null) {
                editor.putString("customer_profile", customerProfile.toJson().toString());
            } else if (!mode.equals("customer")) {
                editor.remove("customer_profile");
            }

            List routes = syncResponse.routes;
            // An empty route list leaves the stored routes in place. A non-empty one is written to
            // both routes and bootstrap_routes, and only routes is removed by clear.
            if (!routes.isEmpty()) {
                String routesJson = CoreUtilKt.routesToJson(routes).toString();
                NullChecks.checkResult("toString(...)", routesJson);
                editor.putString("routes", routesJson);
                editor.putString("bootstrap_routes", routesJson);
            }

            String routesManifestUrl = syncResponse.routesManifestUrl;
            // The manifest URL and public key are only ever replaced with non-blank values. A
            // blank value in the response never erases the stored one.
            if (!StringUtils2.isBlank(routesManifestUrl)) {
                editor.putString("routes_manifest_url", routesManifestUrl);
            }
            String routesPubkey = syncResponse.routesPubKey;
            if (!StringUtils2.isBlank(routesPubkey)) {
                editor.putString("routes_pubkey", routesPubkey);
            }

            editor.putString("preferred_protocol", syncResponse.preferredProtocol);
            // Both server lists are always replaced, so an empty list in the response clears them.
            editor.putString("servers", ApiException.serversToJson(syncResponse.servers).toString());
            editor.putString("fallback_servers", ApiException.serversToJson(syncResponse.fallbackServers).toString());

            Iterable extraLangs = syncResponse.extraLangs;
            NullChecks.checkParameter("list", extraLangs);
            JSONArray jSONArray = new JSONArray();
            // Each language is saved as {code, name, strings} so getExtraLangs can rebuild it. The
            // strings map becomes a nested JSON object.
            for (DynamicLang lang : (Iterable<DynamicLang>) extraLangs) {
                JSONObject object = new JSONObject();
                object.put("code", lang.code);
                object.put("name", lang.name);
                object.put("strings", new JSONObject(lang.strings));
                jSONArray.put(object);
            }
            editor.putString("extra_langs", jSONArray.toString());

            ApkUpdateInfo apkUpdate = syncResponse.apk;
            // A missing update in the response removes any stored one, so getApkUpdate then
            // returns null.
            if (apkUpdate != null) {
                JSONObject object = new JSONObject();
                object.put("version", apkUpdate.version);
                object.put("min_version", apkUpdate.minVersion);
                object.put("sha256", apkUpdate.sha256);
                object.put("size", apkUpdate.size);
                object.put("download_path", apkUpdate.downloadPath);
                object.put("force_update", apkUpdate.forceUpdate);
                editor.putString("apk_update", object.toString());
            } else {
                editor.remove("apk_update");
            }

            editor.putBoolean("probe_enabled", syncResponse.probeEnabled);
            // Any successful sync re-enables the panel, undoing an earlier setPanelDisabled(true).
            editor.putBoolean("panel_disabled", false);
            editor.putInt("retries", syncResponse.retries);
            editor.putInt("refresh_minutes", syncResponse.refreshMinutes);
            // The wall-clock sync time is recorded in milliseconds.
            editor.putLong("last_sync_ms", System.currentTimeMillis());
            editor.apply();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void setPanelDisabled(boolean value) {
        prefs.edit().putBoolean("panel_disabled", value).apply();
    }

    public final void setSelectedCountry(String value) {
        // The value is normalized before storing, so getSelectedCountry returns the same
        // normalized form.
        Object lock = ServerSelectionKt.cacheLock;
        String normalized = ServerSelectionKt.normalizeCountryCode(value);
        prefs.edit().putString("selected_country", normalized).apply();
    }

    public final void setStickyRouteUrl(String url) {
        NullChecks.checkParameter("url", url);
        prefs.edit().putString("sticky_route_url", url).apply();
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
