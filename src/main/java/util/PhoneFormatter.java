package util;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Phone numbers as the app shows them, grouped as their country writes them; null or empty gives
 * null.
 */
public final class PhoneFormatter {

    private PhoneFormatter() {
    }

    public static String format(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        String formatted = PhoneNumberUtils.formatNumber(phone, Locale.getDefault().getCountry());
        return formatted != null ? formatted : phone;
    }

    /**
     * Grouped as the given country (ISO code) writes its numbers.
     */
    public static String format(String phone, String countryIso) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        String formatted = PhoneNumberUtils.formatNumber(phone,
                TextUtils.isEmpty(countryIso) ? Locale.getDefault().getCountry() : countryIso);
        return formatted != null ? formatted : phone;
    }


    /**
     * Grouped as the given country writes its numbers, else as the SIM's country does.
     */
    public static String format(android.content.Context context, String phone, String countryIso) {
        if (TextUtils.isEmpty(countryIso)) {
            android.telephony.TelephonyManager telephony =
                    (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
            countryIso = telephony != null ? telephony.getSimCountryIso().toUpperCase(Locale.ROOT) : null;
        }
        return format(phone, countryIso);
    }
}
