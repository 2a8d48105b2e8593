/*
 * Holds the app's language tables and resolves the language list, display names, text direction
 * and localized strings. getAvailableLanguages builds the picker list from thirteen built-in
 * options plus filtered dynamic languages, and getLanguageName searches that list. isRightToLeft
 * checks a fixed set of codes. getLocalizedString looks a key up in the matching dynamic language,
 * then the bundled per-language table, then a chain of English tables, and finally returns the
 * key, substituting {placeholder} parameters last.
 */
package app.locale;

import app.model.DynamicLang;

import collections.EntryFactory;
import collections.SetFactory;

import checks.Checks;

import text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tuples.TemplateArg;
import sets.PairFactory;

public abstract class LocaleConstants {

    /**
     * Used in getAvailableLanguages as the set of codes that dynamic entries may not repeat; its
     * order matches the built-in options.
     */
    public static final List languageCodes = EntryFactory.listOf(new String[]{"my", "en", "zh", "fa", "ru", "tk", "ur", "be", "es", "tr", "vi", "ps", "ar"});
    /**
     * RTL languages.
     */
    public static final Set rightToLeftLanguages = PairFactory.setOf(new String[]{"fa", "ur", "ps", "ar"});
    /**
     * Myanmar time zones.
     */
    public static final Set myanmarTimeZones = PairFactory.setOf(new String[]{"Asia/Yangon", "Asia/Rangoon"});
    /**
     * China time zones.
     */
    public static final Set chinaTimeZones = PairFactory.setOf(new String[]{"Asia/Shanghai", "Asia/Chongqing", "Asia/Harbin", "Asia/Urumqi", "Asia/Hong_Kong", "Asia/Macau", "Asia/Taipei", "PRC", "ROC"});
    /**
     * Iran time zones.
     */
    public static final Set iranTimeZones = PairFactory.setOf(new String[]{"Asia/Tehran", "Iran"});
    /**
     * Bundled string tables keyed by language code.
     */
    public static final Map extraStrings;

    /**
     * Get available languages: the built-in ones followed by dynamic ones not already listed.
     *
     * @param dynamicLanguages Dynamic languages
     * @return List of language options
     */
    public static ArrayList getAvailableLanguages(List dynamicLanguages) {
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
    public static String getLocalizedString(String language, String key, List dynamicLanguages, TemplateArg... params) {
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
                if ((value = (String) defaultStrings.get(key)) == null
                        && (value = (String) LocalizedStrings.englishStrings.get(key)) == null
                        && (value = (String) PlanStrings.englishStrings.get(key)) == null
                        && (value = (String) LocalizedStrings2.englishStrings.get(key)) == null
                        && (value = (String) BypassStrings.english.get(key)) == null
                        && (value = (String) UiStrings.englishStrings.get(key)) == null
                        && (value = (String) ReferralStrings.englishStrings.get(key)) == null) {
                    // Returning the key keeps the text visible when no table has it.
                    value = key;
                }
            }
        }

        for (TemplateArg param : params) {
            String replacePlaceholder = (String) param.first;
            String replaceValue = (String) param.second;
            // Params apply in order to the result, even a key fallback: "Hi {name}" with ("name",
            // "Ana") becomes "Hi Ana", and a later param can replace a placeholder that an earlier
            // value introduced.
            value = StringUtils2.replace(value, "{" + replacePlaceholder + "}", replaceValue);
        }

        return value;
    }
}
