package lib.wallet.core.locale.country;

import java.util.Locale;

/**
 * Country names in the user's language, by ISO code.
 */
public final class CountryNames {

    private CountryNames() {
    }

    public static String nameFor(String countryCode) {
        if (countryCode == null) {
            return "";
        }
        String name = new Locale("", countryCode).getDisplayCountry(Locale.getDefault());
        return name.isEmpty() ? countryCode : name;
    }
}
