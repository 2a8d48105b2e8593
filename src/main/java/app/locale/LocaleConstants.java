/*
 * Holds fixed localization data that is built once when the class initializes: the list of
 * language codes users can pick, the subset of those that needs right-to-left layout, sets of
 * time-zone ids grouped by country or language region, and a map from UI string keys to English
 * text. Every field is public and static. Each is built by a ListFactory, PairFactory or
 * MapFactory call, so these collections take whatever behaviour those factories give them. The
 * time-zone sets hold plain strings, so a lookup matches only an exact id. For that reason several
 * sets list current ids next to older alias ids. The class is abstract, so the language forbids
 * creating instances of it directly.
 */
package app.locale;

import app.model.DynamicLang;
import checks.Checks;
import collections.EntryFactory;
import collections.SetFactory;
import java.util.ArrayList;
import java.util.Iterator;
import collect.ListFactory;
import collect.MapFactory;
import java.util.List;
import java.util.Map;
import java.util.Set;
import pairs.PairFactory;
import text.StringUtils2;
import kotlin.Pair;

import static collections.MapFactory.mapOf;
import static collections.MapFactory.plus;
import static tuples.EntryFactory.pair;

// Language codes, the right-to-left language set, time-zone sets for particular countries
// and regions, and the table of UI strings.
public abstract class LocaleConstants {

    /** All languages offered to users. */
    public static final List<String> languageCodes = ListFactory.listOf(new String[]{
            "my", "en", "zh", "fa", "ru", "tk", "ur", "be", "es", "tr", "vi", "ps", "ar"});

    /** Languages that require right-to-left layout. */
    public static final Set<String> rightToLeftLanguages = PairFactory.setOf(new String[]{"fa", "ur", "ps", "ar"});

    /**
     * Holds both the current Myanmar zone id and its older spelling. A device that reports either
     * form finds a match, because Set<String> membership compares whole strings exactly.
     */
    public static final Set<String> myanmarTimeZones = PairFactory.setOf(new String[]{"Asia/Yangon", "Asia/Rangoon"});

    /**
     * Covers the mainland zone ids along with the ids for Hong Kong, Macau and Taipei. It also
     * includes the short legacy aliases PRC and ROC, which would otherwise miss an exact-string
     * lookup.
     */
    public static final Set<String> chinaTimeZones = PairFactory.setOf(new String[]{
            "Asia/Shanghai", "Asia/Chongqing", "Asia/Harbin", "Asia/Urumqi",
            "Asia/Hong_Kong", "Asia/Macau", "Asia/Taipei", "PRC", "ROC"});

    /**
     * Pairs the regional id with the single-word legacy alias "Iran", so a lookup matches either
     * spelling.
     */
    public static final Set<String> iranTimeZones = PairFactory.setOf(new String[]{"Asia/Tehran", "Iran"});

    /** Russian time zones, including the legacy W-SU id. */
    public static final Set<String> russiaTimeZones = PairFactory.setOf(new String[]{
            "Europe/Moscow", "Europe/Kaliningrad", "Europe/Samara", "Europe/Kirov",
            "Europe/Astrakhan", "Europe/Saratov", "Europe/Ulyanovsk", "Europe/Volgograd",
            "Asia/Yekaterinburg", "Asia/Omsk", "Asia/Novosibirsk", "Asia/Barnaul",
            "Asia/Tomsk", "Asia/Novokuznetsk", "Asia/Krasnoyarsk", "Asia/Irkutsk",
            "Asia/Chita", "Asia/Yakutsk", "Asia/Khandyga", "Asia/Vladivostok",
            "Asia/Ust-Nera", "Asia/Magadan", "Asia/Sakhalin", "Asia/Srednekolymsk",
            "Asia/Kamchatka", "Asia/Anadyr", "W-SU"
    });

    /**
     * Lists both spellings of the capital-based id, Ashgabat and Ashkhabad, so a lookup matches
     * either form.
     */
    public static final Set<String> turkmenistanTimeZones = PairFactory.setOf(new String[]{"Asia/Ashgabat", "Asia/Ashkhabad"});
    /**
     * singletonSet builds a one-element set, because only a single id is listed for this country.
     */
    public static final Set<String> pakistanTimeZones = PairFactory.singletonSet("Asia/Karachi");

    /**
     * Like the Pakistan set, this holds exactly one id.
     */
    public static final Set<String> belarusTimeZones = PairFactory.singletonSet("Europe/Minsk");
    /**
     * Groups zones by language rather than by country, spanning several countries on two
     * continents. The bare id "Cuba" is an alias for the same region as America/Havana. Both must
     * stay in the set so that either reported id matches.
     */
    public static final Set<String> spanishSpeakingTimeZones = PairFactory.setOf(new String[]{
            "America/Havana",      // Cuba
            "America/Caracas",     // Venezuela
            "America/Managua",     // Nicaragua
            "Europe/Madrid",       // Spain
            "Atlantic/Canary",     // Canary Islands
            "Cuba"                 // legacy id
    });
    /**
     * Holds three ids for one country: the Europe/ form, the Asia/ form and the bare legacy id
     * "Turkey". A lookup succeeds for any of the three.
     */
    public static final Set<String> turkeyTimeZones = PairFactory.setOf(new String[]{
            "Europe/Istanbul", "Asia/Istanbul", "Turkey"
    });
    /**
     * Keeps the current Ho_Chi_Minh id next to the older Saigon id so that either reported form
     * matches.
     */
    public static final Set<String> vietnamTimeZones = PairFactory.setOf(new String[]{
            "Asia/Ho_Chi_Minh", "Asia/Saigon"
    });

    /**
     * A one-element set built by singletonSet, since a single id is listed here.
     */
    public static final Set<String> afghanistanTimeZones = PairFactory.singletonSet("Asia/Kabul");

    /**
     * Like the Spanish set, this one is grouped by language region and spans many countries. The
     * ids at the end, "Egypt" and "Libya", are bare aliases. They sit next to their Africa/
     * counterparts, so a lookup matches whichever spelling a device reports.
     */
    public static final Set<String> arabTimeZones = PairFactory.setOf(new String[]{
            // Gulf states
            "Asia/Riyadh",       // Saudi Arabia
            "Asia/Dubai",        // UAE
            "Asia/Muscat",       // Oman
            "Africa/Cairo",      // Egypt
            "Asia/Kuwait",       // Kuwait
            "Asia/Qatar",        // Qatar
            "Asia/Bahrain",      // Bahrain
            // Levant / Mashriq
            "Asia/Amman",        // Jordan
            "Asia/Baghdad",      // Iraq
            "Asia/Beirut",       // Lebanon
            "Asia/Damascus",     // Syria
            "Asia/Aden",         // Yemen
            // Maghreb
            "Africa/Casablanca", // Morocco
            "Africa/Algiers",    // Algeria
            "Africa/Tunis",      // Tunisia
            "Africa/Tripoli",    // Libya
            "Africa/Khartoum",   // Sudan
            // Older/alternate TZ identifiers
            "Egypt", "Libya"
    });

    // ── String table ──────────────────────────────────────────────────────────
    @SuppressWarnings("unchecked")
    public static final Map<String, String> strings = (Map<String, String>) (Map<?, ?>) MapFactory.mapOf(
            PairFactory.pair("app_title",            "Fast VPN"),
            PairFactory.pair("unlock_title",         "Activate Fast VPN"),
            PairFactory.pair("unlock_desc",          "Scan the QR code or paste the invite link provided by your admin."),
            PairFactory.pair("scan_qr",              "Scan QR Code"),
            PairFactory.pair("link_hint",            "Paste vpapk:// or vptransfer:// link"),
            PairFactory.pair("paste",                "Paste"),
            PairFactory.pair("unlock",               "Unlock"),
            PairFactory.pair("unlocking",            "Unlocking…"),
            PairFactory.pair("connect",              "Connect"),
            PairFactory.pair("connecting",           "Connecting…"),
            PairFactory.pair("connected",            "Connected"),
            PairFactory.pair("disconnecting",        "Disconnecting…"),
            PairFactory.pair("disconnected",         "Disconnected"),
            PairFactory.pair("tap_to_connect",       "Tap the button to connect automatically"),
            PairFactory.pair("status_connected",     "VPN is active · Auto-selected fastest server"),
            PairFactory.pair("status_switching",     "Switching to a faster server…"),
            PairFactory.pair("remaining_gb",         "Remaining Data"),
            PairFactory.pair("stable_vpn_title",     "⚡ Keep VPN Stable (Recommended)"),
            PairFactory.pair("stable_vpn_sub",       "Prevents disconnects when screen is off and keeps VPN smooth."),
            PairFactory.pair("stable_vpn_on",        "✓ Stable background mode ON"),
            PairFactory.pair("change_phone",         "Change Phone"),
            PairFactory.pair("change_phone_title",   "Move to a New Phone"),
            PairFactory.pair("change_phone_desc",    "Scan this QR code or copy the link into Fast VPN on your new phone. Only approve after checking the phone model."),
            PairFactory.pair("copy_link",            "Copy Link"),
            PairFactory.pair("copied",               "Link copied"),
            PairFactory.pair("cancel",               "Cancel"),
            PairFactory.pair("allow_device",         "Incoming phone: {model}\nAllow moving to this phone?"),
            PairFactory.pair("allow",                "Allow"),
            PairFactory.pair("transfer_waiting",     "Waiting for approval on your old phone…"),
            PairFactory.pair("transfer_done_old",    "Moved to your new phone. This device is now signed out."),
            PairFactory.pair("choose_language",      "Choose Language"),
            PairFactory.pair("scan_hint",            "Point camera at the QR code"),
            PairFactory.pair("close",                "Close"),
            PairFactory.pair("update_available",     "Update Available ({ver})"),
            PairFactory.pair("update_optional_sub",  "A newer version of Fast VPN is ready. Tap to update in place."),
            PairFactory.pair("update_force_title",   "Update Required ({ver})"),
            PairFactory.pair("update_force_sub",     "Please update to version {min} or newer before connecting."),
            PairFactory.pair("update_now",           "Update"),
            PairFactory.pair("downloading_update",   "Downloading update ({pct}%)…"),
            PairFactory.pair("verifying_update",     "Verifying SHA-256…"),
            PairFactory.pair("update_install_perm",  "Allow Fast VPN to install updates in Settings, then tap Update again."),
            PairFactory.pair("err_invalid_link",     "Invalid link. Please check the QR code or link from your admin."),
            PairFactory.pair("err_network",          "Cannot reach server right now. Please check your internet and try again."),
            PairFactory.pair("err_device_bound",     "This link is already used on another phone. Use Change Phone on the old phone."),
            PairFactory.pair("err_disabled",         "This access link has been disabled."),
            PairFactory.pair("err_no_servers",       "No servers available right now. Please try again shortly."),
            PairFactory.pair("err_update_failed",    "Update download failed. Tap Update to resume."),
            PairFactory.pair("err_camera_perm",      "Camera permission is required to scan QR codes."),
            PairFactory.pair("err_force_update",     "Please update Fast VPN before connecting."),
            PairFactory.pair("vpn_notif_connected",  "Fast VPN Connected"),
            PairFactory.pair("vpn_notif_connecting", "Fast VPN Connecting…")
    );

    /**
     * Declared with the raw Map type, so the compiler checks neither key nor value types for its
     * entries. Code that reads from it must cast each value it gets.
     */
    public static final Map translations;

    /*
     * Builds, once at class initialization, a table of user-interface text keyed by two-letter
     * language code. The static block fills twelve local maps. Each one pairs the same 51 ASCII keys
     * with one language's text, written mostly as Unicode escapes. Under each code it stores that base
     * map merged in turn with six further string groups, from LocalizedStrings, PlanStrings,
     * AccountStrings, BypassStrings, UiStrings and ReferralStrings. The "en" entry starts instead
     * from a value named strings and reads plain fields rather than calling getters. The text is
     * reachable only through the public extraStrings field, which is assigned exactly once when the
     * class is first initialized.
     */
    /**
     * Declares no instance state: its only members are the one static field and the static block.
     * Because it is abstract, it cannot be created with new, so it is used only as
     * LocaleConstants.extraStrings. The JVM runs the static block the first time that field is read,
     * and the block calls into the six other string classes. If any of those calls throws, class
     * initialization fails with ExceptionInInitializerError, and every later access to the field
     * throws NoClassDefFoundError instead of returning a partial table.
     */
    /**
     * Maps each of thirteen codes (my, en, zh, fa, ru, tk, ur, be, es, tr, vi, ps, ar) to a merged
     * table of key to display text. The type is raw, so a caller gets Object back and must cast
     * both the per-language table and each text it reads from it. A code outside those thirteen
     * finds no entry, and nothing here chooses a fallback language. Being final and written only
     * in the static block, the reference itself never changes. Whether the maps behind it can be
     * altered depends on what mapOf and plus return.
     */
    public static final Map extraStrings;

