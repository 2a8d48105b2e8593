/*
 * Helpers for choosing servers by country. normalizeCountryCode turns raw input into two uppercase
 * letters or the empty string, and filterPool, getCachedPing and getCountryName all start from
 * that result. filterPool narrows the server lists to one country, getCachedPing reads the shared
 * per-country cache under cacheLock, getCountryName picks a display name from fixed tables or the
 * platform Locale, and pingQuality sorts a delay into one of four buckets.
 */
package app.vpn2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.model.ApkServer;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * منطقِ خالصِ انتخابِ سرور: فیلترِ کشور، کشِ پینگِ کشور، نرمال‌سازیِ کدِ کشور و نامِ نمایشیِ آن.
 */
public final class ServerSelectionKt {

    // قفلِ کشِ پینگِ کشور.
    public static final Object cacheLock = new Object();

    // کدِ کشور → CachedPing
    public static final HashMap pingCache = new HashMap();

    /**
     * Registers a code once: an empty code or one already a key of the first map is ignored;
     * otherwise the code is appended to the list and mapped to a fresh empty list in both maps.
     * The first map's keys act as the seen-set, so the list keeps first-seen order. Example:
     * adding DE, empty, DE and US leaves the list as [DE, US].
     */
    public static final void addCountry(LinkedHashMap direct, ArrayList order, LinkedHashMap fallback, String code) {
        if (code.length() == 0) {
            return;
        }
        if (direct.containsKey(code)) {
            return;
        }
        order.add(code);
        direct.put(code, new ArrayList());
        fallback.put(code, new ArrayList());
    }

    /**
     * کدِ کشور → فهرستِ سرورهای همان کشور، با **پشتیبانۀ خودکار** اگر هیچ سروری از آن کشور نبود.
     */
    public static FilteredPool filterPool(String rawCode, List primary, List fallback) {
        Intrinsics.checkNotNullParameter(primary, "primary");
        Intrinsics.checkNotNullParameter(fallback, "fallback");

        // Normalizing first sends null, AUTO, empty and invalid input down the no-filter path
        // below.
        String normalized = normalizeCountryCode(rawCode);

        // No country requested: both input lists pass through as given and fellBackToAuto stays
        // false.
        if (normalized.length() == 0) {
            return new FilteredPool("", primary, fallback, false);
        }

        ArrayList primaryHit = new ArrayList();

        for (Object object : primary) {
            // Matching is exact against the normalized code, so a server reporting UK is not
            // matched by a request for GB.
            if (((ApkServer) object).getCountryCode().equals(normalized)) {
                primaryHit.add(object);
            }
        }

        ArrayList fallbackHit = new ArrayList();

        for (Object object2 : fallback) {
            if (((ApkServer) object2).getCountryCode().equals(normalized)) {
                fallbackHit.add(object2);
            }
        }

        // A hit in either list is enough, and the other list may come back empty. Example: a DE
        // request with two DE primary servers and no DE fallback gives a primary list of two and
        // an empty fallback.
        if (!primaryHit.isEmpty() || !fallbackHit.isEmpty()) {
            return new FilteredPool(normalized, primaryHit, fallbackHit, false);
        }

        // A valid code that matched nothing falls back to the full lists with an empty country and
        // the flag set, which is the only difference from an AUTO request.
        return new FilteredPool("", primary, fallback, true);
    }

    /**
     * پینگِ کش‌شدهٔ کشور، اگر حداکثر ۶۰ ثانیه پیش اندازه‌گیری شده باشد؛ مدخلِ کهنه حذف می‌شود.
     */
    public static Long getCachedPing(String rawCode) {
        // The time is read before the lock is taken, so waiting on the lock never makes an entry
        // look older than it is.
        long currentTime = System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(rawCode, "code");
        String normalizedCode = normalizeCountryCode(rawCode);
        if (normalizedCode.length() == 0) {
            return null;
        }

        synchronized (cacheLock) {
            HashMap hashMap = pingCache;
            CachedPing cached = (CachedPing) hashMap.get(normalizedCode);
            if (cached != null) {
                long cachedAt = cached.measuredAtMs;
                // Fresh means 0 to 60000 ms old. Example: measured at 1000, a read at 61000 gives
                // 60000 and hits, while 61001 misses. An entry stamped later than now, as after
                // the clock moves back, also misses.
                if (currentTime - cachedAt <= 60000 && currentTime >= cachedAt) {
                    return cached.pingMs;
                }
                // A miss drops the entry under the same lock, so a stale or future-dated entry is
                // removed on its first read.
                hashMap.remove(normalizedCode);
            }
        }
        return null;
    }

