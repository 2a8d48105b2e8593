/*
 * The string group that LocaleConstants merges into every language table: the texts for the key
 * card, device limits, trial and account messages that no other table holds. Only English is
 * written; each other language's group is empty, so getLocalizedString falls back to englishStrings.
 */
package app.locale;

import collections.MapFactory;
import pairs.PairFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Abstract and made of static members only, so it is never instantiated.
 */
public abstract class LocalizedStrings {
    /**
     * Keys are listed alphabetically. Three values carry the braced tokens {max}, {left} and
     * {days}, which mark where a number goes, and a translated value needs the same token names.
     * The English text is the only content here, so every language currently shows these English
     * strings.
     */
    public static final Map<String, String> englishStrings = MapFactory.mapOf(
            PairFactory.pair("code_copied", "Code copied"),
            PairFactory.pair("code_or_link_hint", "Paste your recovery code or vpapk:// link"),
            PairFactory.pair("copy_code", "Copy Code"),
            PairFactory.pair("data_unlimited", "Unlimited"),
            PairFactory.pair("device_limit_no_replaces", "This account is already used on {max} devices and has no device changes left."),
            PairFactory.pair("device_limit_title", "Device Limit Reached"),
            PairFactory.pair("err_bad_slip", "This file is not a readable photo. Please pick another one."),
            PairFactory.pair("err_device_banned", "This device has been blocked."),
            PairFactory.pair("err_no_bootstrap", "Cannot reach the server yet. Please try again shortly."),
            PairFactory.pair("err_plan_expired", "Your plan has expired. Renew to connect."),
            PairFactory.pair("err_qr_mode", "This QR code cannot be used here."),
            PairFactory.pair("err_vpn_perm", "VPN permission is required to connect."),
            PairFactory.pair("err_vpn_permission_denied", "VPN permission was denied."),
            PairFactory.pair("key_card_desc", "Keep this key safe. It restores your account on a new phone."),
            PairFactory.pair("key_card_footer", "Keep this card private"),
            PairFactory.pair("key_card_save_failed", "Could not save the key card."),
            PairFactory.pair("key_card_saved", "Key card saved to the gallery"),
            PairFactory.pair("key_card_title", "Your Account Key"),
            PairFactory.pair("key_restored", "Account restored"),
            PairFactory.pair("replace_device_confirm", "Replace ({left} left)"),
            PairFactory.pair("replace_device_title", "Choose a device to replace"),
            PairFactory.pair("save_key_card", "Save Key Card"),
            PairFactory.pair("starting_trial", "Starting trial…"),
            PairFactory.pair("support", "Support"),
            PairFactory.pair("syncing_account", "Syncing your account…"),
            PairFactory.pair("unit_days", "days"),
            PairFactory.pair("warn_expiring_soon", "Your plan expires in {days} days"),
            PairFactory.pair("warn_payment_reupload", "Please upload the payment slip again."));

    /**
     * Collections.emptyMap is read-only, so a put on it throws UnsupportedOperationException.
     * Filling in a language means returning a new map from its getter.
     */
    public static Map<String, String> getArabicStrings() { return Collections.emptyMap(); }
    public static Map<String, String> getBelarusianStrings() { return Collections.emptyMap(); }
    public static Map<String, String> getSpanishStrings() { return Collections.emptyMap(); }
    /**
     * This map holds no text direction. Direction is kept by LanguageOption's rtl flag.
     */
    public static Map<String, String> getPersianStrings() { return Collections.emptyMap(); }
    public static Map<String, String> getBurmeseStrings() { return Collections.emptyMap(); }
    public static Map<String, String> getPashtoStrings() { return Collections.emptyMap(); }
    public static Map<String, String> getRussianStrings() { return Collections.emptyMap(); }
    /**
     * Turkmen here and Turkish on the next line are separate tables, so an edit meant for one must
     * not land in the other.
     */
    public static Map<String, String> getTurkmenStrings() { return Collections.emptyMap(); }
    public static Map<String, String> getTurkishStrings() { return Collections.emptyMap(); }
    public static Map<String, String> getUrduStrings() { return Collections.emptyMap(); }
    public static Map<String, String> getVietnameseStrings() { return Collections.emptyMap(); }
    /**
     * All twelve getters return the same shared empty instance. Comparing these maps by identity
     * therefore cannot tell languages apart.
     */
    public static Map<String, String> getChineseStrings() { return Collections.emptyMap(); }
}