    static {
        // Base table stored under "my" and merged first with LocalizedStrings.getBurmeseStrings(). It
        // holds 51 pairs, as does each of the other eleven local tables. The keys are plain ASCII
        // identifiers in the same order in every table, and only the values differ. A key added
        // here therefore needs a matching pair in each other table, or those languages lack it
        // unless one of the merged groups supplies it. Values here mix escaped text with literal
        // Latin words such as QR, Admin, Paste, Link, Screen and Update. app_title holds the
        // identical literal in all twelve tables.
        Map burmeseMap = mapOf(
                pair("app_title", "Fast VPN"),
                pair("unlock_title", "Fast VPN \u1016\u103d\u1004\u1037\u103a\u1019\u101a\u103a"),
                pair("unlock_desc", "Admin \u1015\u1031\u1038\u1011\u102c\u1038\u1010\u1032\u1037 QR \u1000\u102f\u1012\u103a\u1000\u102d\u102f \u1005\u1000\u1004\u103a\u1016\u1010\u103a\u1015\u102b \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a Link \u1000\u102d\u102f \u1011\u100a\u1037\u103a\u1015\u102b\u104b"),
                pair("scan_qr", "QR \u1000\u102f\u1012\u103a \u1005\u1000\u1004\u103a\u1016\u1010\u103a\u1019\u101a\u103a"),
                pair("link_hint", "vpapk:// \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a vptransfer:// Link \u1011\u100a\u1037\u103a\u1015\u102b"),
                pair("paste", "Paste"),
                pair("unlock", "\u101d\u1004\u103a\u1019\u101a\u103a"),
                pair("unlocking", "\u1005\u1005\u103a\u1006\u1031\u1038\u1014\u1031\u1010\u101a\u103a\u2026"),
                pair("connect", "\u1001\u103b\u102d\u1010\u103a\u1019\u101a\u103a"),
                pair("connecting", "\u1001\u103b\u102d\u1010\u103a\u1014\u1031\u1010\u101a\u103a\u2026"),
                pair("connected", "\u1001\u103b\u102d\u1010\u103a\u1015\u103c\u102e\u1038\u1015\u103c\u102e"),
                pair("disconnecting", "\u1015\u102d\u1010\u103a\u1014\u1031\u1010\u101a\u103a\u2026"),
                pair("disconnected", "\u1015\u102d\u1010\u103a\u1011\u102c\u1038\u1010\u101a\u103a"),
                pair("tap_to_connect", "\u1001\u101c\u102f\u1010\u103a\u1014\u103e\u102d\u1015\u103a\u101b\u1004\u103a \u1021\u1019\u103c\u1014\u103a\u1006\u102f\u1036\u1038\u101c\u102d\u102f\u1004\u103a\u1038 \u1021\u101c\u102d\u102f\u101c\u102d\u102f\u1001\u103b\u102d\u1010\u103a\u1015\u1031\u1038\u1019\u101a\u103a"),
                pair("status_connected", "VPN \u1001\u103b\u102d\u1010\u103a\u1015\u103c\u102e\u1038 \u00b7 \u1021\u1019\u103c\u1014\u103a\u1006\u102f\u1036\u1038\u101c\u102d\u102f\u1004\u103a\u1038"),
                pair("status_switching", "\u1015\u102d\u102f\u1019\u103c\u1014\u103a\u1010\u1032\u1037 \u101c\u102d\u102f\u1004\u103a\u1038\u1006\u102e \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1001\u103b\u102d\u1010\u103a\u1014\u1031\u1010\u101a\u103a\u2026"),
                pair("remaining_gb", "\u1012\u1031\u1010\u102c\u101c\u1000\u103a\u1000\u103b\u1014\u103a"),
                pair("stable_vpn_title", "\u26a1 VPN \u101c\u102d\u102f\u1004\u103a\u1038\u1015\u102d\u102f\u1004\u103c\u102d\u1019\u103a\u1021\u1031\u102c\u1004\u103a \u1016\u103d\u1004\u1037\u103a\u1011\u102c\u1038\u1015\u102b (\u1021\u1000\u103c\u1036\u1015\u103c\u102f)"),
                pair("stable_vpn_sub", "Screen \u1015\u102d\u1010\u103a\u1001\u103b\u102d\u1014\u103a VPN \u1019\u1015\u103c\u102f\u1010\u103a\u1021\u1031\u102c\u1004\u103a\u1014\u1032\u1037 \u101c\u102d\u102f\u1004\u103a\u1038\u1015\u102d\u102f\u1004\u103c\u102d\u1019\u103a\u1021\u1031\u102c\u1004\u103a \u1000\u102c\u1000\u103d\u101a\u103a\u1015\u1031\u1038\u1019\u101a\u103a\u104b"),
                pair("stable_vpn_on", "\u2713 \u101c\u102d\u102f\u1004\u103a\u1038\u1004\u103c\u102d\u1019\u103a\u1019\u102f\u1012\u103a \u1016\u103d\u1004\u1037\u103a\u1015\u103c\u102e\u1038"),
                pair("change_phone", "\u1016\u102f\u1014\u103a\u1038\u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1019\u101a\u103a"),
                pair("change_phone_title", "\u1016\u102f\u1014\u103a\u1038\u1021\u101e\u1005\u103a\u1006\u102e \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1019\u101a\u103a"),
                pair("change_phone_desc", "\u1016\u102f\u1014\u103a\u1038\u1021\u101e\u1005\u103a\u1000 Fast VPN \u1019\u103e\u102c \u1012\u102e QR \u1000\u102d\u102f \u1005\u1000\u1004\u103a\u1016\u1010\u103a\u1015\u102b \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a Link \u1000\u1030\u1038\u1011\u100a\u1037\u103a\u1015\u102b\u104b \u1016\u102f\u1014\u103a\u1038\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038 \u1019\u103e\u1014\u103a\u1019\u103e Allow \u1014\u103e\u102d\u1015\u103a\u1015\u102b\u104b"),
                pair("copy_link", "Link \u1000\u1030\u1038\u1019\u101a\u103a"),
                pair("copied", "\u1000\u1030\u1038\u1015\u103c\u102e\u1038\u1015\u103c\u102e"),
                pair("cancel", "\u1019\u101c\u102f\u1015\u103a\u1010\u1031\u102c\u1037\u1018\u1030\u1038"),
                pair("allow_device", "\u101d\u1004\u103a\u101c\u102c\u1010\u1032\u1037\u1016\u102f\u1014\u103a\u1038: {model}\n\u1012\u102e\u1016\u102f\u1014\u103a\u1038\u1021\u101e\u1005\u103a\u1006\u102e \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1001\u103d\u1004\u1037\u103a\u1015\u1031\u1038\u1019\u101c\u102c\u1038?"),
                pair("allow", "\u1001\u103d\u1004\u1037\u103a\u1015\u103c\u102f\u1019\u101a\u103a"),
                pair("transfer_waiting", "\u1016\u102f\u1014\u103a\u1038\u1021\u101f\u1031\u102c\u1004\u103a\u1038\u1000 \u1001\u103d\u1004\u1037\u103a\u1015\u103c\u102f\u1015\u1031\u1038\u1010\u102c\u1000\u102d\u102f \u1005\u1031\u102c\u1004\u1037\u103a\u1014\u1031\u1010\u101a\u103a\u2026"),
                pair("transfer_done_old", "\u1016\u102f\u1014\u103a\u1038\u1021\u101e\u1005\u103a\u1006\u102e \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e\u104b \u1012\u102e\u1016\u102f\u1014\u103a\u1038\u1000\u1014\u1031 \u1011\u103d\u1000\u103a\u101c\u102d\u102f\u1000\u103a\u1015\u102b\u1015\u103c\u102e\u104b"),
                pair("choose_language", "\u1018\u102c\u101e\u102c\u1005\u1000\u102c\u1038 \u101b\u103d\u1031\u1038\u1019\u101a\u103a"),
                pair("scan_hint", "QR \u1000\u102f\u1012\u103a\u1000\u102d\u102f \u1000\u1004\u103a\u1019\u101b\u102c\u1014\u1032\u1037 \u1001\u103b\u102d\u1014\u103a\u1015\u102b"),
                pair("close", "\u1015\u102d\u1010\u103a\u1019\u101a\u103a"),
                pair("update_available", "Update \u1021\u101e\u1005\u103a\u101b\u103e\u102d\u1010\u101a\u103a \u00b7 {ver}"),
                pair("update_optional_sub", "Fast VPN \u1017\u102c\u1038\u101b\u103e\u1004\u103a\u1038\u1021\u101e\u1005\u103a \u1011\u103d\u1000\u103a\u1011\u102c\u1038\u1015\u102b\u1010\u101a\u103a\u104b \u1014\u103e\u102d\u1015\u103a\u1015\u103c\u102e\u1038 \u1010\u102d\u102f\u1000\u103a\u101b\u102d\u102f\u1000\u103a Update \u1010\u1004\u103a\u1014\u102d\u102f\u1004\u103a\u1010\u101a\u103a\u104b"),
                pair("update_force_title", "Update \u1010\u1004\u103a\u1016\u102d\u102f\u1037 \u101c\u102d\u102f\u1021\u1015\u103a\u1010\u101a\u103a \u00b7 {ver}"),
                pair("update_force_sub", "VPN \u1019\u1001\u103b\u102d\u1010\u103a\u1001\u1004\u103a \u1017\u102c\u1038\u101b\u103e\u1004\u103a\u1038 {min} \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a \u1015\u102d\u102f\u1019\u103c\u1004\u1037\u103a\u1010\u102c\u1000\u102d\u102f \u1021\u101b\u1004\u103a Update \u1010\u1004\u103a\u1015\u1031\u1038\u1015\u102b\u104b"),
                pair("update_now", "Update \u1010\u1004\u103a\u1019\u101a\u103a"),
                pair("downloading_update", "Update \u1012\u1031\u102b\u1004\u103a\u1038\u1014\u1031\u1010\u101a\u103a {pct}%\u2026"),
                pair("verifying_update", "Update \u1016\u102d\u102f\u1004\u103a \u1005\u1005\u103a\u1006\u1031\u1038\u1014\u1031\u1010\u101a\u103a\u2026"),
                pair("update_install_perm", "Setting \u1019\u103e\u102c Fast VPN app install \u1001\u103d\u1004\u1037\u103a\u1015\u103c\u102f\u1015\u103c\u102e\u1038 Update \u1001\u101c\u102f\u1010\u103a \u1011\u1015\u103a\u1014\u103e\u102d\u1015\u103a\u1015\u102b\u104b"),
                pair("err_invalid_link", "\u1000\u102f\u1012\u103a \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a Link \u1019\u1019\u103e\u1014\u103a\u1015\u102b\u1018\u1030\u1038 \u2014 \u1015\u103c\u1014\u103a\u1005\u1005\u103a\u1015\u1031\u1038\u1015\u102b\u104b"),
                pair("err_network", "\u101c\u102d\u102f\u1004\u103a\u1038\u1001\u103b\u102d\u1010\u103a\u1019\u101b\u101e\u1031\u1038\u1015\u102b\u1018\u1030\u1038 \u2014 \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a \u1005\u1005\u103a\u1015\u103c\u102e\u1038 \u1015\u103c\u1014\u103a\u1005\u1019\u103a\u1038\u1015\u102b\u104b"),
                pair("err_device_bound", "\u1012\u102e Link \u1000\u102d\u102f \u1010\u1001\u103c\u102c\u1038\u1016\u102f\u1014\u103a\u1038\u1019\u103e\u102c \u101e\u102f\u1036\u1038\u1015\u103c\u102e\u1038\u101e\u102c\u1038\u1015\u102b \u2014 \u1016\u102f\u1014\u103a\u1038\u1021\u101f\u1031\u102c\u1004\u103a\u1038\u1000 Change Phone \u1014\u1032\u1037 \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1015\u102b\u104b"),
                pair("err_disabled", "\u1012\u102e Link \u1000\u102d\u102f \u1015\u102d\u1010\u103a\u1011\u102c\u1038\u1015\u102b\u1010\u101a\u103a\u104b"),
                pair("err_no_servers", "\u101c\u1031\u102c\u101c\u1031\u102c\u1006\u101a\u103a server \u1019\u101b\u103e\u102d\u101e\u1031\u1038\u1015\u102b\u1018\u1030\u1038 \u2014 \u1001\u100f\u1014\u1031 \u1015\u103c\u1014\u103a\u1005\u1019\u103a\u1038\u1015\u102b\u104b"),
                pair("err_update_failed", "Update \u1012\u1031\u102b\u1004\u103a\u1038\u1010\u102c \u1015\u103c\u1010\u103a\u101e\u103d\u102c\u1038\u1010\u101a\u103a \u2014 Update \u1011\u1015\u103a\u1014\u103e\u102d\u1015\u103a\u101b\u1004\u103a \u1006\u1000\u103a\u1012\u1031\u102b\u1004\u103a\u1038\u1015\u1031\u1038\u1019\u101a\u103a\u104b"),
                pair("err_camera_perm", "QR \u1005\u1000\u1004\u103a\u1016\u1010\u103a\u1016\u102d\u102f\u1037 \u1000\u1004\u103a\u1019\u101b\u102c\u1001\u103d\u1004\u1037\u103a\u1015\u103c\u102f\u1001\u103b\u1000\u103a \u101c\u102d\u102f\u1015\u102b\u1010\u101a\u103a\u104b"),
                pair("err_force_update", "VPN \u1019\u1001\u103b\u102d\u1010\u103a\u1001\u1004\u103a Fast VPN \u1000\u102d\u102f \u1021\u101b\u1004\u103a Update \u1010\u1004\u103a\u1015\u1031\u1038\u1015\u102b\u104b"),
                pair("vpn_notif_connected", "Fast VPN \u1001\u103b\u102d\u1010\u103a\u1011\u102c\u1038\u1015\u103c\u102e\u1038"),
                pair("vpn_notif_connecting", "Fast VPN \u1001\u103b\u102d\u1010\u103a\u1014\u1031\u1010\u101a\u103a\u2026")
        );
        // Base table stored under "zh" and merged first with LocalizedStrings.getChineseStrings().
        // Five keys carry brace tokens that stay plain ASCII inside the escaped text and must
        // survive any edit unchanged. allow_device has {model}, update_available and
        // update_force_title have {ver}, update_force_sub has {min}, and downloading_update has
        // {pct}. Here {ver} and {pct} sit inside parentheses, and {pct} is followed by a literal
        // percent sign. Replacing that token with 42 therefore yields 42% inside the brackets. The
        // token's position differs between tables to fit each language's word order.
        Map chineseMap = mapOf(
                pair("app_title", "Fast VPN"),
                pair("unlock_title", "\u6fc0\u6d3b Fast VPN"),
                pair("unlock_desc", "\u8bf7\u626b\u63cf\u7ba1\u7406\u5458\u63d0\u4f9b\u7684\u4e8c\u7ef4\u7801\uff0c\u6216\u7c98\u8d34\u9080\u8bf7\u94fe\u63a5\u3002"),
                pair("scan_qr", "\u626b\u63cf\u4e8c\u7ef4\u7801"),
                pair("link_hint", "\u7c98\u8d34 vpapk:// \u6216 vptransfer:// \u94fe\u63a5"),
                pair("paste", "\u7c98\u8d34"),
                pair("unlock", "\u89e3\u9501\u8fdb\u5165"),
                pair("unlocking", "\u6b63\u5728\u9a8c\u8bc1\u2026"),
                pair("connect", "\u8fde\u63a5"),
                pair("connecting", "\u6b63\u5728\u8fde\u63a5\u2026"),
                pair("connected", "\u5df2\u8fde\u63a5"),
                pair("disconnecting", "\u6b63\u5728\u65ad\u5f00\u2026"),
                pair("disconnected", "\u672a\u8fde\u63a5"),
                pair("tap_to_connect", "\u70b9\u51fb\u6309\u94ae\u81ea\u52a8\u9009\u62e9\u6700\u5feb\u8282\u70b9\u8fde\u63a5"),
                pair("status_connected", "VPN \u5df2\u8fde\u63a5 \u00b7 \u5df2\u81ea\u52a8\u9009\u62e9\u6700\u5feb\u7ebf\u8def"),
                pair("status_switching", "\u6b63\u5728\u81ea\u52a8\u5207\u6362\u5230\u66f4\u5feb\u7ebf\u8def\u2026"),
                pair("remaining_gb", "\u5269\u4f59\u6d41\u91cf"),
                pair("stable_vpn_title", "\u26a1 \u4fdd\u6301 VPN \u8fde\u63a5\u7a33\u5b9a\uff08\u63a8\u8350\uff09"),
                pair("stable_vpn_sub", "\u9632\u6b62\u9501\u5c4f\u540e VPN \u65ad\u5f00\uff0c\u8ba9\u7f51\u7edc\u66f4\u6d41\u7545\u7a33\u5b9a\u3002"),
                pair("stable_vpn_on", "\u2713 \u7a33\u5b9a\u540e\u53f0\u6a21\u5f0f\u5df2\u5f00\u542f"),
                pair("change_phone", "\u66f4\u6362\u624b\u673a"),
                pair("change_phone_title", "\u8fc1\u79fb\u5230\u65b0\u624b\u673a"),
                pair("change_phone_desc", "\u8bf7\u5728\u65b0\u624b\u673a\u7684 Fast VPN \u4e2d\u626b\u63cf\u6b64\u4e8c\u7ef4\u7801\u6216\u590d\u5236\u94fe\u63a5\u3002\u786e\u8ba4\u65b0\u8bbe\u5907\u578b\u53f7\u65e0\u8bef\u540e\u518d\u70b9\u51fb\u5141\u8bb8\u3002"),
                pair("copy_link", "\u590d\u5236\u94fe\u63a5"),
                pair("copied", "\u94fe\u63a5\u5df2\u590d\u5236"),
                pair("cancel", "\u53d6\u6d88"),
                pair("allow_device", "\u65b0\u8bbe\u5907\uff1a{model}\n\u5141\u8bb8\u8fc1\u79fb\u5230\u6b64\u624b\u673a\u5417\uff1f"),
                pair("allow", "\u5141\u8bb8"),
                pair("transfer_waiting", "\u6b63\u5728\u7b49\u5f85\u65e7\u624b\u673a\u786e\u8ba4\u6388\u6743\u2026"),
                pair("transfer_done_old", "\u5df2\u8fc1\u79fb\u5230\u65b0\u624b\u673a\uff0c\u5f53\u524d\u8bbe\u5907\u5df2\u9000\u51fa\u767b\u5f55\u3002"),
                pair("choose_language", "\u9009\u62e9\u8bed\u8a00"),
                pair("scan_hint", "\u8bf7\u5c06\u6444\u50cf\u5934\u5bf9\u51c6\u4e8c\u7ef4\u7801"),
                pair("close", "\u5173\u95ed"),
                pair("update_available", "\u53d1\u73b0\u65b0\u7248\u672c ({ver})"),
                pair("update_optional_sub", "Fast VPN \u6709\u65b0\u7248\u672c\u53ef\u7528\uff0c\u70b9\u51fb\u5373\u53ef\u76f4\u63a5\u8986\u76d6\u66f4\u65b0\u3002"),
                pair("update_force_title", "\u9700\u8981\u66f4\u65b0 ({ver})"),
                pair("update_force_sub", "\u8fde\u63a5\u524d\u8bf7\u5148\u66f4\u65b0\u81f3 {min} \u6216\u66f4\u9ad8\u7248\u672c\u3002"),
                pair("update_now", "\u7acb\u5373\u66f4\u65b0"),
                pair("downloading_update", "\u6b63\u5728\u4e0b\u8f7d\u66f4\u65b0 ({pct}%)\u2026"),
                pair("verifying_update", "\u6b63\u5728\u6821\u9a8c SHA-256\u2026"),
                pair("update_install_perm", "\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5141\u8bb8 Fast VPN \u5b89\u88c5\u66f4\u65b0\uff0c\u7136\u540e\u518d\u6b21\u70b9\u51fb\u66f4\u65b0\u3002"),
                pair("err_invalid_link", "\u94fe\u63a5\u65e0\u6548\uff0c\u8bf7\u68c0\u67e5\u7ba1\u7406\u5458\u63d0\u4f9b\u7684\u4e8c\u7ef4\u7801\u6216\u94fe\u63a5\u3002"),
                pair("err_network", "\u6682\u65f6\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5\u3002"),
                pair("err_device_bound", "\u6b64\u94fe\u63a5\u5df2\u7ed1\u5b9a\u5176\u4ed6\u624b\u673a\uff0c\u8bf7\u5728\u65e7\u624b\u673a\u4e0a\u4f7f\u7528\u66f4\u6362\u624b\u673a\u529f\u80fd\u3002"),
                pair("err_disabled", "\u6b64\u8bbf\u95ee\u94fe\u63a5\u5df2\u88ab\u505c\u7528\u3002"),
                pair("err_no_servers", "\u5f53\u524d\u6682\u65e0\u53ef\u7528\u8282\u70b9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002"),
                pair("err_update_failed", "\u66f4\u65b0\u4e0b\u8f7d\u4e2d\u65ad\uff0c\u70b9\u51fb\u66f4\u65b0\u53ef\u65ad\u70b9\u7eed\u4f20\u3002"),
                pair("err_camera_perm", "\u626b\u63cf\u4e8c\u7ef4\u7801\u9700\u8981\u6444\u50cf\u5934\u6743\u9650\u3002"),
                pair("err_force_update", "\u8bf7\u5148\u66f4\u65b0 Fast VPN \u540e\u518d\u8fde\u63a5\u3002"),
                pair("vpn_notif_connected", "Fast VPN \u5df2\u8fde\u63a5"),
                pair("vpn_notif_connecting", "Fast VPN \u6b63\u5728\u8fde\u63a5\u2026")
        );
        Map persianMap = mapOf(
                pair("app_title", "Fast VPN"),
                pair("unlock_title", "\u0641\u0639\u0627\u0644\u200c\u0633\u0627\u0632\u06cc Fast VPN"),
                pair("unlock_desc", "\u06a9\u062f QR \u0631\u0627 \u0627\u0633\u06a9\u0646 \u06a9\u0646\u06cc\u062f \u06cc\u0627 \u0644\u06cc\u0646\u06a9 \u062f\u0639\u0648\u062a \u0627\u0631\u0627\u0626\u0647\u200c\u0634\u062f\u0647 \u062a\u0648\u0633\u0637 \u0645\u062f\u06cc\u0631 \u0631\u0627 \u062c\u0627\u06cc\u200c\u06af\u0630\u0627\u0631\u06cc \u06a9\u0646\u06cc\u062f."),
                pair("scan_qr", "\u0627\u0633\u06a9\u0646 \u06a9\u062f QR"),
                pair("link_hint", "\u0644\u06cc\u0646\u06a9 vpapk:// \u06cc\u0627 vptransfer:// \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"),
                pair("paste", "\u062c\u0627\u06cc\u200c\u06af\u0630\u0627\u0631\u06cc"),
                pair("unlock", "\u0641\u0639\u0627\u0644\u200c\u0633\u0627\u0632\u06cc"),
                pair("unlocking", "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc\u2026"),
                pair("connect", "\u0627\u062a\u0635\u0627\u0644"),
                pair("connecting", "\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644\u2026"),
                pair("connected", "\u0645\u062a\u0635\u0644 \u0634\u062f"),
                pair("disconnecting", "\u062f\u0631 \u062d\u0627\u0644 \u0642\u0637\u0639 \u0627\u062a\u0635\u0627\u0644\u2026"),
                pair("disconnected", "\u0642\u0637\u0639 \u0627\u0633\u062a"),
                pair("tap_to_connect", "\u0628\u0631\u0627\u06cc \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f\u06a9\u0627\u0631 \u062f\u06a9\u0645\u0647 \u0631\u0627 \u0644\u0645\u0633 \u06a9\u0646\u06cc\u062f"),
                pair("status_connected", "VPN \u0641\u0639\u0627\u0644 \u0627\u0633\u062a \u00b7 \u0633\u0631\u06cc\u0639\u200c\u062a\u0631\u06cc\u0646 \u0633\u0631\u0648\u0631 \u062e\u0648\u062f\u06a9\u0627\u0631 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f"),
                pair("status_switching", "\u062f\u0631 \u062d\u0627\u0644 \u062a\u063a\u06cc\u06cc\u0631 \u0628\u0647 \u0633\u0631\u0648\u0631 \u0633\u0631\u06cc\u0639\u200c\u062a\u0631\u2026"),
                pair("remaining_gb", "\u062d\u062c\u0645 \u0628\u0627\u0642\u06cc\u200c\u0645\u0627\u0646\u062f\u0647"),
                pair("stable_vpn_title", "\u26a1 \u067e\u0627\u06cc\u062f\u0627\u0631 \u0646\u06af\u0647 \u062f\u0627\u0634\u062a\u0646 VPN (\u062a\u0648\u0635\u06cc\u0647\u200c\u0634\u062f\u0647)"),
                pair("stable_vpn_sub", "\u0627\u0632 \u0642\u0637\u0639 \u0634\u062f\u0646 VPN \u0647\u0646\u06af\u0627\u0645 \u062e\u0627\u0645\u0648\u0634 \u0628\u0648\u062f\u0646 \u0635\u0641\u062d\u0647 \u062c\u0644\u0648\u06af\u06cc\u0631\u06cc \u0645\u06cc\u200c\u06a9\u0646\u062f \u0648 \u0627\u062a\u0635\u0627\u0644 \u0631\u0627 \u067e\u0627\u06cc\u062f\u0627\u0631 \u0646\u06af\u0647 \u0645\u06cc\u200c\u062f\u0627\u0631\u062f."),
                pair("stable_vpn_on", "\u2713 \u062d\u0627\u0644\u062a \u067e\u0633\u200c\u0632\u0645\u06cc\u0646\u0647 \u067e\u0627\u06cc\u062f\u0627\u0631 \u0631\u0648\u0634\u0646 \u0627\u0633\u062a"),
                pair("change_phone", "\u062a\u063a\u06cc\u06cc\u0631 \u06af\u0648\u0634\u06cc"),
                pair("change_phone_title", "\u0627\u0646\u062a\u0642\u0627\u0644 \u0628\u0647 \u06af\u0648\u0634\u06cc \u062c\u062f\u06cc\u062f"),
                pair("change_phone_desc", "\u0627\u06cc\u0646 \u06a9\u062f QR \u0631\u0627 \u062f\u0631 Fast VPN \u06af\u0648\u0634\u06cc \u062c\u062f\u06cc\u062f \u0627\u0633\u06a9\u0646 \u06a9\u0646\u06cc\u062f \u06cc\u0627 \u0644\u06cc\u0646\u06a9 \u0631\u0627 \u06a9\u067e\u06cc \u06a9\u0646\u06cc\u062f. \u0641\u0642\u0637 \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u0645\u062f\u0644 \u06af\u0648\u0634\u06cc \u062a\u0623\u06cc\u06cc\u062f \u06a9\u0646\u06cc\u062f."),
                pair("copy_link", "\u06a9\u067e\u06cc \u0644\u06cc\u0646\u06a9"),
                pair("copied", "\u0644\u06cc\u0646\u06a9 \u06a9\u067e\u06cc \u0634\u062f"),
                pair("cancel", "\u0644\u063a\u0648"),
                pair("allow_device", "\u06af\u0648\u0634\u06cc \u0648\u0631\u0648\u062f\u06cc: {model}\n\u0627\u062c\u0627\u0632\u0647 \u0627\u0646\u062a\u0642\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646 \u06af\u0648\u0634\u06cc \u0631\u0627 \u0645\u06cc\u200c\u062f\u0647\u06cc\u062f\u061f"),
                pair("allow", "\u0627\u062c\u0627\u0632\u0647 \u062f\u0627\u062f\u0646"),
                pair("transfer_waiting", "\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u062a\u0623\u06cc\u06cc\u062f \u062f\u0631 \u06af\u0648\u0634\u06cc \u0642\u0628\u0644\u06cc\u2026"),
                pair("transfer_done_old", "\u0628\u0647 \u06af\u0648\u0634\u06cc \u062c\u062f\u06cc\u062f \u0645\u0646\u062a\u0642\u0644 \u0634\u062f. \u0627\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u062e\u0627\u0631\u062c \u0634\u062f."),
                pair("choose_language", "\u0627\u0646\u062a\u062e\u0627\u0628 \u0632\u0628\u0627\u0646"),
                pair("scan_hint", "\u062f\u0648\u0631\u0628\u06cc\u0646 \u0631\u0627 \u0631\u0648\u06cc \u06a9\u062f QR \u0628\u06af\u06cc\u0631\u06cc\u062f"),
                pair("close", "\u0628\u0633\u062a\u0646"),
                pair("update_available", "\u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0645\u0648\u062c\u0648\u062f \u0627\u0633\u062a ({ver})"),
                pair("update_optional_sub", "\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f\u062a\u0631 Fast VPN \u0622\u0645\u0627\u062f\u0647 \u0627\u0633\u062a. \u0628\u0631\u0627\u06cc \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0645\u0633\u062a\u0642\u06cc\u0645 \u0644\u0645\u0633 \u06a9\u0646\u06cc\u062f."),
                pair("update_force_title", "\u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0627\u0644\u0632\u0627\u0645\u06cc \u0627\u0633\u062a ({ver})"),
                pair("update_force_sub", "\u0644\u0637\u0641\u0627\u064b \u067e\u06cc\u0634 \u0627\u0632 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0646\u0633\u062e\u0647 {min} \u06cc\u0627 \u062c\u062f\u06cc\u062f\u062a\u0631 \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u06cc\u062f."),
                pair("update_now", "\u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc"),
                pair("downloading_update", "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc ({pct}%)\u2026"),
                pair("verifying_update", "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc SHA-256\u2026"),
                pair("update_install_perm", "\u062f\u0631 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0647 Fast VPN \u0627\u062c\u0627\u0632\u0647 \u0646\u0635\u0628 \u0628\u062f\u0647\u06cc\u062f\u060c \u0633\u067e\u0633 \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0631\u0627 \u0628\u0632\u0646\u06cc\u062f."),
                pair("err_invalid_link", "\u0644\u06cc\u0646\u06a9 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u06a9\u062f QR \u06cc\u0627 \u0644\u06cc\u0646\u06a9 \u0645\u062f\u06cc\u0631 \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f."),
                pair("err_network", "\u0627\u06a9\u0646\u0648\u0646 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631 \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a. \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0631\u062f\u0647 \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f."),
                pair("err_device_bound", "\u0627\u06cc\u0646 \u0644\u06cc\u0646\u06a9 \u0642\u0628\u0644\u0627\u064b \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u062f\u06cc\u06af\u0631\u06cc \u0641\u0639\u0627\u0644 \u0634\u062f\u0647 \u0627\u0633\u062a. \u0627\u0632 \u062a\u063a\u06cc\u06cc\u0631 \u06af\u0648\u0634\u06cc \u062f\u0631 \u06af\u0648\u0634\u06cc \u0642\u0628\u0644\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f."),
                pair("err_disabled", "\u0627\u06cc\u0646 \u0644\u06cc\u0646\u06a9 \u062f\u0633\u062a\u0631\u0633\u06cc \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0634\u062f\u0647 \u0627\u0633\u062a."),
                pair("err_no_servers", "\u0627\u06a9\u0646\u0648\u0646 \u0633\u0631\u0648\u0631\u06cc \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u06a9\u0645\u06cc \u0628\u0639\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f."),
                pair("err_update_failed", "\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f. \u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0644\u0645\u0633 \u06a9\u0646\u06cc\u062f."),
                pair("err_camera_perm", "\u0628\u0631\u0627\u06cc \u0627\u0633\u06a9\u0646 \u06a9\u062f QR \u0627\u062c\u0627\u0632\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062f\u0648\u0631\u0628\u06cc\u0646 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a."),
                pair("err_force_update", "\u0644\u0637\u0641\u0627\u064b \u067e\u06cc\u0634 \u0627\u0632 \u0627\u062a\u0635\u0627\u0644 Fast VPN \u0631\u0627 \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u06cc\u062f."),
                pair("vpn_notif_connected", "Fast VPN \u0645\u062a\u0635\u0644 \u0634\u062f"),
                pair("vpn_notif_connecting", "Fast VPN \u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644\u2026")
        );
        // Base table stored under "ru" and merged first with LocalizedStrings.getRussianStrings(). The
        // connection keys form one state group: connect, connecting, connected, disconnecting and
        // disconnected each give a short label. status_connected and status_switching give a
        // longer status line. vpn_notif_connected and vpn_notif_connecting give notification text
        // that starts with the app_title literal. The in-progress forms (connecting,
        // disconnecting, status_switching, unlocking, and vpn_notif_connecting in this table) end
        // with the same escape sequence. A new in-progress key should match them so all tables
        // stay consistent.
        Map russianMap = mapOf(
                pair("app_title", "Fast VPN"),
                pair("unlock_title", "\u0410\u043a\u0442\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u0442\u044c Fast VPN"),
                pair("unlock_desc", "\u041e\u0442\u0441\u043a\u0430\u043d\u0438\u0440\u0443\u0439\u0442\u0435 QR-\u043a\u043e\u0434 \u0438\u043b\u0438 \u0432\u0441\u0442\u0430\u0432\u044c\u0442\u0435 \u0441\u0441\u044b\u043b\u043a\u0443-\u043f\u0440\u0438\u0433\u043b\u0430\u0448\u0435\u043d\u0438\u0435 \u043e\u0442 \u0430\u0434\u043c\u0438\u043d\u0438\u0441\u0442\u0440\u0430\u0442\u043e\u0440\u0430."),
                pair("scan_qr", "\u0421\u043a\u0430\u043d\u0438\u0440\u043e\u0432\u0430\u0442\u044c QR-\u043a\u043e\u0434"),
                pair("link_hint", "\u0412\u0441\u0442\u0430\u0432\u044c\u0442\u0435 \u0441\u0441\u044b\u043b\u043a\u0443 vpapk:// \u0438\u043b\u0438 vptransfer://"),
                pair("paste", "\u0412\u0441\u0442\u0430\u0432\u0438\u0442\u044c"),
                pair("unlock", "\u0410\u043a\u0442\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u0442\u044c"),
                pair("unlocking", "\u041f\u0440\u043e\u0432\u0435\u0440\u043a\u0430\u2026"),
                pair("connect", "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c"),
                pair("connecting", "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435\u2026"),
                pair("connected", "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u043e"),
                pair("disconnecting", "\u041e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435\u2026"),
                pair("disconnected", "\u041e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u043e"),
                pair("tap_to_connect", "\u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043a\u043d\u043e\u043f\u043a\u0443 \u0434\u043b\u044f \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u043e\u0433\u043e \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f"),
                pair("status_connected", "VPN \u0430\u043a\u0442\u0438\u0432\u0435\u043d \u00b7 \u0412\u044b\u0431\u0440\u0430\u043d \u0441\u0430\u043c\u044b\u0439 \u0431\u044b\u0441\u0442\u0440\u044b\u0439 \u0441\u0435\u0440\u0432\u0435\u0440"),
                pair("status_switching", "\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043d\u0430 \u0431\u043e\u043b\u0435\u0435 \u0431\u044b\u0441\u0442\u0440\u044b\u0439 \u0441\u0435\u0440\u0432\u0435\u0440\u2026"),
                pair("remaining_gb", "\u041e\u0441\u0442\u0430\u0442\u043e\u043a \u0442\u0440\u0430\u0444\u0438\u043a\u0430"),
                pair("stable_vpn_title", "\u26a1 \u0421\u0442\u0430\u0431\u0438\u043b\u044c\u043d\u0430\u044f \u0440\u0430\u0431\u043e\u0442\u0430 VPN (\u0440\u0435\u043a\u043e\u043c\u0435\u043d\u0434\u0443\u0435\u0442\u0441\u044f)"),
                pair("stable_vpn_sub", "\u0417\u0430\u0449\u0438\u0449\u0430\u0435\u0442 VPN \u043e\u0442 \u0440\u0430\u0437\u0440\u044b\u0432\u0430 \u043f\u0440\u0438 \u0432\u044b\u043a\u043b\u044e\u0447\u0435\u043d\u043d\u043e\u043c \u044d\u043a\u0440\u0430\u043d\u0435 \u0438 \u0434\u0435\u0440\u0436\u0438\u0442 \u0441\u0432\u044f\u0437\u044c \u0441\u0442\u0430\u0431\u0438\u043b\u044c\u043d\u043e\u0439."),
                pair("stable_vpn_on", "\u2713 \u0421\u0442\u0430\u0431\u0438\u043b\u044c\u043d\u044b\u0439 \u0444\u043e\u043d\u043e\u0432\u044b\u0439 \u0440\u0435\u0436\u0438\u043c \u0432\u043a\u043b\u044e\u0447\u0451\u043d"),
                pair("change_phone", "\u0421\u043c\u0435\u043d\u0438\u0442\u044c \u0442\u0435\u043b\u0435\u0444\u043e\u043d"),
                pair("change_phone_title", "\u041f\u0435\u0440\u0435\u043d\u043e\u0441 \u043d\u0430 \u043d\u043e\u0432\u044b\u0439 \u0442\u0435\u043b\u0435\u0444\u043e\u043d"),
                pair("change_phone_desc", "\u041e\u0442\u0441\u043a\u0430\u043d\u0438\u0440\u0443\u0439\u0442\u0435 \u044d\u0442\u043e\u0442 QR-\u043a\u043e\u0434 \u0438\u043b\u0438 \u0441\u043a\u043e\u043f\u0438\u0440\u0443\u0439\u0442\u0435 \u0441\u0441\u044b\u043b\u043a\u0443 \u0432 Fast VPN \u043d\u0430 \u043d\u043e\u0432\u043e\u043c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0435. \u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0430\u0439\u0442\u0435 \u0442\u043e\u043b\u044c\u043a\u043e \u043f\u043e\u0441\u043b\u0435 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0438 \u043c\u043e\u0434\u0435\u043b\u0438."),
                pair("copy_link", "\u041a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0441\u0441\u044b\u043b\u043a\u0443"),
                pair("copied", "\u0421\u0441\u044b\u043b\u043a\u0430 \u0441\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u0430"),
                pair("cancel", "\u041e\u0442\u043c\u0435\u043d\u0430"),
                pair("allow_device", "\u041d\u043e\u0432\u043e\u0435 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e: {model}\n\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u044c \u043f\u0435\u0440\u0435\u043d\u043e\u0441 \u043d\u0430 \u044d\u0442\u043e\u0442 \u0442\u0435\u043b\u0435\u0444\u043e\u043d?"),
                pair("allow", "\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u044c"),
                pair("transfer_waiting", "\u041e\u0436\u0438\u0434\u0430\u043d\u0438\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u044f \u043d\u0430 \u0441\u0442\u0430\u0440\u043e\u043c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0435\u2026"),
                pair("transfer_done_old", "\u041f\u0435\u0440\u0435\u043d\u0435\u0441\u0435\u043d\u043e \u043d\u0430 \u043d\u043e\u0432\u044b\u0439 \u0442\u0435\u043b\u0435\u0444\u043e\u043d. \u041d\u0430 \u044d\u0442\u043e\u043c \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0435 \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d \u0432\u044b\u0445\u043e\u0434."),
                pair("choose_language", "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u044f\u0437\u044b\u043a"),
                pair("scan_hint", "\u041d\u0430\u0432\u0435\u0434\u0438\u0442\u0435 \u043a\u0430\u043c\u0435\u0440\u0443 \u043d\u0430 QR-\u043a\u043e\u0434"),
                pair("close", "\u0417\u0430\u043a\u0440\u044b\u0442\u044c"),
                pair("update_available", "\u0414\u043e\u0441\u0442\u0443\u043f\u043d\u043e \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 ({ver})"),
                pair("update_optional_sub", "\u0413\u043e\u0442\u043e\u0432\u0430 \u043d\u043e\u0432\u0430\u044f \u0432\u0435\u0440\u0441\u0438\u044f Fast VPN. \u041d\u0430\u0436\u043c\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u043e\u0431\u043d\u043e\u0432\u0438\u0442\u044c \u043f\u0440\u044f\u043c\u043e \u0441\u0435\u0439\u0447\u0430\u0441."),
                pair("update_force_title", "\u0422\u0440\u0435\u0431\u0443\u0435\u0442\u0441\u044f \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435 ({ver})"),
                pair("update_force_sub", "\u041f\u0435\u0440\u0435\u0434 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435\u043c \u043e\u0431\u043d\u043e\u0432\u0438\u0442\u0435\u0441\u044c \u0434\u043e \u0432\u0435\u0440\u0441\u0438\u0438 {min} \u0438\u043b\u0438 \u043d\u043e\u0432\u0435\u0435."),
                pair("update_now", "\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c"),
                pair("downloading_update", "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f ({pct}%)\u2026"),
                pair("verifying_update", "\u041f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 SHA-256\u2026"),
                pair("update_install_perm", "\u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u0435 Fast VPN \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043a\u0443 \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0439 \u0432 \u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445, \u0437\u0430\u0442\u0435\u043c \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c\u00bb \u0441\u043d\u043e\u0432\u0430."),
                pair("err_invalid_link", "\u041d\u0435\u0432\u0435\u0440\u043d\u0430\u044f \u0441\u0441\u044b\u043b\u043a\u0430. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 QR-\u043a\u043e\u0434 \u0438\u043b\u0438 \u0441\u0441\u044b\u043b\u043a\u0443 \u043e\u0442 \u0430\u0434\u043c\u0438\u043d\u0438\u0441\u0442\u0440\u0430\u0442\u043e\u0440\u0430."),
                pair("err_network", "\u0421\u0435\u0439\u0447\u0430\u0441 \u043d\u0435 \u0443\u0434\u0430\u0451\u0442\u0441\u044f \u0441\u0432\u044f\u0437\u0430\u0442\u044c\u0441\u044f \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u043e\u043c. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043d\u043e\u0432\u0430."),
                pair("err_device_bound", "\u042d\u0442\u0430 \u0441\u0441\u044b\u043b\u043a\u0430 \u0443\u0436\u0435 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u0442\u0441\u044f \u043d\u0430 \u0434\u0440\u0443\u0433\u043e\u043c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u0435. \u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 \u00ab\u0421\u043c\u0435\u043d\u0438\u0442\u044c \u0442\u0435\u043b\u0435\u0444\u043e\u043d\u00bb \u043d\u0430 \u0441\u0442\u0430\u0440\u043e\u043c \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0435."),
                pair("err_disabled", "\u042d\u0442\u0430 \u0441\u0441\u044b\u043b\u043a\u0430 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0430."),
                pair("err_no_servers", "\u0421\u0435\u0439\u0447\u0430\u0441 \u043d\u0435\u0442 \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b\u0445 \u0441\u0435\u0440\u0432\u0435\u0440\u043e\u0432. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0447\u0443\u0442\u044c \u043f\u043e\u0437\u0436\u0435."),
                pair("err_update_failed", "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435. \u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u00ab\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c\u00bb \u0434\u043b\u044f \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0435\u043d\u0438\u044f."),
                pair("err_camera_perm", "\u0414\u043b\u044f \u0441\u043a\u0430\u043d\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044f QR-\u043a\u043e\u0434\u0430 \u0442\u0440\u0435\u0431\u0443\u0435\u0442\u0441\u044f \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435 \u043a\u0430\u043c\u0435\u0440\u044b."),
                pair("err_force_update", "\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 Fast VPN \u043f\u0435\u0440\u0435\u0434 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435\u043c."),
                pair("vpn_notif_connected", "Fast VPN \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0451\u043d"),
                pair("vpn_notif_connecting", "Fast VPN \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0435\u0442\u0441\u044f\u2026")
        );
        // Base table stored under "tk" and merged first with LocalizedStrings.getTurkmenStrings(). The
        // keys from change_phone through transfer_done_old cover moving access from one phone to
        // another. allow_device contains a literal \n, so its value splits into two lines: the
        // first carries the {model} token, the second a question. A display that collapses line
        // breaks would run them together. These values are mostly Latin letters, with escapes only
        // for the accented ones, so they read nearly as plain text in the source.
        Map turkmenMap = mapOf(
                pair("app_title", "Fast VPN"),
                pair("unlock_title", "Fast VPN-i i\u015fje\u0148le\u015fdirmek"),
                pair("unlock_desc", "Administratory\u0148 beren QR koduny skanirl\u00e4\u0148 \u00fda-da \u00e7akylyk salgysyny go\u00fdu\u0148."),
                pair("scan_qr", "QR kody skanirle"),
                pair("link_hint", "vpapk:// \u00fda-da vptransfer:// salgysyny go\u00fdu\u0148"),
                pair("paste", "Go\u00fd"),
                pair("unlock", "A\u00e7"),
                pair("unlocking", "Barlan\u00fdar\u2026"),
                pair("connect", "Baglan"),
                pair("connecting", "Baglan\u00fdar\u2026"),
                pair("connected", "Baglandy"),
                pair("disconnecting", "Kesil\u00fd\u00e4r\u2026"),
                pair("disconnected", "\u00d6\u00e7\u00fck"),
                pair("tap_to_connect", "Awtomatiki baglanmak \u00fc\u00e7in d\u00fcwm\u00e4 basy\u0148"),
                pair("status_connected", "VPN i\u015fle\u00fd\u00e4r \u00b7 I\u0148 \u00e7alt serwer awtomatiki sa\u00fdlandy"),
                pair("status_switching", "Has \u00e7alt serwera ge\u00e7il\u00fd\u00e4r\u2026"),
                pair("remaining_gb", "Galan trafik"),
                pair("stable_vpn_title", "\u26a1 VPN-i durnukly sakla\u0148 (maslahat beril\u00fd\u00e4r)"),
                pair("stable_vpn_sub", "Ekran \u00f6\u00e7ende VPN-i\u0148 \u00fcz\u00fclmegini\u0148 \u00f6\u0148\u00fcni al\u00fdar we baglany\u015fygy durnukly sakla\u00fdar."),
                pair("stable_vpn_on", "\u2713 Durnukly fon tertibi a\u00e7yk"),
                pair("change_phone", "Telefony \u00e7aly\u015f"),
                pair("change_phone_title", "T\u00e4ze telefona ge\u00e7irmek"),
                pair("change_phone_desc", "T\u00e4ze telefony\u0148yzdaky Fast VPN-de bu QR kody skanirl\u00e4\u0148 \u00fda-da salgyny g\u00f6\u00e7\u00fcri\u0148. Di\u0148e telefon modelini barlandan so\u0148 tassykla\u0148."),
                pair("copy_link", "Salgyny g\u00f6\u00e7\u00fcr"),
                pair("copied", "Salgy g\u00f6\u00e7\u00fcrildi"),
                pair("cancel", "\u00ddatyr"),
                pair("allow_device", "Gel\u00fd\u00e4n telefon: {model}\nBu telefona ge\u00e7irm\u00e4ge rugsat ber\u00fd\u00e4rsi\u0148izmi?"),
                pair("allow", "Rugsat ber"),
                pair("transfer_waiting", "K\u00f6ne telefonda tassyklama gara\u015fyl\u00fdar\u2026"),
                pair("transfer_done_old", "T\u00e4ze telefona ge\u00e7irildi. Bu enjamdan \u00e7ykyldy."),
                pair("choose_language", "Dil sa\u00fdla\u0148"),
                pair("scan_hint", "Kamerany QR koda g\u00f6n\u00fckdiri\u0148"),
                pair("close", "\u00ddap"),
                pair("update_available", "T\u00e4zelenme bar ({ver})"),
                pair("update_optional_sub", "Fast VPN-i\u0148 t\u00e4ze wersi\u00fdasy ta\u00fd\u00fdar. G\u00f6ni t\u00e4zelemek \u00fc\u00e7in basy\u0148."),
                pair("update_force_title", "T\u00e4zelemek h\u00f6kmany ({ver})"),
                pair("update_force_sub", "Baglanmazdan \u00f6\u0148 {min} \u00fda-da has t\u00e4ze wersi\u00fda t\u00e4zel\u00e4\u0148."),
                pair("update_now", "T\u00e4zele"),
                pair("downloading_update", "T\u00e4zelenme \u00fd\u00fcklen\u00fd\u00e4r ({pct}%)\u2026"),
                pair("verifying_update", "SHA-256 barlan\u00fdar\u2026"),
                pair("update_install_perm", "Sazlamalarda Fast VPN \u00fc\u00e7in gurnama rugsadyny beri\u0148, so\u0148ra T\u00e4zele d\u00fcwmesine t\u00e4zeden basy\u0148."),
                pair("err_invalid_link", "Salgy n\u00e4dogry. Administratory\u0148 beren QR koduny \u00fda-da salgysyny barla\u0148."),
                pair("err_network", "H\u00e4zir serwera baglanyp bolma\u00fdar. Internedi\u0148izi barlap t\u00e4zeden synany\u015fy\u0148."),
                pair("err_device_bound", "Bu salgy ba\u015fga telefonda ulanyl\u00fdar. K\u00f6ne telefonda \u00abTelefony \u00e7aly\u015f\u00bb ulany\u0148."),
                pair("err_disabled", "Bu giri\u015f salgysy \u00f6\u00e7\u00fcrildi."),
                pair("err_no_servers", "H\u00e4zir el\u00fdeterli serwer \u00fdok. Az salymdan t\u00e4zeden synany\u015fy\u0148."),
                pair("err_update_failed", "T\u00e4zelenme \u00fd\u00fcklenmedi. Dowam etmek \u00fc\u00e7in T\u00e4zele basy\u0148."),
                pair("err_camera_perm", "QR kody skanirlemek \u00fc\u00e7in kamera rugsady gerek."),
                pair("err_force_update", "Baglanmazdan \u00f6\u0148 Fast VPN-i t\u00e4zel\u00e4\u0148."),
                pair("vpn_notif_connected", "Fast VPN baglandy"),
                pair("vpn_notif_connecting", "Fast VPN baglan\u00fdar\u2026")
        );
        // Base table stored under "ur" and merged first with LocalizedStrings.getUrduStrings(). Error
        // text uses eight keys that share the err_ prefix: err_invalid_link, err_network,
        // err_device_bound, err_disabled, err_no_servers, err_update_failed, err_camera_perm and
        // err_force_update. They sit together near the end of each table, so a new error message
        // goes in the same block of every table. Each value here is a full sentence and ends with
        // escaped punctuation. Embedded literals such as QR and SHA-256 stay in ASCII.
        Map urduMap = mapOf(
                pair("app_title", "Fast VPN"),
                pair("unlock_title", "Fast VPN \u0641\u0639\u0627\u0644 \u06a9\u0631\u06cc\u06ba"),
                pair("unlock_desc", "\u0627\u067e\u0646\u06d2 \u0627\u06cc\u0688\u0645\u0646 \u06a9\u06cc \u062c\u0627\u0646\u0628 \u0633\u06d2 \u062f\u06cc\u0627 \u06af\u06cc\u0627 QR \u06a9\u0648\u0688 \u0627\u0633\u06a9\u06cc\u0646 \u06a9\u0631\u06cc\u06ba \u06cc\u0627 \u062f\u0639\u0648\u062a\u06cc \u0644\u0646\u06a9 \u067e\u06cc\u0633\u0679 \u06a9\u0631\u06cc\u06ba\u06d4"),
                pair("scan_qr", "QR \u06a9\u0648\u0688 \u0627\u0633\u06a9\u06cc\u0646 \u06a9\u0631\u06cc\u06ba"),
                pair("link_hint", "vpapk:// \u06cc\u0627 vptransfer:// \u0644\u0646\u06a9 \u067e\u06cc\u0633\u0679 \u06a9\u0631\u06cc\u06ba"),
                pair("paste", "\u067e\u06cc\u0633\u0679 \u06a9\u0631\u06cc\u06ba"),
                pair("unlock", "\u0641\u0639\u0627\u0644 \u06a9\u0631\u06cc\u06ba"),
                pair("unlocking", "\u062a\u0635\u062f\u06cc\u0642 \u06c1\u0648 \u0631\u06c1\u06cc \u06c1\u06d2\u2026"),
                pair("connect", "\u06a9\u0646\u06cc\u06a9\u0679 \u06a9\u0631\u06cc\u06ba"),
                pair("connecting", "\u06a9\u0646\u06cc\u06a9\u0679 \u06c1\u0648 \u0631\u06c1\u0627 \u06c1\u06d2\u2026"),
                pair("connected", "\u06a9\u0646\u06cc\u06a9\u0679 \u06c1\u0648 \u06af\u06cc\u0627"),
                pair("disconnecting", "\u0645\u0646\u0642\u0637\u0639 \u06c1\u0648 \u0631\u06c1\u0627 \u06c1\u06d2\u2026"),
                pair("disconnected", "\u0645\u0646\u0642\u0637\u0639 \u06c1\u06d2"),
                pair("tap_to_connect", "\u062e\u0648\u062f\u06a9\u0627\u0631 \u0637\u0648\u0631 \u067e\u0631 \u06a9\u0646\u06cc\u06a9\u0679 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u06cc\u06d2 \u0628\u0679\u0646 \u062f\u0628\u0627\u0626\u06cc\u06ba"),
                pair("status_connected", "VPN \u0641\u0639\u0627\u0644 \u06c1\u06d2 \u00b7 \u062a\u06cc\u0632 \u062a\u0631\u06cc\u0646 \u0633\u0631\u0648\u0631 \u062e\u0648\u062f\u06a9\u0627\u0631 \u0645\u0646\u062a\u062e\u0628 \u06c1\u0648\u0627"),
                pair("status_switching", "\u062a\u06cc\u0632 \u062a\u0631 \u0633\u0631\u0648\u0631 \u067e\u0631 \u0645\u0646\u062a\u0642\u0644 \u06c1\u0648 \u0631\u06c1\u0627 \u06c1\u06d2\u2026"),
                pair("remaining_gb", "\u0628\u0642\u06cc\u06c1 \u0688\u06cc\u0679\u0627"),
                pair("stable_vpn_title", "\u26a1 VPN \u06a9\u0648 \u0645\u0633\u062a\u062d\u06a9\u0645 \u0631\u06a9\u06be\u06cc\u06ba (\u062a\u062c\u0648\u06cc\u0632 \u06a9\u0631\u062f\u06c1)"),
                pair("stable_vpn_sub", "\u0627\u0633\u06a9\u0631\u06cc\u0646 \u0628\u0646\u062f \u06c1\u0648\u0646\u06d2 \u067e\u0631 VPN \u0645\u0646\u0642\u0637\u0639 \u06c1\u0648\u0646\u06d2 \u0633\u06d2 \u0628\u0686\u0627\u062a\u0627 \u06c1\u06d2 \u0627\u0648\u0631 \u06a9\u0646\u06a9\u0634\u0646 \u06a9\u0648 \u06c1\u0645\u0648\u0627\u0631 \u0631\u06a9\u06be\u062a\u0627 \u06c1\u06d2\u06d4"),
                pair("stable_vpn_on", "\u2713 \u0645\u0633\u062a\u062d\u06a9\u0645 \u0628\u06cc\u06a9 \u06af\u0631\u0627\u0624\u0646\u0688 \u0645\u0648\u0688 \u0622\u0646 \u06c1\u06d2"),
                pair("change_phone", "\u0641\u0648\u0646 \u062a\u0628\u062f\u06cc\u0644 \u06a9\u0631\u06cc\u06ba"),
                pair("change_phone_title", "\u0646\u0626\u06d2 \u0641\u0648\u0646 \u067e\u0631 \u0645\u0646\u062a\u0642\u0644 \u06a9\u0631\u06cc\u06ba"),
                pair("change_phone_desc", "\u0646\u0626\u06d2 \u0641\u0648\u0646 \u067e\u0631 Fast VPN \u0645\u06cc\u06ba \u06cc\u06c1 QR \u06a9\u0648\u0688 \u0627\u0633\u06a9\u06cc\u0646 \u06a9\u0631\u06cc\u06ba \u06cc\u0627 \u0644\u0646\u06a9 \u06a9\u0627\u067e\u06cc \u06a9\u0631\u06cc\u06ba\u06d4 \u0641\u0648\u0646 \u0645\u0627\u0688\u0644 \u0686\u06cc\u06a9 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0628\u0639\u062f \u06c1\u06cc \u0627\u062c\u0627\u0632\u062a \u062f\u06cc\u06ba\u06d4"),
                pair("copy_link", "\u0644\u0646\u06a9 \u06a9\u0627\u067e\u06cc \u06a9\u0631\u06cc\u06ba"),
                pair("copied", "\u0644\u0646\u06a9 \u06a9\u0627\u067e\u06cc \u06c1\u0648 \u06af\u06cc\u0627"),
                pair("cancel", "\u0645\u0646\u0633\u0648\u062e \u06a9\u0631\u06cc\u06ba"),
                pair("allow_device", "\u0622\u0646\u06d2 \u0648\u0627\u0644\u0627 \u0641\u0648\u0646: {model}\n\u06a9\u06cc\u0627 \u0627\u0633 \u0641\u0648\u0646 \u067e\u0631 \u0645\u0646\u062a\u0642\u0644\u06cc \u06a9\u06cc \u0627\u062c\u0627\u0632\u062a \u062f\u06cc\u06ba\u061f"),
                pair("allow", "\u0627\u062c\u0627\u0632\u062a \u062f\u06cc\u06ba"),
                pair("transfer_waiting", "\u067e\u0631\u0627\u0646\u06d2 \u0641\u0648\u0646 \u067e\u0631 \u0645\u0646\u0638\u0648\u0631\u06cc \u06a9\u0627 \u0627\u0646\u062a\u0638\u0627\u0631 \u06c1\u06d2\u2026"),
                pair("transfer_done_old", "\u0646\u0626\u06d2 \u0641\u0648\u0646 \u067e\u0631 \u0645\u0646\u062a\u0642\u0644 \u06c1\u0648 \u06af\u06cc\u0627\u06d4 \u06cc\u06c1 \u0688\u06cc\u0648\u0627\u0626\u0633 \u0627\u0628 \u0644\u0627\u06af \u0622\u0624\u0679 \u06c1\u06d2\u06d4"),
                pair("choose_language", "\u0632\u0628\u0627\u0646 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba"),
                pair("scan_hint", "\u06a9\u06cc\u0645\u0631\u06c1 QR \u06a9\u0648\u0688 \u06a9\u06cc \u0637\u0631\u0641 \u0631\u06a9\u06be\u06cc\u06ba"),
                pair("close", "\u0628\u0646\u062f \u06a9\u0631\u06cc\u06ba"),
                pair("update_available", "\u0627\u067e \u0688\u06cc\u0679 \u062f\u0633\u062a\u06cc\u0627\u0628 \u06c1\u06d2 ({ver})"),
                pair("update_optional_sub", "Fast VPN \u06a9\u0627 \u0646\u06cc\u0627 \u0648\u0631\u0698\u0646 \u062a\u06cc\u0627\u0631 \u06c1\u06d2\u06d4 \u0628\u0631\u0627\u06c1\u0650 \u0631\u0627\u0633\u062a \u0627\u067e \u0688\u06cc\u0679 \u06a9\u06d2 \u0644\u06cc\u06d2 \u0679\u06cc\u067e \u06a9\u0631\u06cc\u06ba\u06d4"),
                pair("update_force_title", "\u0627\u067e \u0688\u06cc\u0679 \u0636\u0631\u0648\u0631\u06cc \u06c1\u06d2 ({ver})"),
                pair("update_force_sub", "\u06a9\u0646\u06cc\u06a9\u0679 \u06a9\u0631\u0646\u06d2 \u0633\u06d2 \u067e\u06c1\u0644\u06d2 \u0648\u0631\u0698\u0646 {min} \u06cc\u0627 \u0627\u0633 \u0633\u06d2 \u0646\u0626\u06d2 \u067e\u0631 \u0627\u067e \u0688\u06cc\u0679 \u06a9\u0631\u06cc\u06ba\u06d4"),
                pair("update_now", "\u0627\u067e \u0688\u06cc\u0679 \u06a9\u0631\u06cc\u06ba"),
                pair("downloading_update", "\u0627\u067e \u0688\u06cc\u0679 \u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u06c1\u0648 \u0631\u06c1\u06cc \u06c1\u06d2 ({pct}%)\u2026"),
                pair("verifying_update", "SHA-256 \u06a9\u06cc \u062a\u0635\u062f\u06cc\u0642 \u06c1\u0648 \u0631\u06c1\u06cc \u06c1\u06d2\u2026"),
                pair("update_install_perm", "\u0633\u06cc\u0679\u0646\u06af\u0632 \u0645\u06cc\u06ba Fast VPN \u06a9\u0648 \u0627\u0646\u0633\u0679\u0627\u0644 \u06a9\u06cc \u0627\u062c\u0627\u0632\u062a \u062f\u06cc\u06ba\u060c \u067e\u06be\u0631 \u062f\u0648\u0628\u0627\u0631\u06c1 \u0627\u067e \u0688\u06cc\u0679 \u062f\u0628\u0627\u0626\u06cc\u06ba\u06d4"),
                pair("err_invalid_link", "\u063a\u0644\u0637 \u0644\u0646\u06a9\u06d4 \u0628\u0631\u0627\u06c1\u0650 \u06a9\u0631\u0645 \u0627\u06cc\u0688\u0645\u0646 \u06a9\u0627 QR \u06a9\u0648\u0688 \u06cc\u0627 \u0644\u0646\u06a9 \u0686\u06cc\u06a9 \u06a9\u0631\u06cc\u06ba\u06d4"),
                pair("err_network", "\u0627\u0628\u06be\u06cc \u0633\u0631\u0648\u0631 \u062a\u06a9 \u0631\u0633\u0627\u0626\u06cc \u0646\u06c1\u06cc\u06ba \u06c1\u0648 \u067e\u0627 \u0631\u06c1\u06cc\u06d4 \u0627\u067e\u0646\u0627 \u0627\u0646\u0679\u0631\u0646\u06cc\u0679 \u0686\u06cc\u06a9 \u06a9\u0631 \u06a9\u06d2 \u062f\u0648\u0628\u0627\u0631\u06c1 \u06a9\u0648\u0634\u0634 \u06a9\u0631\u06cc\u06ba\u06d4"),
                pair("err_device_bound", "\u06cc\u06c1 \u0644\u0646\u06a9 \u067e\u06c1\u0644\u06d2 \u0633\u06d2 \u06a9\u0633\u06cc \u062f\u0648\u0633\u0631\u06d2 \u0641\u0648\u0646 \u067e\u0631 \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u06c1\u0648 \u0631\u06c1\u0627 \u06c1\u06d2\u06d4 \u067e\u0631\u0627\u0646\u06d2 \u0641\u0648\u0646 \u067e\u0631 \u00ab\u0641\u0648\u0646 \u062a\u0628\u062f\u06cc\u0644 \u06a9\u0631\u06cc\u06ba\u00bb \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u06a9\u0631\u06cc\u06ba\u06d4"),
                pair("err_disabled", "\u06cc\u06c1 \u0631\u0633\u0627\u0626\u06cc \u0644\u0646\u06a9 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u06a9\u0631 \u062f\u06cc\u0627 \u06af\u06cc\u0627 \u06c1\u06d2\u06d4"),
                pair("err_no_servers", "\u0627\u0628\u06be\u06cc \u06a9\u0648\u0626\u06cc \u0633\u0631\u0648\u0631 \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba\u06d4 \u0628\u0631\u0627\u06c1\u0650 \u06a9\u0631\u0645 \u062a\u06be\u0648\u0691\u06cc \u062f\u06cc\u0631 \u0628\u0639\u062f \u06a9\u0648\u0634\u0634 \u06a9\u0631\u06cc\u06ba\u06d4"),
                pair("err_update_failed", "\u0627\u067e \u0688\u06cc\u0679 \u0688\u0627\u0624\u0646 \u0644\u0648\u0688 \u0646\u0627\u06a9\u0627\u0645 \u0631\u06c1\u0627\u06d4 \u062c\u0627\u0631\u06cc \u0631\u06a9\u06be\u0646\u06d2 \u06a9\u06d2 \u0644\u06cc\u06d2 \u062f\u0648\u0628\u0627\u0631\u06c1 \u0627\u067e \u0688\u06cc\u0679 \u062f\u0628\u0627\u0626\u06cc\u06ba\u06d4"),
                pair("err_camera_perm", "QR \u06a9\u0648\u0688 \u0627\u0633\u06a9\u06cc\u0646 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u06cc\u06d2 \u06a9\u06cc\u0645\u0631\u06d2 \u06a9\u06cc \u0627\u062c\u0627\u0632\u062a \u062f\u0631\u06a9\u0627\u0631 \u06c1\u06d2\u06d4"),
                pair("err_force_update", "\u06a9\u0646\u06cc\u06a9\u0679 \u06a9\u0631\u0646\u06d2 \u0633\u06d2 \u067e\u06c1\u0644\u06d2 Fast VPN \u0627\u067e \u0688\u06cc\u0679 \u06a9\u0631\u06cc\u06ba\u06d4"),
                pair("vpn_notif_connected", "Fast VPN \u06a9\u0646\u06cc\u06a9\u0679 \u06c1\u06d2"),
                pair("vpn_notif_connecting", "Fast VPN \u06a9\u0646\u06cc\u06a9\u0679 \u06c1\u0648 \u0631\u06c1\u0627 \u06c1\u06d2\u2026")
        );
        // Base table stored under "be" and merged first with LocalizedStrings.getBelarusianStrings().
        // Update text spans eight consecutive keys, from update_available through
        // update_install_perm, plus err_update_failed and err_force_update among the errors.
        // Optional and forced wording live under separate keys, update_optional_sub versus
        // update_force_title and update_force_sub, rather than one text with a switch. Only
        // update_force_sub carries {min}, while {ver} appears in both titles. A new update state
        // therefore needs its own key in all twelve tables.
        Map belarusianMap = mapOf(
                pair("app_title", "Fast VPN"),
                pair("unlock_title", "\u0410\u043a\u0442\u044b\u0432\u0430\u0432\u0430\u0446\u044c Fast VPN"),
                pair("unlock_desc", "\u0410\u0434\u0441\u043a\u0430\u043d\u0456\u0440\u0443\u0439\u0446\u0435 QR-\u043a\u043e\u0434 \u0430\u0431\u043e \u045e\u0441\u0442\u0430\u045e\u0446\u0435 \u0441\u043f\u0430\u0441\u044b\u043b\u043a\u0443-\u0437\u0430\u043f\u0440\u0430\u0448\u044d\u043d\u043d\u0435 \u0430\u0434 \u0430\u0434\u043c\u0456\u043d\u0456\u0441\u0442\u0440\u0430\u0442\u0430\u0440\u0430."),
                pair("scan_qr", "\u0421\u043a\u0430\u043d\u0456\u0440\u0430\u0432\u0430\u0446\u044c QR-\u043a\u043e\u0434"),
                pair("link_hint", "\u0423\u0441\u0442\u0430\u045e\u0446\u0435 \u0441\u043f\u0430\u0441\u044b\u043b\u043a\u0443 vpapk:// \u0430\u0431\u043e vptransfer://"),
                pair("paste", "\u0423\u0441\u0442\u0430\u0432\u0456\u0446\u044c"),
                pair("unlock", "\u0410\u043a\u0442\u044b\u0432\u0430\u0432\u0430\u0446\u044c"),
                pair("unlocking", "\u041f\u0440\u0430\u0432\u0435\u0440\u043a\u0430\u2026"),
                pair("connect", "\u041f\u0430\u0434\u043a\u043b\u044e\u0447\u044b\u0446\u044c"),
                pair("connecting", "\u041f\u0430\u0434\u043a\u043b\u044e\u0447\u044d\u043d\u043d\u0435\u2026"),
                pair("connected", "\u041f\u0430\u0434\u043a\u043b\u044e\u0447\u0430\u043d\u0430"),
                pair("disconnecting", "\u0410\u0434\u043a\u043b\u044e\u0447\u044d\u043d\u043d\u0435\u2026"),
                pair("disconnected", "\u0410\u0434\u043a\u043b\u044e\u0447\u0430\u043d\u0430"),
                pair("tap_to_connect", "\u041d\u0430\u0446\u0456\u0441\u043d\u0456\u0446\u0435 \u043a\u043d\u043e\u043f\u043a\u0443 \u0434\u043b\u044f \u0430\u045e\u0442\u0430\u043c\u0430\u0442\u044b\u0447\u043d\u0430\u0433\u0430 \u043f\u0430\u0434\u043a\u043b\u044e\u0447\u044d\u043d\u043d\u044f"),
                pair("status_connected", "VPN \u0430\u043a\u0442\u044b\u045e\u043d\u044b \u00b7 \u0410\u0431\u0440\u0430\u043d\u044b \u0441\u0430\u043c\u044b \u0445\u0443\u0442\u043a\u0456 \u0441\u0435\u0440\u0432\u0435\u0440"),
                pair("status_switching", "\u041f\u0435\u0440\u0430\u043a\u043b\u044e\u0447\u044d\u043d\u043d\u0435 \u043d\u0430 \u0445\u0443\u0442\u0447\u044d\u0439\u0448\u044b \u0441\u0435\u0440\u0432\u0435\u0440\u2026"),
                pair("remaining_gb", "\u0410\u0441\u0442\u0430\u0442\u0430\u043a \u0442\u0440\u0430\u0444\u0456\u043a\u0443"),
                pair("stable_vpn_title", "\u26a1 \u0421\u0442\u0430\u0431\u0456\u043b\u044c\u043d\u0430\u044f \u043f\u0440\u0430\u0446\u0430 VPN (\u0440\u044d\u043a\u0430\u043c\u0435\u043d\u0434\u0443\u0435\u0446\u0446\u0430)"),
                pair("stable_vpn_sub", "\u0410\u0431\u0430\u0440\u0430\u043d\u044f\u0435 VPN \u0430\u0434 \u0440\u0430\u0437\u0440\u044b\u0432\u0443 \u043f\u0440\u044b \u0432\u044b\u043a\u043b\u044e\u0447\u0430\u043d\u044b\u043c \u044d\u043a\u0440\u0430\u043d\u0435 \u0456 \u0442\u0440\u044b\u043c\u0430\u0435 \u0441\u0443\u0432\u044f\u0437\u044c \u0441\u0442\u0430\u0431\u0456\u043b\u044c\u043d\u0430\u0439."),
                pair("stable_vpn_on", "\u2713 \u0421\u0442\u0430\u0431\u0456\u043b\u044c\u043d\u044b \u0444\u043e\u043d\u0430\u0432\u044b \u0440\u044d\u0436\u044b\u043c \u0443\u043a\u043b\u044e\u0447\u0430\u043d\u044b"),
                pair("change_phone", "\u0417\u043c\u044f\u043d\u0456\u0446\u044c \u0442\u044d\u043b\u0435\u0444\u043e\u043d"),
                pair("change_phone_title", "\u041f\u0435\u0440\u0430\u043d\u043e\u0441 \u043d\u0430 \u043d\u043e\u0432\u044b \u0442\u044d\u043b\u0435\u0444\u043e\u043d"),
                pair("change_phone_desc", "\u0410\u0434\u0441\u043a\u0430\u043d\u0456\u0440\u0443\u0439\u0446\u0435 \u0433\u044d\u0442\u044b QR-\u043a\u043e\u0434 \u0430\u0431\u043e \u0441\u043a\u0430\u043f\u0456\u0440\u0443\u0439\u0446\u0435 \u0441\u043f\u0430\u0441\u044b\u043b\u043a\u0443 \u045e Fast VPN \u043d\u0430 \u043d\u043e\u0432\u044b\u043c \u0442\u044d\u043b\u0435\u0444\u043e\u043d\u0435. \u041f\u0430\u0446\u0432\u044f\u0440\u0434\u0436\u0430\u0439\u0446\u0435 \u0442\u043e\u043b\u044c\u043a\u0456 \u043f\u0430\u0441\u043b\u044f \u043f\u0440\u0430\u0432\u0435\u0440\u043a\u0456 \u043c\u0430\u0434\u044d\u043b\u0456."),
                pair("copy_link", "\u041a\u0430\u043f\u0456\u0440\u0430\u0432\u0430\u0446\u044c \u0441\u043f\u0430\u0441\u044b\u043b\u043a\u0443"),
                pair("copied", "\u0421\u043f\u0430\u0441\u044b\u043b\u043a\u0430 \u0441\u043a\u0430\u043f\u0456\u0440\u0430\u0432\u0430\u043d\u0430"),
                pair("cancel", "\u0410\u0434\u043c\u0435\u043d\u0430"),
                pair("allow_device", "\u041d\u043e\u0432\u044b \u0442\u044d\u043b\u0435\u0444\u043e\u043d: {model}\n\u0414\u0430\u0437\u0432\u043e\u043b\u0456\u0446\u044c \u043f\u0435\u0440\u0430\u043d\u043e\u0441 \u043d\u0430 \u0433\u044d\u0442\u0443 \u043f\u0440\u044b\u043b\u0430\u0434\u0443?"),
                pair("allow", "\u0414\u0430\u0437\u0432\u043e\u043b\u0456\u0446\u044c"),
                pair("transfer_waiting", "\u0427\u0430\u043a\u0430\u043d\u043d\u0435 \u043f\u0430\u0446\u0432\u044f\u0440\u0434\u0436\u044d\u043d\u043d\u044f \u043d\u0430 \u0441\u0442\u0430\u0440\u044b\u043c \u0442\u044d\u043b\u0435\u0444\u043e\u043d\u0435\u2026"),
                pair("transfer_done_old", "\u041f\u0435\u0440\u0430\u043d\u0435\u0441\u0435\u043d\u0430 \u043d\u0430 \u043d\u043e\u0432\u044b \u0442\u044d\u043b\u0435\u0444\u043e\u043d. \u041d\u0430 \u0433\u044d\u0442\u0430\u0439 \u043f\u0440\u044b\u043b\u0430\u0434\u0437\u0435 \u0432\u044b\u043a\u0430\u043d\u0430\u043d\u044b \u0432\u044b\u0445\u0430\u0434."),
                pair("choose_language", "\u0412\u044b\u0431\u0435\u0440\u044b\u0446\u0435 \u043c\u043e\u0432\u0443"),
                pair("scan_hint", "\u041d\u0430\u043a\u0456\u0440\u0443\u0439\u0446\u0435 \u043a\u0430\u043c\u0435\u0440\u0443 \u043d\u0430 QR-\u043a\u043e\u0434"),
                pair("close", "\u0417\u0430\u043a\u0440\u044b\u0446\u044c"),
                pair("update_available", "\u0414\u0430\u0441\u0442\u0443\u043f\u043d\u0430 \u0430\u0431\u043d\u0430\u045e\u043b\u0435\u043d\u043d\u0435 ({ver})"),
                pair("update_optional_sub", "\u0413\u0430\u0442\u043e\u0432\u0430\u044f \u043d\u043e\u0432\u0430\u044f \u0432\u0435\u0440\u0441\u0456\u044f Fast VPN. \u041d\u0430\u0446\u0456\u0441\u043d\u0456\u0446\u0435, \u043a\u0430\u0431 \u0430\u0431\u043d\u0430\u0432\u0456\u0446\u044c \u043d\u0430 \u043c\u0435\u0441\u0446\u044b."),
                pair("update_force_title", "\u041f\u0430\u0442\u0440\u0430\u0431\u0443\u0435\u0446\u0446\u0430 \u0430\u0431\u043d\u0430\u045e\u043b\u0435\u043d\u043d\u0435 ({ver})"),
                pair("update_force_sub", "\u041f\u0435\u0440\u0430\u0434 \u043f\u0430\u0434\u043a\u043b\u044e\u0447\u044d\u043d\u043d\u0435\u043c \u0430\u0431\u043d\u0430\u0432\u0456\u0446\u0435\u0441\u044f \u0434\u0430 \u0432\u0435\u0440\u0441\u0456\u0456 {min} \u0430\u0431\u043e \u043d\u0430\u0432\u0435\u0439\u0448\u0430\u0439."),
                pair("update_now", "\u0410\u0431\u043d\u0430\u0432\u0456\u0446\u044c"),
                pair("downloading_update", "\u0421\u043f\u0430\u043c\u043f\u043e\u045e\u043a\u0430 \u0430\u0431\u043d\u0430\u045e\u043b\u0435\u043d\u043d\u044f ({pct}%)\u2026"),
                pair("verifying_update", "\u041f\u0440\u0430\u0432\u0435\u0440\u043a\u0430 SHA-256\u2026"),
                pair("update_install_perm", "\u0414\u0430\u0437\u0432\u043e\u043b\u044c\u0446\u0435 Fast VPN \u0443\u0441\u0442\u0430\u043b\u0451\u045e\u0432\u0430\u0446\u044c \u0430\u0431\u043d\u0430\u045e\u043b\u0435\u043d\u043d\u0456 \u045e \u041d\u0430\u043b\u0430\u0434\u0430\u0445, \u043f\u043e\u0442\u044b\u043c \u043d\u0430\u0446\u0456\u0441\u043d\u0456\u0446\u0435 \u00ab\u0410\u0431\u043d\u0430\u0432\u0456\u0446\u044c\u00bb \u0437\u043d\u043e\u045e."),
                pair("err_invalid_link", "\u041d\u044f\u043f\u0440\u0430\u0432\u0456\u043b\u044c\u043d\u0430\u044f \u0441\u043f\u0430\u0441\u044b\u043b\u043a\u0430. \u041f\u0440\u0430\u0432\u0435\u0440\u0446\u0435 QR-\u043a\u043e\u0434 \u0430\u0431\u043e \u0441\u043f\u0430\u0441\u044b\u043b\u043a\u0443 \u0430\u0434 \u0430\u0434\u043c\u0456\u043d\u0456\u0441\u0442\u0440\u0430\u0442\u0430\u0440\u0430."),
                pair("err_network", "\u0417\u0430\u0440\u0430\u0437 \u043d\u0435 \u045e\u0434\u0430\u0435\u0446\u0446\u0430 \u0437\u0432\u044f\u0437\u0430\u0446\u0446\u0430 \u0437 \u0441\u0435\u0440\u0432\u0435\u0440\u0430\u043c. \u041f\u0440\u0430\u0432\u0435\u0440\u0446\u0435 \u0456\u043d\u0442\u044d\u0440\u043d\u044d\u0442 \u0456 \u043f\u0430\u0441\u043f\u0440\u0430\u0431\u0443\u0439\u0446\u0435 \u0437\u043d\u043e\u045e."),
                pair("err_device_bound", "\u0413\u044d\u0442\u0430\u044f \u0441\u043f\u0430\u0441\u044b\u043b\u043a\u0430 \u045e\u0436\u043e \u0432\u044b\u043a\u0430\u0440\u044b\u0441\u0442\u043e\u045e\u0432\u0430\u0435\u0446\u0446\u0430 \u043d\u0430 \u0456\u043d\u0448\u044b\u043c \u0442\u044d\u043b\u0435\u0444\u043e\u043d\u0435. \u0412\u044b\u043a\u0430\u0440\u044b\u0441\u0442\u0430\u0439\u0446\u0435 \u00ab\u0417\u043c\u044f\u043d\u0456\u0446\u044c \u0442\u044d\u043b\u0435\u0444\u043e\u043d\u00bb \u043d\u0430 \u0441\u0442\u0430\u0440\u044b\u043c \u0442\u044d\u043b\u0435\u0444\u043e\u043d\u0435."),
                pair("err_disabled", "\u0413\u044d\u0442\u0430\u044f \u0441\u043f\u0430\u0441\u044b\u043b\u043a\u0430 \u0434\u043e\u0441\u0442\u0443\u043f\u0443 \u0430\u0434\u043a\u043b\u044e\u0447\u0430\u043d\u0430."),
                pair("err_no_servers", "\u0417\u0430\u0440\u0430\u0437 \u043d\u044f\u043c\u0430 \u0434\u0430\u0441\u0442\u0443\u043f\u043d\u044b\u0445 \u0441\u0435\u0440\u0432\u0435\u0440\u0430\u045e. \u041f\u0430\u0441\u043f\u0440\u0430\u0431\u0443\u0439\u0446\u0435 \u043a\u0440\u044b\u0445\u0443 \u043f\u0430\u0437\u043d\u0435\u0439."),
                pair("err_update_failed", "\u041f\u0430\u043c\u044b\u043b\u043a\u0430 \u0441\u043f\u0430\u043c\u043f\u043e\u045e\u043a\u0456 \u0430\u0431\u043d\u0430\u045e\u043b\u0435\u043d\u043d\u044f. \u041d\u0430\u0446\u0456\u0441\u043d\u0456\u0446\u0435 \u00ab\u0410\u0431\u043d\u0430\u0432\u0456\u0446\u044c\u00bb, \u043a\u0430\u0431 \u043f\u0440\u0430\u0446\u044f\u0433\u043d\u0443\u0446\u044c."),
                pair("err_camera_perm", "\u0414\u043b\u044f \u0441\u043a\u0430\u043d\u0456\u0440\u0430\u0432\u0430\u043d\u043d\u044f QR-\u043a\u043e\u0434\u0430 \u043f\u0430\u0442\u0440\u044d\u0431\u043d\u044b \u0434\u0430\u0437\u0432\u043e\u043b \u043a\u0430\u043c\u0435\u0440\u044b."),
                pair("err_force_update", "\u0410\u0431\u043d\u0430\u0432\u0456\u0446\u0435 Fast VPN \u043f\u0435\u0440\u0430\u0434 \u043f\u0430\u0434\u043a\u043b\u044e\u0447\u044d\u043d\u043d\u0435\u043c."),
                pair("vpn_notif_connected", "Fast VPN \u043f\u0430\u0434\u043a\u043b\u044e\u0447\u0430\u043d\u044b"),
                pair("vpn_notif_connecting", "Fast VPN \u043f\u0430\u0434\u043a\u043b\u044e\u0447\u0430\u0435\u0446\u0446\u0430\u2026")
        );
        // Base table stored under "es" and merged first with LocalizedStrings.getSpanishStrings(). The
        // unlock flow uses unlock_title, unlock_desc, scan_qr, link_hint, paste, unlock, unlocking
        // and scan_hint, with err_camera_perm and err_invalid_link as its failures. As in the
        // table under "tk", only accented letters and a few symbols are escaped, so most of each
        // value is readable ASCII. Editing such a value directly is fine provided any non-ASCII
        // character is kept as an escape, matching the rest of this class.
        Map spanishMap = mapOf(
                pair("app_title", "Fast VPN"),
                pair("unlock_title", "Activar Fast VPN"),
                pair("unlock_desc", "Escanea el c\u00f3digo QR o pega el enlace de invitaci\u00f3n proporcionado por tu administrador."),
                pair("scan_qr", "Escanear c\u00f3digo QR"),
                pair("link_hint", "Pega el enlace vpapk:// o vptransfer://"),
                pair("paste", "Pegar"),
                pair("unlock", "Activar"),
                pair("unlocking", "Verificando\u2026"),
                pair("connect", "Conectar"),
                pair("connecting", "Conectando\u2026"),
                pair("connected", "Conectado"),
                pair("disconnecting", "Desconectando\u2026"),
                pair("disconnected", "Desconectado"),
                pair("tap_to_connect", "Toca el bot\u00f3n para conectar autom\u00e1ticamente"),
                pair("status_connected", "VPN activa \u00b7 Servidor m\u00e1s r\u00e1pido seleccionado autom\u00e1ticamente"),
                pair("status_switching", "Cambiando a un servidor m\u00e1s r\u00e1pido\u2026"),
                pair("remaining_gb", "Datos restantes"),
                pair("stable_vpn_title", "\u26a1 Mantener VPN estable (Recomendado)"),
                pair("stable_vpn_sub", "Evita cortes al apagar la pantalla y mantiene la conexi\u00f3n fluida."),
                pair("stable_vpn_on", "\u2713 Modo en segundo plano estable activado"),
                pair("change_phone", "Cambiar de tel\u00e9fono"),
                pair("change_phone_title", "Mover a un tel\u00e9fono nuevo"),
                pair("change_phone_desc", "Escanea este c\u00f3digo QR o copia el enlace en Fast VPN en tu tel\u00e9fono nuevo. Aprueba solo tras verificar el modelo."),
                pair("copy_link", "Copiar enlace"),
                pair("copied", "Enlace copiado"),
                pair("cancel", "Cancelar"),
                pair("allow_device", "Tel\u00e9fono entrante: {model}\n\u00bfPermitir mover a este tel\u00e9fono?"),
                pair("allow", "Permitir"),
                pair("transfer_waiting", "Esperando aprobaci\u00f3n en tu tel\u00e9fono anterior\u2026"),
                pair("transfer_done_old", "Movido a tu tel\u00e9fono nuevo. Se cerr\u00f3 la sesi\u00f3n en este dispositivo."),
                pair("choose_language", "Elegir idioma"),
                pair("scan_hint", "Apunta la c\u00e1mara al c\u00f3digo QR"),
                pair("close", "Cerrar"),
                pair("update_available", "Actualizaci\u00f3n disponible ({ver})"),
                pair("update_optional_sub", "Hay una versi\u00f3n m\u00e1s nueva de Fast VPN lista. Toca para actualizar directamente."),
                pair("update_force_title", "Actualizaci\u00f3n obligatoria ({ver})"),
                pair("update_force_sub", "Actualiza a la versi\u00f3n {min} o posterior antes de conectar."),
                pair("update_now", "Actualizar"),
                pair("downloading_update", "Descargando actualizaci\u00f3n ({pct}%)\u2026"),
                pair("verifying_update", "Verificando SHA-256\u2026"),
                pair("update_install_perm", "Permite que Fast VPN instale actualizaciones en Ajustes y vuelve a tocar Actualizar."),
                pair("err_invalid_link", "Enlace no v\u00e1lido. Comprueba el c\u00f3digo QR o el enlace de tu administrador."),
                pair("err_network", "No se puede conectar al servidor ahora. Comprueba tu internet e int\u00e9ntalo de nuevo."),
                pair("err_device_bound", "Este enlace ya se usa en otro tel\u00e9fono. Usa \u00abCambiar de tel\u00e9fono\u00bb en el tel\u00e9fono anterior."),
                pair("err_disabled", "Este enlace de acceso ha sido desactivado."),
                pair("err_no_servers", "No hay servidores disponibles en este momento. Int\u00e9ntalo de nuevo pronto."),
                pair("err_update_failed", "Error al descargar la actualizaci\u00f3n. Toca Actualizar para reanudar."),
                pair("err_camera_perm", "Se requiere permiso de c\u00e1mara para escanear c\u00f3digos QR."),
                pair("err_force_update", "Actualiza Fast VPN antes de conectar."),
                pair("vpn_notif_connected", "Fast VPN conectado"),
                pair("vpn_notif_connecting", "Fast VPN conectando\u2026")
        );
        // Base table stored under "tr" and merged first with LocalizedStrings.getTurkishStrings().
        // Several values contain apostrophes written straight into the literal; a Java string
        // needs no escape for a single quote, so these compile as they stand. stable_vpn_title,
        // stable_vpn_sub and stable_vpn_on describe one setting: a title and a subtitle, then a
        // confirmation that starts with the same escaped symbol in every table. remaining_gb and
        // tap_to_connect hold short labels for the connection screen.
        Map turkishMap = mapOf(
                pair("app_title", "Fast VPN"),
                pair("unlock_title", "Fast VPN'i Etkinle\u015ftir"),
                pair("unlock_desc", "Y\u00f6neticinizin verdi\u011fi QR kodu taray\u0131n veya davet ba\u011flant\u0131s\u0131n\u0131 yap\u0131\u015ft\u0131r\u0131n."),
                pair("scan_qr", "QR Kod Tara"),
                pair("link_hint", "vpapk:// veya vptransfer:// ba\u011flant\u0131s\u0131n\u0131 yap\u0131\u015ft\u0131r\u0131n"),
                pair("paste", "Yap\u0131\u015ft\u0131r"),
                pair("unlock", "Etkinle\u015ftir"),
                pair("unlocking", "Do\u011frulan\u0131yor\u2026"),
                pair("connect", "Ba\u011flan"),
                pair("connecting", "Ba\u011flan\u0131yor\u2026"),
                pair("connected", "Ba\u011fl\u0131"),
                pair("disconnecting", "Ba\u011flant\u0131 kesiliyor\u2026"),
                pair("disconnected", "Ba\u011fl\u0131 de\u011fil"),
                pair("tap_to_connect", "Otomatik ba\u011flanmak i\u00e7in d\u00fc\u011fmeye dokunun"),
                pair("status_connected", "VPN aktif \u00b7 En h\u0131zl\u0131 sunucu otomatik se\u00e7ildi"),
                pair("status_switching", "Daha h\u0131zl\u0131 bir sunucuya ge\u00e7iliyor\u2026"),
                pair("remaining_gb", "Kalan Veri"),
                pair("stable_vpn_title", "\u26a1 VPN'i Kararl\u0131 Tut (\u00d6nerilen)"),
                pair("stable_vpn_sub", "Ekran kapand\u0131\u011f\u0131nda VPN'in kopmas\u0131n\u0131 \u00f6nler ve ba\u011flant\u0131y\u0131 ak\u0131c\u0131 tutar."),
                pair("stable_vpn_on", "\u2713 Kararl\u0131 arka plan modu A\u00c7IK"),
                pair("change_phone", "Telefon De\u011fi\u015ftir"),
                pair("change_phone_title", "Yeni Telefona Ta\u015f\u0131"),
                pair("change_phone_desc", "Yeni telefonunuzdaki Fast VPN uygulamas\u0131nda bu QR kodu taray\u0131n veya ba\u011flant\u0131y\u0131 kopyalay\u0131n. Yaln\u0131zca telefon modelini do\u011frulad\u0131ktan sonra onaylay\u0131n."),
                pair("copy_link", "Ba\u011flant\u0131y\u0131 Kopyala"),
                pair("copied", "Ba\u011flant\u0131 kopyaland\u0131"),
                pair("cancel", "\u0130ptal"),
                pair("allow_device", "Gelen telefon: {model}\nBu telefona ta\u015f\u0131nmas\u0131na izin verilsin mi?"),
                pair("allow", "\u0130zin Ver"),
                pair("transfer_waiting", "Eski telefondan onay bekleniyor\u2026"),
                pair("transfer_done_old", "Yeni telefonunuza ta\u015f\u0131nd\u0131. Bu cihazdan \u00e7\u0131k\u0131\u015f yap\u0131ld\u0131."),
                pair("choose_language", "Dil Se\u00e7in"),
                pair("scan_hint", "Kameray\u0131 QR koda do\u011frultun"),
                pair("close", "Kapat"),
                pair("update_available", "G\u00fcncelleme Mevcut ({ver})"),
                pair("update_optional_sub", "Fast VPN'in yeni s\u00fcr\u00fcm\u00fc haz\u0131r. Do\u011frudan g\u00fcncellemek i\u00e7in dokunun."),
                pair("update_force_title", "G\u00fcncelleme Gerekli ({ver})"),
                pair("update_force_sub", "Ba\u011flanmadan \u00f6nce l\u00fctfen {min} veya daha yeni bir s\u00fcr\u00fcme g\u00fcncelleyin."),
                pair("update_now", "G\u00fcncelle"),
                pair("downloading_update", "G\u00fcncelleme indiriliyor ({pct}%)\u2026"),
                pair("verifying_update", "SHA-256 do\u011frulan\u0131yor\u2026"),
                pair("update_install_perm", "Ayarlar'da Fast VPN'in g\u00fcncelleme y\u00fcklemesine izin verin, ard\u0131ndan G\u00fcncelle'ye tekrar dokunun."),
                pair("err_invalid_link", "Ge\u00e7ersiz ba\u011flant\u0131. Y\u00f6neticinizin verdi\u011fi QR kodu veya ba\u011flant\u0131y\u0131 kontrol edin."),
                pair("err_network", "\u015eu anda sunucuya ula\u015f\u0131lam\u0131yor. \u0130nternetinizi kontrol edip tekrar deneyin."),
                pair("err_device_bound", "Bu ba\u011flant\u0131 zaten ba\u015fka bir telefonda kullan\u0131l\u0131yor. Eski telefonda Telefon De\u011fi\u015ftir'i kullan\u0131n."),
                pair("err_disabled", "Bu eri\u015fim ba\u011flant\u0131s\u0131 devre d\u0131\u015f\u0131 b\u0131rak\u0131ld\u0131."),
                pair("err_no_servers", "\u015eu anda kullan\u0131labilir sunucu yok. L\u00fctfen k\u0131sa s\u00fcre sonra tekrar deneyin."),
                pair("err_update_failed", "G\u00fcncelleme indirilemedi. Devam etmek i\u00e7in G\u00fcncelle'ye dokunun."),
                pair("err_camera_perm", "QR kod taramak i\u00e7in kamera izni gereklidir."),
                pair("err_force_update", "Ba\u011flanmadan \u00f6nce l\u00fctfen Fast VPN'i g\u00fcncelleyin."),
                pair("vpn_notif_connected", "Fast VPN Ba\u011fl\u0131"),
                pair("vpn_notif_connecting", "Fast VPN Ba\u011flan\u0131yor\u2026")
        );
        // Base table stored under "vi" and merged first with LocalizedStrings.getVietnameseStrings().
        // Nearly every value here is a short phrase, and it is the generic labels choose_language,
        // close, cancel, allow and paste that may clash with keys in the merged groups. If a group
        // map uses one of these 51 keys, the rule inside plus decides which text wins for this
        // language. The result also depends on nesting position, since this table is always the
        // innermost argument.
        Map vietnameseMap = mapOf(
                pair("app_title", "Fast VPN"),
                pair("unlock_title", "K\u00edch ho\u1ea1t Fast VPN"),
                pair("unlock_desc", "Qu\u00e9t m\u00e3 QR ho\u1eb7c d\u00e1n li\u00ean k\u1ebft m\u1eddi do qu\u1ea3n tr\u1ecb vi\u00ean cung c\u1ea5p."),
                pair("scan_qr", "Qu\u00e9t m\u00e3 QR"),
                pair("link_hint", "D\u00e1n li\u00ean k\u1ebft vpapk:// ho\u1eb7c vptransfer://"),
                pair("paste", "D\u00e1n"),
                pair("unlock", "M\u1edf kh\u00f3a"),
                pair("unlocking", "\u0110ang x\u00e1c minh\u2026"),
                pair("connect", "K\u1ebft n\u1ed1i"),
                pair("connecting", "\u0110ang k\u1ebft n\u1ed1i\u2026"),
                pair("connected", "\u0110\u00e3 k\u1ebft n\u1ed1i"),
                pair("disconnecting", "\u0110ang ng\u1eaft k\u1ebft n\u1ed1i\u2026"),
                pair("disconnected", "\u0110\u00e3 ng\u1eaft k\u1ebft n\u1ed1i"),
                pair("tap_to_connect", "Nh\u1ea5n n\u00fat \u0111\u1ec3 t\u1ef1 \u0111\u1ed9ng k\u1ebft n\u1ed1i"),
                pair("status_connected", "VPN \u0111ang b\u1eadt \u00b7 \u0110\u00e3 t\u1ef1 ch\u1ecdn m\u00e1y ch\u1ee7 nhanh nh\u1ea5t"),
                pair("status_switching", "\u0110ang chuy\u1ec3n sang m\u00e1y ch\u1ee7 nhanh h\u01a1n\u2026"),
                pair("remaining_gb", "Dung l\u01b0\u1ee3ng c\u00f2n l\u1ea1i"),
                pair("stable_vpn_title", "\u26a1 Gi\u1eef VPN \u1ed5n \u0111\u1ecbnh (Khuy\u00ean d\u00f9ng)"),
                pair("stable_vpn_sub", "Tr\u00e1nh ng\u1eaft VPN khi t\u1eaft m\u00e0n h\u00ecnh v\u00e0 gi\u1eef k\u1ebft n\u1ed1i m\u01b0\u1ee3t m\u00e0."),
                pair("stable_vpn_on", "\u2713 Ch\u1ebf \u0111\u1ed9 ch\u1ea1y n\u1ec1n \u1ed5n \u0111\u1ecbnh \u0110ANG B\u1eacT"),
                pair("change_phone", "\u0110\u1ed5i \u0111i\u1ec7n tho\u1ea1i"),
                pair("change_phone_title", "Chuy\u1ec3n sang \u0111i\u1ec7n tho\u1ea1i m\u1edbi"),
                pair("change_phone_desc", "Qu\u00e9t m\u00e3 QR n\u00e0y ho\u1eb7c sao ch\u00e9p li\u00ean k\u1ebft v\u00e0o Fast VPN tr\u00ean \u0111i\u1ec7n tho\u1ea1i m\u1edbi. Ch\u1ec9 ph\u00ea duy\u1ec7t sau khi ki\u1ec3m tra \u0111\u00fang m\u1eabu m\u00e1y."),
                pair("copy_link", "Sao ch\u00e9p li\u00ean k\u1ebft"),
                pair("copied", "\u0110\u00e3 sao ch\u00e9p li\u00ean k\u1ebft"),
                pair("cancel", "H\u1ee7y"),
                pair("allow_device", "\u0110i\u1ec7n tho\u1ea1i y\u00eau c\u1ea7u: {model}\nCho ph\u00e9p chuy\u1ec3n sang m\u00e1y n\u00e0y?"),
                pair("allow", "Cho ph\u00e9p"),
                pair("transfer_waiting", "\u0110ang ch\u1edd x\u00e1c nh\u1eadn tr\u00ean \u0111i\u1ec7n tho\u1ea1i c\u0169\u2026"),
                pair("transfer_done_old", "\u0110\u00e3 chuy\u1ec3n sang \u0111i\u1ec7n tho\u1ea1i m\u1edbi. Thi\u1ebft b\u1ecb n\u00e0y \u0111\u00e3 \u0111\u0103ng xu\u1ea5t."),
                pair("choose_language", "Ch\u1ecdn ng\u00f4n ng\u1eef"),
                pair("scan_hint", "H\u01b0\u1edbng camera v\u00e0o m\u00e3 QR"),
                pair("close", "\u0110\u00f3ng"),
                pair("update_available", "C\u00f3 b\u1ea3n c\u1eadp nh\u1eadt ({ver})"),
                pair("update_optional_sub", "Phi\u00ean b\u1ea3n m\u1edbi c\u1ee7a Fast VPN \u0111\u00e3 s\u1eb5n s\u00e0ng. Nh\u1ea5n \u0111\u1ec3 c\u1eadp nh\u1eadt tr\u1ef1c ti\u1ebfp."),
                pair("update_force_title", "C\u1ea7n c\u1eadp nh\u1eadt ({ver})"),
                pair("update_force_sub", "Vui l\u00f2ng c\u1eadp nh\u1eadt l\u00ean phi\u00ean b\u1ea3n {min} tr\u1edf l\u00ean tr\u01b0\u1edbc khi k\u1ebft n\u1ed1i."),
                pair("update_now", "C\u1eadp nh\u1eadt"),
                pair("downloading_update", "\u0110ang t\u1ea3i b\u1ea3n c\u1eadp nh\u1eadt ({pct}%)\u2026"),
                pair("verifying_update", "\u0110ang ki\u1ec3m tra SHA-256\u2026"),
                pair("update_install_perm", "H\u00e3y cho ph\u00e9p Fast VPN c\u00e0i \u0111\u1eb7t b\u1ea3n c\u1eadp nh\u1eadt trong C\u00e0i \u0111\u1eb7t, r\u1ed3i nh\u1ea5n C\u1eadp nh\u1eadt l\u1ea1i."),
                pair("err_invalid_link", "Li\u00ean k\u1ebft kh\u00f4ng h\u1ee3p l\u1ec7. Vui l\u00f2ng ki\u1ec3m tra m\u00e3 QR ho\u1eb7c li\u00ean k\u1ebft t\u1eeb qu\u1ea3n tr\u1ecb vi\u00ean."),
                pair("err_network", "Hi\u1ec7n kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i m\u00e1y ch\u1ee7. H\u00e3y ki\u1ec3m tra m\u1ea1ng v\u00e0 th\u1eed l\u1ea1i."),
                pair("err_device_bound", "Li\u00ean k\u1ebft n\u00e0y \u0111\u00e3 d\u00f9ng tr\u00ean \u0111i\u1ec7n tho\u1ea1i kh\u00e1c. H\u00e3y d\u00f9ng \u00ab\u0110\u1ed5i \u0111i\u1ec7n tho\u1ea1i\u00bb tr\u00ean m\u00e1y c\u0169."),
                pair("err_disabled", "Li\u00ean k\u1ebft truy c\u1eadp n\u00e0y \u0111\u00e3 b\u1ecb t\u1eaft."),
                pair("err_no_servers", "Hi\u1ec7n ch\u01b0a c\u00f3 m\u00e1y ch\u1ee7 kh\u1ea3 d\u1ee5ng. Vui l\u00f2ng th\u1eed l\u1ea1i sau \u00edt ph\u00fat."),
                pair("err_update_failed", "T\u1ea3i b\u1ea3n c\u1eadp nh\u1eadt th\u1ea5t b\u1ea1i. Nh\u1ea5n C\u1eadp nh\u1eadt \u0111\u1ec3 t\u1ea3i ti\u1ebfp."),
                pair("err_camera_perm", "C\u1ea7n quy\u1ec1n camera \u0111\u1ec3 qu\u00e9t m\u00e3 QR."),
                pair("err_force_update", "Vui l\u00f2ng c\u1eadp nh\u1eadt Fast VPN tr\u01b0\u1edbc khi k\u1ebft n\u1ed1i."),
                pair("vpn_notif_connected", "Fast VPN \u0111\u00e3 k\u1ebft n\u1ed1i"),
                pair("vpn_notif_connecting", "Fast VPN \u0111ang k\u1ebft n\u1ed1i\u2026")
        );
        // Base table stored under "ps" and merged first with LocalizedStrings.getPashtoStrings(). The
        // numbered LocalizedStrings getters do not follow the order of the tables in this block.
        // my takes Five, be Two, es Three, fa Four, ps Six, ru Seven, tk Eight, tr Nine, ur Ten,
        // vi Eleven and zh Twelve. ar uses getStrings() and en uses the englishStrings field. Each
        // getter appears for exactly one code. Because only this pairing ties a numbered group to
        // a language, swapping two getters would attach one language's group to another's base
        // table.
        Map pashtoMap = mapOf(
                pair("app_title", "Fast VPN"),
                pair("unlock_title", "Fast VPN \u0641\u0639\u0627\u0644 \u06a9\u0693\u0626"),
                pair("unlock_desc", "\u062f \u062e\u067e\u0644 \u0627\u0689\u0645\u06cc\u0646 \u0648\u0631\u06a9\u0693\u0644 \u0634\u0648\u06cc QR \u06a9\u0648\u0689 \u0633\u06a9\u0646 \u06a9\u0693\u0626 \u06cc\u0627 \u062f \u0628\u0644\u0646\u06d0 \u0644\u06cc\u0646\u06a9 \u067e\u06cc\u0633\u067c \u06a9\u0693\u0626."),
                pair("scan_qr", "QR \u06a9\u0648\u0689 \u0633\u06a9\u0646 \u06a9\u0693\u0626"),
                pair("link_hint", "\u062f vpapk:// \u06cc\u0627 vptransfer:// \u0644\u06cc\u0646\u06a9 \u067e\u06cc\u0633\u067c \u06a9\u0693\u0626"),
                pair("paste", "\u067e\u06cc\u0633\u067c"),
                pair("unlock", "\u0641\u0639\u0627\u0644\u0648\u0644"),
                pair("unlocking", "\u062a\u0627\u06cc\u06cc\u062f \u06a9\u06cc\u0696\u064a\u2026"),
                pair("connect", "\u0646\u069a\u0644\u0648\u0644"),
                pair("connecting", "\u0646\u069a\u0644\u06cc\u0696\u064a\u2026"),
                pair("connected", "\u0648\u0646\u069a\u0644\u0648\u0644 \u0634\u0648"),
                pair("disconnecting", "\u067e\u0631\u06d0 \u06a9\u06cc\u0696\u064a\u2026"),
                pair("disconnected", "\u067e\u0631\u06d0 \u0634\u0648\u06cc"),
                pair("tap_to_connect", "\u067e\u0647 \u0627\u062a\u0648\u0645\u0627\u062a \u0689\u0648\u0644 \u0646\u069a\u0644\u0648\u0644\u0648 \u0644\u067e\u0627\u0631\u0647 \u062a\u06bc\u06cd \u06a9\u06d0\u06a9\u0627\u0696\u0626"),
                pair("status_connected", "VPN \u0641\u0639\u0627\u0644 \u062f\u06cc \u00b7 \u062a\u0631 \u067c\u0648\u0644\u0648 \u0686\u067c\u06a9 \u0633\u0631\u0648\u0631 \u067e\u0647 \u0627\u062a\u0648\u0645\u0627\u062a \u0689\u0648\u0644 \u063a\u0648\u0631\u0647 \u0634\u0648"),
                pair("status_switching", "\u0686\u067c\u06a9 \u0633\u0631\u0648\u0631 \u062a\u0647 \u0628\u062f\u0644\u06cc\u0696\u064a\u2026"),
                pair("remaining_gb", "\u067e\u0627\u062a\u06d0 \u0689\u0627\u067c\u0627"),
                pair("stable_vpn_title", "\u26a1 VPN \u062b\u0627\u0628\u062a \u0648\u0633\u0627\u062a\u0626 (\u0648\u0693\u0627\u0646\u062f\u06cc\u0632 \u0634\u0648\u06cc)"),
                pair("stable_vpn_sub", "\u062f \u0633\u06a9\u0631\u06cc\u0646 \u0628\u0646\u062f\u06cc\u062f\u0648 \u067e\u0631 \u0645\u0647\u0627\u0644 \u062f VPN \u067e\u0631\u06d0 \u06a9\u06cc\u062f\u0648 \u0645\u062e\u0647 \u0646\u06cc\u0633\u064a \u0627\u0648 \u0627\u0693\u06cc\u06a9\u0647 \u062b\u0627\u0628\u062a \u0633\u0627\u062a\u064a."),
                pair("stable_vpn_on", "\u2713 \u062b\u0627\u0628\u062a \u0634\u0627\u0644\u06cc\u062f \u062d\u0627\u0644\u062a \u0641\u0639\u0627\u0644 \u062f\u06cc"),
                pair("change_phone", "\u062a\u0644\u06cc\u0641\u0648\u0646 \u0628\u062f\u0644\u0648\u0644"),
                pair("change_phone_title", "\u0646\u0648\u064a \u062a\u0644\u06cc\u0641\u0648\u0646 \u062a\u0647 \u0644\u06cc\u0696\u062f\u0648\u0644"),
                pair("change_phone_desc", "\u062f\u0627 QR \u06a9\u0648\u0689 \u067e\u0647 \u0646\u0648\u064a \u062a\u0644\u06cc\u0641\u0648\u0646 \u06a9\u06d0 \u062f Fast VPN \u062f\u0646\u0646\u0647 \u0633\u06a9\u0646 \u06a9\u0693\u0626 \u06cc\u0627 \u0644\u06cc\u0646\u06a9 \u06a9\u0627\u067e\u064a \u06a9\u0693\u0626. \u06cc\u0648\u0627\u0632\u06d0 \u062f \u062a\u0644\u06cc\u0641\u0648\u0646 \u0645\u0627\u0689\u0644 \u0644\u0647 \u06a9\u062a\u0644\u0648 \u0648\u0631\u0648\u0633\u062a\u0647 \u0627\u062c\u0627\u0632\u0647 \u0648\u0631\u06a9\u0693\u0626."),
                pair("copy_link", "\u0644\u06cc\u0646\u06a9 \u06a9\u0627\u067e\u064a \u06a9\u0693\u0626"),
                pair("copied", "\u0644\u06cc\u0646\u06a9 \u06a9\u0627\u067e\u064a \u0634\u0648"),
                pair("cancel", "\u0644\u063a\u0648\u0647 \u06a9\u0648\u0644"),
                pair("allow_device", "\u0646\u0648\u06cc \u062a\u0644\u06cc\u0641\u0648\u0646: {model}\n\u0622\u06cc\u0627 \u062f\u06d0 \u062a\u0644\u06cc\u0641\u0648\u0646 \u062a\u0647 \u0644\u06cc\u0696\u062f \u0627\u062c\u0627\u0632\u0647 \u0648\u0631\u06a9\u0648\u0626\u061f"),
                pair("allow", "\u0627\u062c\u0627\u0632\u0647 \u0648\u0631\u06a9\u0648\u0644"),
                pair("transfer_waiting", "\u067e\u0647 \u0632\u0627\u0693\u0647 \u062a\u0644\u06cc\u0641\u0648\u0646 \u06a9\u06d0 \u062f \u062a\u0627\u06cc\u06cc\u062f \u0627\u0646\u062a\u0638\u0627\u0631\u2026"),
                pair("transfer_done_old", "\u0646\u0648\u064a \u062a\u0644\u06cc\u0641\u0648\u0646 \u062a\u0647 \u0648\u0644\u06cc\u0696\u062f\u0648\u0644 \u0634\u0648. \u062f\u0627 \u0648\u0633\u06cc\u0644\u0647 \u0627\u0648\u0633 \u0648\u0648\u062a\u0644\u0647."),
                pair("choose_language", "\u0698\u0628\u0647 \u063a\u0648\u0631\u0647 \u06a9\u0693\u0626"),
                pair("scan_hint", "\u06a9\u06cc\u0645\u0631\u0647 \u062f QR \u06a9\u0648\u0689 \u0645\u062e\u06d0 \u062a\u0647 \u0648\u0646\u06cc\u0633\u0626"),
                pair("close", "\u062a\u0693\u0644"),
                pair("update_available", "\u0646\u0648\u06cc \u0627\u067e\u0689\u06cc\u067c \u0634\u062a\u0647 ({ver})"),
                pair("update_optional_sub", "\u062f Fast VPN \u0646\u0648\u06d0 \u0646\u0633\u062e\u0647 \u0686\u0645\u062a\u0648 \u062f\u0647. \u062f \u0645\u0633\u062a\u0642\u06cc\u0645 \u0627\u067e\u0689\u06cc\u067c \u0644\u067e\u0627\u0631\u0647 \u06a9\u06d0\u06a9\u0627\u0696\u0626."),
                pair("update_force_title", "\u0627\u067e\u0689\u06cc\u067c \u0627\u0693\u06cc\u0646 \u062f\u06cc ({ver})"),
                pair("update_force_sub", "\u0645\u0647\u0631\u0628\u0627\u0646\u064a \u0648\u06a9\u0693\u0626 \u0644\u0647 \u0646\u069a\u0644\u0648\u0644\u0648 \u0645\u062e\u06a9\u06d0 {min} \u06cc\u0627 \u0646\u0648\u06d0 \u0646\u0633\u062e\u06d0 \u062a\u0647 \u0627\u067e\u0689\u06cc\u067c \u06a9\u0693\u0626."),
                pair("update_now", "\u0627\u067e\u0689\u06cc\u067c"),
                pair("downloading_update", "\u0627\u067e\u0689\u06cc\u067c \u0689\u0627\u0648\u0646\u0644\u0648\u0689 \u06a9\u06cc\u0696\u064a ({pct}%)\u2026"),
                pair("verifying_update", "SHA-256 \u06a9\u062a\u0644 \u06a9\u06cc\u0696\u064a\u2026"),
                pair("update_install_perm", "\u067e\u0647 \u062a\u0631\u062a\u06cc\u0628\u0627\u062a\u0648 \u06a9\u06d0 Fast VPN \u062a\u0647 \u062f \u0646\u0635\u0628 \u0627\u062c\u0627\u0632\u0647 \u0648\u0631\u06a9\u0693\u0626\u060c \u0628\u06cc\u0627 \u0627\u067e\u0689\u06cc\u067c \u06a9\u06d0\u06a9\u0627\u0696\u0626."),
                pair("err_invalid_link", "\u0644\u06cc\u0646\u06a9 \u0646\u0627\u0633\u0645 \u062f\u06cc. \u062f \u0627\u0689\u0645\u06cc\u0646 QR \u06a9\u0648\u0689 \u06cc\u0627 \u0644\u06cc\u0646\u06a9 \u0628\u06cc\u0627 \u0648\u06ab\u0648\u0631\u0626."),
                pair("err_network", "\u0627\u0648\u0633 \u0633\u0631\u0648\u0631 \u062a\u0647 \u0644\u0627\u0633\u0631\u0633\u06cc \u0646\u0634\u062a\u0647. \u062e\u067e\u0644 \u0627\u0646\u067c\u0631\u0646\u06cc\u067c \u0648\u06ab\u0648\u0631\u0626 \u0627\u0648 \u0628\u06cc\u0627 \u0647\u0685\u0647 \u0648\u06a9\u0693\u0626."),
                pair("err_device_bound", "\u062f\u0627 \u0644\u06cc\u0646\u06a9 \u062f\u0645\u062e\u0647 \u067e\u0647 \u0628\u0644 \u062a\u0644\u06cc\u0641\u0648\u0646 \u06a9\u06d0 \u06a9\u0627\u0631\u0648\u0644 \u0634\u0648\u06cc. \u067e\u0647 \u0632\u0627\u0693\u0647 \u062a\u0644\u06cc\u0641\u0648\u0646 \u06a9\u06d0 \u00ab\u062a\u0644\u06cc\u0641\u0648\u0646 \u0628\u062f\u0644\u0648\u0644\u00bb \u0648\u06a9\u0627\u0631\u0648\u0626."),
                pair("err_disabled", "\u062f\u0627 \u062f \u0644\u0627\u0633\u0631\u0633\u064a \u0644\u06cc\u0646\u06a9 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0634\u0648\u06cc \u062f\u06cc."),
                pair("err_no_servers", "\u0627\u0648\u0633 \u0647\u06cc\u0685 \u0633\u0631\u0648\u0631 \u0634\u062a\u0648\u0646 \u0646\u0644\u0631\u064a. \u0644\u0696 \u0648\u0631\u0648\u0633\u062a\u0647 \u0628\u06cc\u0627 \u0647\u0685\u0647 \u0648\u06a9\u0693\u0626."),
                pair("err_update_failed", "\u062f \u0627\u067e\u0689\u06cc\u067c \u0689\u0627\u0648\u0646\u0644\u0648\u0689 \u0646\u0627\u06a9\u0627\u0645 \u0634\u0648. \u062f \u062f\u0648\u0627\u0645 \u0644\u067e\u0627\u0631\u0647 \u0628\u06cc\u0627 \u0627\u067e\u0689\u06cc\u067c \u06a9\u06d0\u06a9\u0627\u0696\u0626."),
                pair("err_camera_perm", "\u062f QR \u06a9\u0648\u0689 \u0633\u06a9\u0646 \u06a9\u0648\u0644\u0648 \u0644\u067e\u0627\u0631\u0647 \u062f \u06a9\u06cc\u0645\u0631\u06d0 \u0627\u062c\u0627\u0632\u0647 \u0627\u0693\u06cc\u0646\u0647 \u062f\u0647."),
                pair("err_force_update", "\u0645\u0647\u0631\u0628\u0627\u0646\u064a \u0648\u06a9\u0693\u0626 \u0644\u0647 \u0646\u069a\u0644\u0648\u0644\u0648 \u0645\u062e\u06a9\u06d0 Fast VPN \u0627\u067e\u0689\u06cc\u067c \u06a9\u0693\u0626."),
                pair("vpn_notif_connected", "Fast VPN \u0648\u0635\u0644 \u0634\u0648"),
                pair("vpn_notif_connecting", "Fast VPN \u0648\u0635\u0644\u06cc\u0696\u064a\u2026")
        );
        // Base table stored under "ar", the only code whose LocalizedStrings part comes from
        // getStrings() rather than a numbered group. Once this table is built, the block assigns
        // extraStrings. Each code's value comes from six nested plus calls, with the base table
        // innermost and then LocalizedStrings, PlanStrings, AccountStrings, BypassStrings,
        // UiStrings and ReferralStrings outward. Every code follows that same order, so whatever
        // precedence plus gives on duplicate keys applies uniformly. Adding a thirteenth group
        // means wrapping one more plus around all thirteen entries.
        Map arabicMap = mapOf(
                pair("app_title", "Fast VPN"),
                pair("unlock_title", "\u062a\u0641\u0639\u064a\u0644 Fast VPN"),
                pair("unlock_desc", "\u0627\u0645\u0633\u062d \u0631\u0645\u0632 QR \u0623\u0648 \u0627\u0644\u0635\u0642 \u0631\u0627\u0628\u0637 \u0627\u0644\u062f\u0639\u0648\u0629 \u0627\u0644\u0630\u064a \u0623\u0631\u0633\u0644\u0647 \u0644\u0643 \u0627\u0644\u0645\u0634\u0631\u0641."),
                pair("scan_qr", "\u0645\u0633\u062d \u0631\u0645\u0632 QR"),
                pair("link_hint", "\u0627\u0644\u0635\u0642 \u0631\u0627\u0628\u0637 vpapk:// \u0623\u0648 vptransfer://"),
                pair("paste", "\u0644\u0635\u0642"),
                pair("unlock", "\u062a\u0641\u0639\u064a\u0644"),
                pair("unlocking", "\u062c\u0627\u0631\u064d \u0627\u0644\u062a\u062d\u0642\u0642\u2026"),
                pair("connect", "\u0627\u062a\u0635\u0627\u0644"),
                pair("connecting", "\u062c\u0627\u0631\u064d \u0627\u0644\u0627\u062a\u0635\u0627\u0644\u2026"),
                pair("connected", "\u0645\u062a\u0635\u0644"),
                pair("disconnecting", "\u062c\u0627\u0631\u064d \u0642\u0637\u0639 \u0627\u0644\u0627\u062a\u0635\u0627\u0644\u2026"),
                pair("disconnected", "\u063a\u064a\u0631 \u0645\u062a\u0635\u0644"),
                pair("tap_to_connect", "\u0627\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0644\u0632\u0631 \u0644\u0644\u0627\u062a\u0635\u0627\u0644 \u062a\u0644\u0642\u0627\u0626\u064a\u0627\u064b"),
                pair("status_connected", "VPN \u0646\u0634\u0637 \u00b7 \u062a\u0645 \u0627\u062e\u062a\u064a\u0627\u0631 \u0623\u0633\u0631\u0639 \u062e\u0627\u062f\u0645 \u062a\u0644\u0642\u0627\u0626\u064a\u0627\u064b"),
                pair("status_switching", "\u062c\u0627\u0631\u064d \u0627\u0644\u062a\u0628\u062f\u064a\u0644 \u0625\u0644\u0649 \u062e\u0627\u062f\u0645 \u0623\u0633\u0631\u0639\u2026"),
                pair("remaining_gb", "\u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0645\u062a\u0628\u0642\u064a\u0629"),
                pair("stable_vpn_title", "\u26a1 \u0627\u0644\u062d\u0641\u0627\u0638 \u0639\u0644\u0649 \u0627\u0633\u062a\u0642\u0631\u0627\u0631 VPN (\u0645\u0648\u0635\u0649 \u0628\u0647)"),
                pair("stable_vpn_sub", "\u064a\u0645\u0646\u0639 \u0627\u0646\u0642\u0637\u0627\u0639 VPN \u0639\u0646\u062f \u0625\u0637\u0641\u0627\u0621 \u0627\u0644\u0634\u0627\u0634\u0629 \u0648\u064a\u0628\u0642\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0633\u0644\u0633\u0627\u064b \u0648\u0645\u0633\u062a\u0642\u0631\u0627\u064b."),
                pair("stable_vpn_on", "\u2713 \u0648\u0636\u0639 \u0627\u0644\u062e\u0644\u0641\u064a\u0629 \u0627\u0644\u0645\u0633\u062a\u0642\u0631 \u0645\u064f\u0641\u0639\u0651\u0644"),
                pair("change_phone", "\u062a\u063a\u064a\u064a\u0631 \u0627\u0644\u0647\u0627\u062a\u0641"),
                pair("change_phone_title", "\u0627\u0644\u0646\u0642\u0644 \u0625\u0644\u0649 \u0647\u0627\u062a\u0641 \u062c\u062f\u064a\u062f"),
                pair("change_phone_desc", "\u0627\u0645\u0633\u062d \u0631\u0645\u0632 QR \u0647\u0630\u0627 \u0623\u0648 \u0627\u0646\u0633\u062e \u0627\u0644\u0631\u0627\u0628\u0637 \u0625\u0644\u0649 Fast VPN \u0639\u0644\u0649 \u0647\u0627\u062a\u0641\u0643 \u0627\u0644\u062c\u062f\u064a\u062f. \u0644\u0627 \u062a\u0648\u0627\u0641\u0642 \u0625\u0644\u0627 \u0628\u0639\u062f \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0637\u0631\u0627\u0632 \u0627\u0644\u0647\u0627\u062a\u0641."),
                pair("copy_link", "\u0646\u0633\u062e \u0627\u0644\u0631\u0627\u0628\u0637"),
                pair("copied", "\u062a\u0645 \u0646\u0633\u062e \u0627\u0644\u0631\u0627\u0628\u0637"),
                pair("cancel", "\u0625\u0644\u063a\u0627\u0621"),
                pair("allow_device", "\u0627\u0644\u0647\u0627\u062a\u0641 \u0627\u0644\u062c\u062f\u064a\u062f: {model}\n\u0647\u0644 \u062a\u0633\u0645\u062d \u0628\u0627\u0644\u0646\u0642\u0644 \u0625\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u0647\u0627\u062a\u0641\u061f"),
                pair("allow", "\u0633\u0645\u0627\u062d"),
                pair("transfer_waiting", "\u0628\u0627\u0646\u062a\u0638\u0627\u0631 \u0627\u0644\u0645\u0648\u0627\u0641\u0642\u0629 \u0639\u0644\u0649 \u0647\u0627\u062a\u0641\u0643 \u0627\u0644\u0642\u062f\u064a\u0645\u2026"),
                pair("transfer_done_old", "\u062a\u0645 \u0627\u0644\u0646\u0642\u0644 \u0625\u0644\u0649 \u0647\u0627\u062a\u0641\u0643 \u0627\u0644\u062c\u062f\u064a\u062f. \u062a\u0645 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062e\u0631\u0648\u062c \u0645\u0646 \u0647\u0630\u0627 \u0627\u0644\u062c\u0647\u0627\u0632."),
                pair("choose_language", "\u0627\u062e\u062a\u0631 \u0627\u0644\u0644\u063a\u0629"),
                pair("scan_hint", "\u0648\u062c\u0651\u0647 \u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0627 \u0646\u062d\u0648 \u0631\u0645\u0632 QR"),
                pair("close", "\u0625\u063a\u0644\u0627\u0642"),
                pair("update_available", "\u064a\u062a\u0648\u0641\u0631 \u062a\u062d\u062f\u064a\u062b ({ver})"),
                pair("update_optional_sub", "\u064a\u062a\u0648\u0641\u0631 \u0625\u0635\u062f\u0627\u0631 \u0623\u062d\u062f\u062b \u0645\u0646 Fast VPN. \u0627\u0636\u063a\u0637 \u0644\u0644\u062a\u062d\u062f\u064a\u062b \u0645\u0628\u0627\u0634\u0631\u0629."),
                pair("update_force_title", "\u0627\u0644\u062a\u062d\u062f\u064a\u062b \u0645\u0637\u0644\u0648\u0628 ({ver})"),
                pair("update_force_sub", "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u062f\u064a\u062b \u0625\u0644\u0649 \u0627\u0644\u0625\u0635\u062f\u0627\u0631 {min} \u0623\u0648 \u0623\u062d\u062f\u062b \u0642\u0628\u0644 \u0627\u0644\u0627\u062a\u0635\u0627\u0644."),
                pair("update_now", "\u062a\u062d\u062f\u064a\u062b"),
                pair("downloading_update", "\u062c\u0627\u0631\u064d \u062a\u0646\u0632\u064a\u0644 \u0627\u0644\u062a\u062d\u062f\u064a\u062b ({pct}%)\u2026"),
                pair("verifying_update", "\u062c\u0627\u0631\u064d \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 SHA-256\u2026"),
                pair("update_install_perm", "\u0627\u0633\u0645\u062d \u0644\u062a\u0637\u0628\u064a\u0642 Fast VPN \u0628\u062a\u062b\u0628\u064a\u062a \u0627\u0644\u062a\u062d\u062f\u064a\u062b\u0627\u062a \u0645\u0646 \u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a\u060c \u062b\u0645 \u0627\u0636\u063a\u0637 \u062a\u062d\u062f\u064a\u062b \u0645\u062c\u062f\u062f\u0627\u064b."),
                pair("err_invalid_link", "\u0627\u0644\u0631\u0627\u0628\u0637 \u063a\u064a\u0631 \u0635\u0627\u0644\u062d. \u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0631\u0645\u0632 QR \u0623\u0648 \u0627\u0644\u0631\u0627\u0628\u0637 \u0645\u0646 \u0627\u0644\u0645\u0634\u0631\u0641."),
                pair("err_network", "\u064a\u062a\u0639\u0630\u0631 \u0627\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u0627\u0644\u062e\u0627\u062f\u0645 \u0627\u0644\u0622\u0646. \u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u0648\u062d\u0627\u0648\u0644 \u0645\u062c\u062f\u062f\u0627\u064b."),
                pair("err_device_bound", "\u0647\u0630\u0627 \u0627\u0644\u0631\u0627\u0628\u0637 \u0645\u0633\u062a\u062e\u062f\u0645 \u0628\u0627\u0644\u0641\u0639\u0644 \u0639\u0644\u0649 \u0647\u0627\u062a\u0641 \u0622\u062e\u0631. \u0627\u0633\u062a\u062e\u062f\u0645 \u00ab\u062a\u063a\u064a\u064a\u0631 \u0627\u0644\u0647\u0627\u062a\u0641\u00bb \u0639\u0644\u0649 \u0627\u0644\u0647\u0627\u062a\u0641 \u0627\u0644\u0642\u062f\u064a\u0645."),
                pair("err_disabled", "\u062a\u0645 \u062a\u0639\u0637\u064a\u0644 \u0631\u0627\u0628\u0637 \u0627\u0644\u0648\u0635\u0648\u0644 \u0647\u0630\u0627."),
                pair("err_no_servers", "\u0644\u0627 \u062a\u0648\u062c\u062f \u062e\u0648\u0627\u062f\u0645 \u0645\u062a\u0627\u062d\u0629 \u062d\u0627\u0644\u064a\u0627\u064b. \u064a\u0631\u062c\u0649 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0627\u062d\u0642\u0627\u064b."),
                pair("err_update_failed", "\u0641\u0634\u0644 \u062a\u0646\u0632\u064a\u0644 \u0627\u0644\u062a\u062d\u062f\u064a\u062b. \u0627\u0636\u063a\u0637 \u062a\u062d\u062f\u064a\u062b \u0644\u0644\u0627\u0633\u062a\u0626\u0646\u0627\u0641."),
                pair("err_camera_perm", "\u0625\u0630\u0646 \u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0627 \u0645\u0637\u0644\u0648\u0628 \u0644\u0645\u0633\u062d \u0631\u0645\u0648\u0632 QR."),
                pair("err_force_update", "\u064a\u0631\u062c\u0649 \u062a\u062d\u062f\u064a\u062b Fast VPN \u0642\u0628\u0644 \u0627\u0644\u0627\u062a\u0635\u0627\u0644."),
                pair("vpn_notif_connected", "Fast VPN \u0645\u062a\u0635\u0644"),
                pair("vpn_notif_connecting", "\u062c\u0627\u0631\u064d \u0627\u062a\u0635\u0627\u0644 Fast VPN\u2026")
        );
        // Each language's own table, extended in turn by the shared string groups
        extraStrings = mapOf(
                pair("my", plus(plus(plus(plus(plus(plus(burmeseMap, LocalizedStrings.getBurmeseStrings()), PlanStrings.getBurmeseStrings()), AccountStrings.getBurmeseStrings()), BypassStrings.getBurmese()), UiStrings.getBurmeseStrings()), ReferralStrings.getBurmeseStrings())),
                pair("en", plus(plus(plus(plus(plus(plus(strings, LocalizedStrings.englishStrings), PlanStrings.englishStrings), AccountStrings.englishStrings), BypassStrings.english), UiStrings.englishStrings), ReferralStrings.englishStrings)),
                pair("zh", plus(plus(plus(plus(plus(plus(chineseMap, LocalizedStrings.getChineseStrings()), PlanStrings.getChineseStrings()), AccountStrings.getChineseStrings()), BypassStrings.getChinese()), UiStrings.getChineseStrings()), ReferralStrings.getChineseStrings())),
                pair("fa", plus(plus(plus(plus(plus(plus(persianMap, LocalizedStrings.getPersianStrings()), PlanStrings.getPersianStrings()), AccountStrings.getPersianStrings()), BypassStrings.getPersian()), UiStrings.getPersianStrings()), ReferralStrings.getPersianStrings())),
                pair("ru", plus(plus(plus(plus(plus(plus(russianMap, LocalizedStrings.getRussianStrings()), PlanStrings.getRussianStrings()), AccountStrings.getRussianStrings()), BypassStrings.getRussian()), UiStrings.getRussianStrings()), ReferralStrings.getRussianStrings())),
                pair("tk", plus(plus(plus(plus(plus(plus(turkmenMap, LocalizedStrings.getTurkmenStrings()), PlanStrings.getTurkmenStrings()), AccountStrings.getTurkmenStrings()), BypassStrings.getTurkmen()), UiStrings.getTurkmenStrings()), ReferralStrings.getTurkmenStrings())),
                pair("ur", plus(plus(plus(plus(plus(plus(urduMap, LocalizedStrings.getUrduStrings()), PlanStrings.getUrduStrings()), AccountStrings.getUrduStrings()), BypassStrings.getUrdu()), UiStrings.getUrduStrings()), ReferralStrings.getUrduStrings())),
                pair("be", plus(plus(plus(plus(plus(plus(belarusianMap, LocalizedStrings.getBelarusianStrings()), PlanStrings.getBelarusianStrings()), AccountStrings.getBelarusianStrings()), BypassStrings.getBelarusian()), UiStrings.getBelarusianStrings()), ReferralStrings.getBelarusianStrings())),
                pair("es", plus(plus(plus(plus(plus(plus(spanishMap, LocalizedStrings.getSpanishStrings()), PlanStrings.getSpanishStrings()), AccountStrings.getSpanishStrings()), BypassStrings.getSpanish()), UiStrings.getSpanishStrings()), ReferralStrings.getSpanishStrings())),
                pair("tr", plus(plus(plus(plus(plus(plus(turkishMap, LocalizedStrings.getTurkishStrings()), PlanStrings.getTurkishStrings()), AccountStrings.getTurkishStrings()), BypassStrings.getTurkish()), UiStrings.getTurkishStrings()), ReferralStrings.getTurkishStrings())),
                pair("vi", plus(plus(plus(plus(plus(plus(vietnameseMap, LocalizedStrings.getVietnameseStrings()), PlanStrings.getVietnameseStrings()), AccountStrings.getVietnameseStrings()), BypassStrings.getVietnamese()), UiStrings.getVietnameseStrings()), ReferralStrings.getVietnameseStrings())),
                pair("ps", plus(plus(plus(plus(plus(plus(pashtoMap, LocalizedStrings.getPashtoStrings()), PlanStrings.getPashtoStrings()), AccountStrings.getPashtoStrings()), BypassStrings.getPashto()), UiStrings.getPashtoStrings()), ReferralStrings.getPashtoStrings())),
                pair("ar", plus(plus(plus(plus(plus(plus(arabicMap, LocalizedStrings.getArabicStrings()), PlanStrings.getArabicStrings()), AccountStrings.getArabicStrings()), BypassStrings.getArabic()), UiStrings.getArabicStrings()), ReferralStrings.getArabicStrings()))
        );
        translations = extraStrings;
    }

