package gk;

import android.content.Context;

import java.util.Locale;

/**
 * Whether marketing opt-ins start ticked for this user's country when the remote configuration
 * says nothing: only where consent may be assumed (not in Germany, where opting in must be active).
 */
public final class Preferences {

    private Preferences() {
    }

    public static boolean load(Context context, String countryCode) {
        String country = countryCode != null ? countryCode : context.getResources().getConfiguration().getLocales().get(0).getCountry();
        return !"DE".equalsIgnoreCase(country) && !Locale.GERMANY.getCountry().equalsIgnoreCase(country);
    }
}