    /**
     * کدِ کشور → نامِ نمایشی به زبانِ [lang] (کدِ زبان مثلاً `my`/`en`). کدِ خالی/نامعتبر => `""`.
     */
    public static String getCountryName(String countryCode0, String lang0) {
        Intrinsics.checkNotNullParameter(countryCode0, "code");
        Intrinsics.checkNotNullParameter(lang0, "lang");
        // An AUTO, empty or invalid code returns empty before the language is looked at.
        String countryCode = normalizeCountryCode(countryCode0);

        if (countryCode.length() == 0) {
            return "";
        }

        // Lowercasing with Locale.US keeps the comparison independent of the device's default
        // locale.
        String lang = StringsKt.trim(lang0).toString();
        Locale loc = Locale.US;
        Intrinsics.checkNotNullExpressionValue(loc, "US");
        String normalizedLang = lang.toLowerCase(loc);
        Intrinsics.checkNotNullExpressionValue(normalizedLang, "toLowerCase(...)");

        // For my, the fixed escaped names below are used; an unlisted code falls back to the
        // platform's English name and then to the code itself.
        if (normalizedLang.equals("my")) {
            switch (countryCode) {
                case "AU":
                    return "\u101e\u103c\u1005\u1010\u103c\u1031\u1038\u101c\u103b";
                case "CA":
                    return "\u1000\u1014\u1031\u1012\u102b";
                case "CH":
                    return "\u1006\u103d\u1005\u103a\u1007\u102c\u101c\u1014\u103a";
                case "DE":
                    return "\u1002\u103b\u102c\u1019\u1014\u102e";
                case "FI":
                    return "\u1016\u1004\u103a\u101c\u1014\u103a";
                case "FR":
                    return "\u1015\u103c\u1004\u103a\u101e\u1005\u103a";
                case "GB":
                // UK sits beside GB because normalizeCountryCode lets any two letters through, so
                // both spellings can arrive here.
                case "UK":
                    return "\u101a\u1030\u1000\u1031";
                case "HK":
                    return "\u101f\u1031\u102c\u1004\u103a\u1000\u1031\u102c\u1004\u103a";
                case "ID":
                    return "\u1021\u1004\u103a\u1012\u102d\u102f\u1014\u102e\u1038\u101b\u103e\u102c\u1038";
                case "IN":
                    return "\u1021\u102d\u1014\u1039\u1012\u102d\u101a";
                case "JP":
                    return "\u1002\u103b\u1015\u1014\u103a";
                case "KR":
                    return "\u1000\u102d\u102f\u101b\u102e\u1038\u101a\u102c\u1038";
                case "MY":
                    return "\u1019\u101c\u1031\u1038\u101b\u103e\u102c\u1038";
                case "NL":
                    return "\u1014\u101a\u103a\u101e\u102c\u101c\u1014\u103a";
                case "SE":
                    return "\u1006\u103d\u102e\u1012\u1004\u103a";
                case "SG":
                    return "\u1005\u1004\u103a\u1000\u102c\u1015\u1030";
                case "TH":
                    return "\u1011\u102d\u102f\u1004\u103a\u1038";
                case "TW":
                    return "\u1011\u102d\u102f\u1004\u103a\u101d\u1019\u103a";
                case "US":
                    return "\u1021\u1019\u1031\u101b\u102d\u1000\u1014\u103a";
                case "VN":
                    return "\u1017\u102e\u101a\u1000\u103a\u1014\u1019\u103a";
                default:
                    break;
            }

            Object myAnswer;

            try {
                // When the English name is blank, the code itself is used
                // instead.
                String englishName = new Locale("", countryCode).getDisplayCountry(Locale.ENGLISH);
                myAnswer = englishName;
                if (StringsKt.isBlank(englishName)) {
                    myAnswer = countryCode;
                }
            } catch (Throwable th) {
                // The caught throwable goes to ResultKt.createFailure; when that result is an kotlin.Result.Failure, the return
                // below yields the code.
                myAnswer = ResultKt.createFailure(th);
            }

            return (String) (myAnswer instanceof kotlin.Result.Failure ? countryCode : myAnswer);
        }

        // Platform locales are built from GB rather than UK, while the switch below still matches
        // on the original code.
        String displayCode = countryCode.equals("UK") ? "GB" : countryCode;

        // Only a non-empty language other than en asks the platform for a translation; en and
        // empty go straight to the English table.
        if (normalizedLang.length() > 0 && !normalizedLang.equals("en")) {
            Object localizedName;

            try {
                Locale localizedLocale = Locale.forLanguageTag(normalizedLang);
                localizedName = new Locale("", displayCode).getDisplayCountry(localizedLocale);
            } catch (Throwable th) {
                localizedName = ResultKt.createFailure(th);
            }

            String localized = (String) (localizedName instanceof kotlin.Result.Failure ? "" : localizedName);
            Intrinsics.checkNotNull(localized);
            // A localized name equal to the code, ignoring case, counts as no translation and
            // falls through to the English table. Example: a platform answer of GB for GB falls
            // through to United Kingdom.
            if (!StringsKt.isBlank(localized) && !localized.equalsIgnoreCase(displayCode)) {
                return localized;
            }
        }

        // Listed codes get a fixed English name before the platform is asked, so their result does
        // not depend on the device.
        switch (countryCode) {
            case "AU":
                return "Australia";
            case "CA":
                return "Canada";
            case "CH":
                return "Switzerland";
            case "DE":
                return "Germany";
            case "FI":
                return "Finland";
            case "FR":
                return "France";
            case "GB":
            case "UK":
                return "United Kingdom";
            case "HK":
                return "Hong Kong";
            case "ID":
                return "Indonesia";
            case "IN":
                return "India";
            case "JP":
                return "Japan";
            case "KR":
                return "South Korea";
            case "MY":
                return "Malaysia";
            case "NL":
                return "Netherlands";
            case "SE":
                return "Sweden";
            case "SG":
                return "Singapore";
            case "TH":
                return "Thailand";
            case "TW":
                return "Taiwan";
            case "US":
                return "United States";
            case "VN":
                return "Vietnam";
            default:
                break;
        }

        Object displayName;

        try {
            // Last resort for unlisted codes: the platform's English name, or the code when that
            // name is blank or the lookup fails.
            String englishName = new Locale("", displayCode).getDisplayCountry(Locale.ENGLISH);
            displayName = englishName;
            if (StringsKt.isBlank(englishName)) {
                displayName = countryCode;
            }
        } catch (Throwable th) {
            displayName = ResultKt.createFailure(th);
        }

        return (String) (displayName instanceof kotlin.Result.Failure ? countryCode : displayName);
    }

