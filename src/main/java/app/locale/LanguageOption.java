package app.locale;

/** One entry of the language picker: its code, display name and text direction. */
public final class LanguageOption {
    public final String code;
    public final String name;
    public final boolean rtl;

    public LanguageOption(String code, String name, boolean rtl) {
        this.code = code;
        this.name = name;
        this.rtl = rtl;
    }
}
