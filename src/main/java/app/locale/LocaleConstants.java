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

import collect.ListFactory;
import collect.MapFactory;
import java.util.List;
import java.util.Map;
import java.util.Set;
import pairs.PairFactory;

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
}
