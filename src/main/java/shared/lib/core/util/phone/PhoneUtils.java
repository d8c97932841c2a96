package shared.lib.core.util.phone;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Phone number facts by country.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** The international dialling code of a country (ISO 3166 code), e.g. "31" for NL; "" if unknown. */
    public static String getDialCode(String isoCode) {
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(isoCode.toUpperCase(Locale.ROOT));
        return code > 0 ? String.valueOf(code) : "";
    }
}