    /*
     * Holds the app's language tables and resolves the language list, display names, text direction
     * and localized strings. getAvailableLanguages builds the picker list from thirteen built-in
     * options plus filtered dynamic languages, and getLanguageName searches that list. isRightToLeft
     * checks a fixed set of codes. getLocalizedString looks a key up in the matching dynamic language,
     * then the bundled per-language table, then a chain of English tables, and finally returns the
     * key, substituting {placeholder} parameters last.
     */
    /**
     * Get available languages: the built-in ones followed by dynamic ones not already listed.
     *
     * @param dynamicLanguages Dynamic languages
     * @return List of language options
     */
    public static ArrayList<LanguageOption> getAvailableLanguages(List dynamicLanguages) {
        // The RTL flags here are written by hand and agree with rightToLeftLanguages; the list
        // order is the display order, and dynamic languages are appended after it.
        ArrayList languages = EntryFactory.arrayListOf(new LanguageOption[]{
                new LanguageOption("my", "မြန်မာ", false),
                new LanguageOption("en", "English", false),
                new LanguageOption("zh", "中文", false),
                new LanguageOption("fa", "فارسی", true),
                new LanguageOption("ru", "Русский", false),
                new LanguageOption("tk", "Türkmençe", false),
                new LanguageOption("ur", "اردو", true),
                new LanguageOption("be", "Беларуская", false),
                new LanguageOption("es", "Español", false),
                new LanguageOption("tr", "Türkçe", false),
                new LanguageOption("vi", "Tiếng Việt", false),
                new LanguageOption("ps", "پښتو", true),
                new LanguageOption("ar", "العربية", true)
        });
        // Built from languageCodes rather than from the options above, so the two must stay in
        // step, or a built-in code could be listed twice.
        Set defaultCodes = SetFactory.toSet(languageCodes);
        Iterator it = dynamicLanguages.iterator();

        while (it.hasNext()) {
            DynamicLang dynamicLang = (DynamicLang) it.next();
            // Only built-in codes are excluded, so two dynamic entries sharing a new code are both
            // added.
            if (!defaultCodes.contains(dynamicLang.code)) {
                String code = dynamicLang.code;
                // The code "en-my" is dropped even when it has a name.
                if (Checks.sameAs(code, "en-my")) {
                    continue;
                }
                // Entries with a blank code or blank name are skipped rather than failing the
                // whole list.
                if (StringUtils2.isBlank(code)) {
                    continue;
                }
                String name = dynamicLang.name;
                if (StringUtils2.isBlank(name)) {
                    continue;
                }
                // Direction comes from the fixed RTL set, so any dynamic code outside it gets
                // false.
                languages.add(new LanguageOption(code, name, isRightToLeft(code)));
            }
        }

        return languages;
    }

