package model;

import java.util.LinkedHashMap;

/**
 * A configured text in several languages (language code to text, e.g. {"en": "..", "nl": ".."}).
 */
public class DisplayText extends LinkedHashMap<String, String> {

    /**
     * The text in the language, else in the fallback language, else the first one given; null
     * when there is none.
     */
    public String localize(String language, String fallbackLanguage) {
        if (language != null && get(language) != null) {
            return get(language);
        }
        if (fallbackLanguage != null && get(fallbackLanguage) != null) {
            return get(fallbackLanguage);
        }
        return isEmpty() ? null : values().iterator().next();
    }
}
