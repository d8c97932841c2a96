package utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import java.util.regex.Pattern;

import com.galvador.wallet.R;

import ra.FormValidation;

/**
 * Postcode rules by country: NL "1234 AB", DE and others five digits, GB the outward and inward
 * codes; an unknown country takes any non-empty postcode.
 */
public final class FormUtils {

    private FormUtils() {
    }

    static Pattern postCodePattern(String countryCode) {
        if ("NL".equalsIgnoreCase(countryCode)) {
            return Pattern.compile("[1-9][0-9]{3} ?[A-Za-z]{2}");
        } else if ("DE".equalsIgnoreCase(countryCode)) {
            return Pattern.compile("[0-9]{5}");
        } else if ("GB".equalsIgnoreCase(countryCode)) {
            return Pattern.compile("[A-Za-z]{1,2}[0-9][A-Za-z0-9]? ?[0-9][A-Za-z]{2}");
        }
        return Pattern.compile(".+");
    }

    public static boolean isValidPostCode(String countryCode, String postCode) {
        return postCode != null && postCodePattern(countryCode).matcher(postCode.trim()).matches();
    }

    /**
     * The postcode rule of a form: required when asked, else empty is fine; otherwise the
     * country's form.
     */
    public static FormValidation.Rule postCodeValidator(Context context, String countryCode, boolean required) {
        return text -> text.isEmpty() ? (required ? R.string.error_field_required : 0)
                : isValidPostCode(countryCode, text) ? 0 : R.string.address_finder_invalid_post_code;
    }

    /**
     * Sets the postcode field's keyboard and length for the country.
     */
    public static void setupPostCode(EditText editText, String countryCode) {
        if ("DE".equalsIgnoreCase(countryCode)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter("NL".equalsIgnoreCase(countryCode) ? 7 : 10)});
        }
    }
}