    /**
     * Get language display name.
     *
     * @param dynamicLanguages Dynamic languages
     * @param languageCode Language code
     * @return Display name, or "English" if the code is unknown
     */
    public static String getLanguageName(List dynamicLanguages, final String languageCode) {
        Checks.requireNotNull("code", languageCode);
        // The full list is rebuilt on every call.
        ArrayList availableLanguages = getAvailableLanguages(dynamicLanguages);
        Iterator it = availableLanguages.iterator();

        // The first match wins, and built-in options come before dynamic ones.
        Object found = null;
        while (it.hasNext()) {
            Object element = it.next();
            if (Checks.sameAs(((LanguageOption) element).code, languageCode)) {
                found = element;
                break;
            }
        }

        LanguageOption language = (LanguageOption) found;
        if (language != null) {
            String name = language.name;
            if (name != null) {
                return name;
            }
        }

        // An unknown code such as "xx" yields "English" rather than null.
        return "English";
    }

    /**
     * Check if language is right-to-left.
     *
     * @param language Language code
     * @return true if RTL
     */
    public static boolean isRightToLeft(String language) {
        Checks.requireNotNull("code", language);
        // Whole-code lookup, so a regional form like "fa-IR" is not in the set and gives false.
        return rightToLeftLanguages.contains(language);
    }

