package config;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The promotion of the main screen's add-credit button: its type ("coins", "euro", "plus") and
 * its text by language.
 */
public class Promo {

    @SerializedName("type")
    private String type;

    @SerializedName("description")
    private Map<String, String> description;

    public String getType() {
        return type;
    }

    public Texts getDescription() {
        return description != null ? new Texts(description) : null;
    }

    /**
     * Texts by language code, e.g. "de".
     */
    public static class Texts {
        private final Map<String, String> byLanguage;

        Texts(Map<String, String> byLanguage) {
            this.byLanguage = byLanguage;
        }

        public String get(String language, String fallback) {
            String text = byLanguage.get(language);
            return text != null ? text : fallback;
        }
    }
}
