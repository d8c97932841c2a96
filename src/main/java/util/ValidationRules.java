package util;

import com.galvador.wallet.R;

import java.math.BigInteger;
import java.util.Locale;

import ra.FormValidation;

/**
 * Checks of account numbers typed into forms.
 */
public final class ValidationRules {

    private ValidationRules() {
    }

    /**
     * An IBAN of the country given (its ISO code; any country when null): spaces are ignored, the
     * country's length must match where known, and the check digits must hold (ISO 13616: the
     * number with its first four characters moved to the end, letters as 10..35, leaves 1 modulo 97).
     */
    public static FormValidation.Rule ibanRule(String countryCode, boolean required) {
        return text -> {
            String iban = text.replace(" ", "").toUpperCase(Locale.ROOT);
            if (iban.isEmpty()) {
                return required ? R.string.error_field_required : 0;
            }
            if (!iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}")
                    || (countryCode != null && !iban.startsWith(countryCode.toUpperCase(Locale.ROOT)))
                    || iban.length() != expectedLength(iban.substring(0, 2), iban.length())) {
                return R.string.error_invalid_iban;
            }
            StringBuilder digits = new StringBuilder();
            for (char c : (iban.substring(4) + iban.substring(0, 4)).toCharArray()) {
                digits.append(Character.getNumericValue(c));
            }
            return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1 ? 0 : R.string.error_invalid_iban;
        };
    }

    private static int expectedLength(String country, int otherwise) {
        switch (country) {
            case "DE":
                return 22;
            case "NL":
                return 18;
            case "AT":
                return 20;
            case "BE":
                return 16;
            case "FR":
            case "IT":
                return 27;
            default:
                return otherwise;
        }
    }
}