    /**
     * Get localized string with fallback.
     *
     * @param language Language code
     * @param key String key
     * @param dynamicLanguages Dynamic languages
     * @param params Parameters for template replacement
     * @return Localized string, or the key itself if no table has it
     */
    public static String getLocalizedString(String language, String key, List dynamicLanguages, Pair... params) {
        Checks.requireNotNull("code", language);
        Checks.requireNotNull("key", key);
        Checks.requireNotNull("args", params);
        String value = null;
        Iterator it = dynamicLanguages.iterator();

        Object found = null;
        while (it.hasNext()) {
            Object element = it.next();
            // The first dynamic entry whose code matches supplies the strings.
            if (Checks.sameAs(((DynamicLang) element).code, language)) {
                found = element;
                break;
            }
        }

        DynamicLang dynamicLang = (DynamicLang) found;
        if (dynamicLang != null) {
            Map languageStrings = dynamicLang.strings;
            if (languageStrings != null) {
                value = (String) languageStrings.get(key);
            }
        }

        // A blank dynamic value counts as missing and falls through to the bundled tables.
        if (value == null || StringUtils2.isBlank(value)) {
            // Fall back to the bundled tables in order, then to the key itself
            Map languageModule = (Map) extraStrings.get(language);
            // The assignment inside the condition sets value from the bundled table for this
            // language when it has the key, skipping the English chain; bundled values are not
            // checked for blankness.
            if (languageModule == null || (value = (String) languageModule.get(key)) == null) {
                // Each assignment stops the chain at the first table with a non-null value, so
                // this order decides which table wins when a key appears in several.
                if ((value = (String) strings.get(key)) == null
                        && (value = (String) LocalizedStrings.englishStrings.get(key)) == null
                        && (value = (String) PlanStrings.englishStrings.get(key)) == null
                        && (value = (String) AccountStrings.englishStrings.get(key)) == null
                        && (value = (String) BypassStrings.english.get(key)) == null
                        && (value = (String) UiStrings.englishStrings.get(key)) == null
                        && (value = (String) ReferralStrings.englishStrings.get(key)) == null) {
                    // Returning the key keeps the text visible when no table has it.
                    value = key;
                }
            }
        }

        for (Pair param : params) {
            String replacePlaceholder = (String) param.getFirst();
            String replaceValue = (String) param.getSecond();
            // Params apply in order to the result, even a key fallback: "Hi {name}" with ("name",
            // "Ana") becomes "Hi Ana", and a later param can replace a placeholder that an earlier
            // value introduced.
            value = StringUtils2.replace(value, "{" + replacePlaceholder + "}", replaceValue);
        }

        return value;
    }
}
