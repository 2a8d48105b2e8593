package app.model;

import java.util.Map;

/** A language pack sent by the backend: its code, display name and key-to-text map. */
public final class DynamicLang {
    public final String code;
    public final String name;
    public final Map<String, String> strings;

    public DynamicLang(String code, String name, Map<String, String> strings) {
        this.code = code;
        this.name = name;
        this.strings = strings;
    }
}
