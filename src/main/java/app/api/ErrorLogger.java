/*
 * Redacts sensitive fragments from error text and sends throttled error reports. reportThrottled
 * sanitizes the message, drops blank ones and launches a SendErrorCoroutine at most once per key
 * every five minutes, while recentErrors keeps the last send time for each key for the life of the
 * process.
 */
package app.api;

import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public final class ErrorLogger {
    public static final ConcurrentHashMap recentErrors;
    public static final kotlin.text.Regex bearerPattern;
    public static final kotlin.text.Regex codePattern;
    public static final kotlin.text.Regex uriPattern;
    public static final kotlin.text.Regex uuidPattern;

    public static void reportThrottled(ProbeApi probeApi, String tag, String message) {
        String place;
        boolean isBlank;
        String sanitized = sanitize(message, 400);
        isBlank = StringsKt.isBlank(sanitized);
        if (isBlank) {
            return;
        }
        place = StringsKt.take(sanitized, 80);
        // The key is the tag plus the sanitized message cut to 80 characters with the same helper
        // sanitize uses for its length cap.
        String key = tag + ":" + place;
        long now = System.currentTimeMillis();
        // the same error is sent at most once every five minutes
        Long lastSent = (Long) recentErrors.get(key);
        // Example: after a send at 0 ms, a repeat at 299999 ms is dropped and one at 300000 ms
        // goes out; the time is stored before launching, so a failed send still holds back
        // repeats.
        if (lastSent == null || now - lastSent.longValue() >= 300000) {
            recentErrors.put(key, Long.valueOf(now));
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new SendErrorCoroutine(probeApi, tag, "error", sanitized, sanitize("", 1500), null));
        }
    }

    /** Sends the crash report saved on the last run as a client log, and forgets it once sent. */
    public static void sendAndClearPending(android.content.SharedPreferences prefs, ProbeApi api, String tag, String message, String stack) {
        new SendAndClearCoroutine(prefs, api, tag, message, stack, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public static String sanitize(String str, int maxLength) {
        if (StringsKt.isBlank(str)) {
            return "";
        }
        kotlin.text.Regex redactor = uriPattern;
        String redacted = redactor.replace(str, "[redacted-uri]");
        kotlin.text.Regex redactor2 = codePattern;
        String redacted2 = redactor2.replace(redacted, "[redacted-code]");
        kotlin.text.Regex redactor3 = uuidPattern;
        String redacted3 = redactor3.replace(redacted2, "[redacted-uuid]");
        kotlin.text.Regex redactor4 = bearerPattern;
        // URIs are redacted first, so codes or UUIDs inside them disappear with the URI; carriage
        // returns are then removed and the text trimmed before the length cap.
        String trimmed = StringsKt.trim(StringsKt.replace(redactor4.replace(redacted3, "Bearer [redacted]"), "\r", "", false)).toString();
        return trimmed.length() > maxLength ? StringsKt.take(trimmed, maxLength) : trimmed;
    }

    static {
        // Flag 66 is CASE_INSENSITIVE plus UNICODE_CASE, so scheme names match in any letter case.
        Pattern patternCompile = Pattern.compile("\\b(?:vpapk|vptransfer|vless|ss|hysteria2|hy2)://[^\\s\"']+", 66);
        uriPattern = new kotlin.text.Regex(patternCompile);
        codePattern = new kotlin.text.Regex("\\b[2-9A-HJ-NP-Z]{4}-[2-9A-HJ-NP-Z]{4}-[2-9A-HJ-NP-Z]{4}\\b");
        uuidPattern = new kotlin.text.Regex("\\b[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}\\b");
        bearerPattern = new kotlin.text.Regex("(?i)\\bBearer\\s+[A-Za-z0-9._~+/=-]{8,}");
        recentErrors = new ConcurrentHashMap();
    }
}
