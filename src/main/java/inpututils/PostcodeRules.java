package inpututils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The forms of postcode of the countries a form takes (ISO codes); a postcode passes when it has
 * the form of one of them. A country without a known form takes 3 to 10 letters and digits.
 */
public class PostcodeRules {

    private final List<Pattern> patterns;

    private PostcodeRules(List<Pattern> patterns) {
        this.patterns = patterns;
    }

    public static PostcodeRules forCountries(Context context, List<String> countries) {
        List<Pattern> patterns = new ArrayList<>();
        for (String country : countries) {
            patterns.add(Pattern.compile(patternOf(country.toUpperCase(Locale.ROOT))));
        }
        return new PostcodeRules(patterns);
    }

    private static String patternOf(String country) {
        switch (country) {
            case "GB":
                return "[A-Z]{1,2}\\d[A-Z\\d]? ?\\d[A-Z]{2}";
            case "NL":
                return "\\d{4} ?[A-Z]{2}";
            case "DE":
            case "FR":
            case "ES":
                return "\\d{5}";
            case "BE":
                return "\\d{4}";
            default:
                return "[A-Z\\d]{3,10}";
        }
    }

    public boolean matches(String postcode) {
        String text = postcode.trim().toUpperCase(Locale.ROOT);
        for (Pattern pattern : patterns) {
            if (pattern.matcher(text).matches()) {
                return true;
            }
        }
        return false;
    }
}