    /**
     * کدِ کشور → دو حرفِ لاتینِ بزرگ؛ «AUTO»/خالی/نامعتبر => `""`.
     */
    public static String normalizeCountryCode(String raw) {
        // Null input ends at the final return and gives empty.
        if (raw != null) {
            String trimmed = StringsKt.trim(raw).toString();
            if (trimmed != null) {
                Locale loc = Locale.US;
                Intrinsics.checkNotNullExpressionValue(loc, "US");
                // Uppercasing with Locale.US keeps results fixed across device locales; under a
                // Turkish default, for example, a lowercase i would not become I.
                raw = trimmed.toUpperCase(loc);
                Intrinsics.checkNotNullExpressionValue(raw, "toUpperCase(...)");
                if (raw != null) {
                    // AUTO is checked after uppercasing, so auto and Auto also mean no country.
                    if (raw.equals("AUTO")) {
                        return "";
                    }

                    char c;
                    // The character after Z is an opening square bracket, so each test accepts A
                    // to Z only. Example: de becomes DE, while D1 and DEU give empty.
                    return raw.length() == 2
                            && 'A' <= (c = raw.charAt(0)) && c < '['
                            && 'A' <= (c = raw.charAt(1)) && c < '['
                            ? raw : "";
                }
            }
        }

        return "";
    }

    /**
     * کیفیتِ پینگ از روی میلی‌ثانیه؛ `UNKNOWN` برای null، منفی یا `Long.MAX_VALUE`.
     */
    public static PingQuality pingQuality(Long delayMs) {
        // Null, negative and Long.MAX_VALUE delays are UNKNOWN, the same values
        // MeasuredServer.isMeasured treats as unmeasured.
        if (delayMs == null || delayMs < 0 || delayMs == Long.MAX_VALUE) {
            return PingQuality.UNKNOWN;
        }

        // Below 300 is GOOD, 300 to 650 inclusive is MID, anything above is SLOW. Example: 299
        // gives GOOD, 300 and 650 give MID, 651 gives SLOW.
        return delayMs < 300 ? PingQuality.GOOD
                : delayMs <= 650 ? PingQuality.MID
                : PingQuality.SLOW;
    }
}
