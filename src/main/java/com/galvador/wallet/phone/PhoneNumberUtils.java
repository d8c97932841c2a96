package com.galvador.wallet.phone;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import javax.inject.Inject;

/**
 * Phone numbers as the forms check them (libphonenumber): parsed for a country, checked, written
 * in international form.
 */
public class PhoneNumberUtils {

    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();

    @Inject
    public PhoneNumberUtils() {
    }

    /**
     * Parses the number as the country writes it into the given number; text that is no number
     * leaves it as it was.
     */
    public void parse(String number, String regionCode, Phonenumber.PhoneNumber into) {
        try {
            util.parse(number, regionCode, into);
        } catch (NumberParseException e) {
            // not a number: nothing parsed
        }
    }

    public boolean isValidNumber(Phonenumber.PhoneNumber number) {
        return util.isValidNumber(number);
    }

    /** The number in international form (+31612345678). */
    public String format(Phonenumber.PhoneNumber number) {
        return util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /** The digits of a number as the backend takes it (no +, no spaces); null for no number. */
    public String normalize(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("\\D", "");
        return digits.isEmpty() ? null : digits;
    }

    public int getCountryCodeForRegion(String regionCode) {
        return util.getCountryCodeForRegion(regionCode);
    }
}
