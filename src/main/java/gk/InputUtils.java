package gk;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.widget.EditText;

import com.galvador.wallet.R;

import inpututils.PostcodeRules;
import ra.FormValidation;

/**
 * The rules of the app's form fields and the set-up of its text inputs.
 */
public final class InputUtils {

    /** Shortest password the backend takes. */
    public static final int MIN_PASSWORD_LENGTH = 8;

    private InputUtils() {
    }

    public static FormValidation.Rule required() {
        return text -> text.isEmpty() ? R.string.error_field_required : 0;
    }

    public static FormValidation.Rule emailValidator() {
        return text -> text.isEmpty() ? R.string.error_field_required
                : Patterns.EMAIL_ADDRESS.matcher(text).matches() ? 0 : R.string.error_invalid_email;
    }

    /**
     * At least eight characters with a letter and a digit.
     */
    public static FormValidation.Rule passwordRule() {
        return text -> {
            if (text.isEmpty()) {
                return R.string.error_field_required;
            }
            boolean letter = false;
            boolean digit = false;
            for (char c : text.toCharArray()) {
                letter |= Character.isLetter(c);
                digit |= Character.isDigit(c);
            }
            return text.length() >= MIN_PASSWORD_LENGTH && letter && digit ? 0 : R.string.error_invalid_password;
        };
    }

    /**
     * The text must equal the one given (read when the rule is made).
     */
    public static FormValidation.Rule matchesRule(String expected) {
        return text -> text.isEmpty() ? R.string.error_field_required
                : text.equals(expected == null ? "" : expected.trim()) ? 0 : R.string.error_no_match;
    }

    /**
     * A code of four to eight digits.
     */
    public static FormValidation.Rule pinValidator() {
        return text -> text.matches("\\d{4,8}") ? 0 : R.string.error_invalid_code;
    }

    /**
     * A phone number: digits with an optional leading +; when a destination number is given the
     * text must be it.
     */
    public static FormValidation.Rule numberRule(String destination) {
        return text -> {
            String digits = text.replace(" ", "");
            if (!digits.matches("\\+?\\d{6,15}")) {
                return R.string.error_invalid_phone_number;
            }
            return destination == null || destination.isEmpty()
                    || digits.replace("+", "").equals(destination.replace("+", "").replace(" ", ""))
                    ? 0 : R.string.error_invalid_phone_number;
        };
    }

    // The SIM screens' names.

    public static FormValidation.Rule requiredValidator() {
        return required();
    }

    /**
     * Any text, also none.
     */
    public static FormValidation.Rule optionalValidator() {
        return text -> 0;
    }

    /**
     * A postcode of one of the countries of the rules.
     */
    public static FormValidation.Rule createValidator(Context context, PostcodeRules rules, boolean required) {
        return text -> text.isEmpty() ? (required ? R.string.error_field_required : 0)
                : rules.matches(text) ? 0 : R.string.sim_register_postcode_invalid;
    }

    /**
     * Shows the error on the field; null clears it.
     */
    public static void setError(EditText input, String error) {
        input.setError(error);
        if (error != null) {
            input.requestFocus();
        }
    }

    /**
     * Names: capitals at the start of each word.
     */
    public static void applyNameFormatting(EditText input) {
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
    }

    /**
     * A house number: digits, optionally followed by an addition (10, 10A, 10-2).
     */
    public static FormValidation.Rule houseNumberValidator() {
        return text -> text.isEmpty() ? R.string.error_field_required
                : text.matches("\\d+\\s?[-/]?\\s?[A-Za-z0-9]{0,4}") ? 0 : R.string.address_finder_invalid_house_number;
    }


    /** The rule of a plain text input: it must not be empty. */
    public static FormValidation.Rule defaultRule() {
        return required();
    }

    public static int requiredFieldError() {
        return R.string.error_field_required;
    }

    public static void setupPasswordField(EditText input) {
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    // The account screens' names.

    public static FormValidation.Rule passwordValidator() {
        return passwordRule();
    }

    public static FormValidation.Rule confirmationValidator(String expected) {
        return matchesRule(expected);
    }

    public static void configurePasswordInput(EditText input) {
        setupPasswordField(input);
    }

    public static void configureEmailInput(EditText input) {
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    public static void setupEmailInput(EditText input) {
        configureEmailInput(input);
    }

    public static FormValidation.Rule codeValidator() {
        return pinValidator();
    }

    /**
     * An e-mail address that repeats the one given (read when the rule is made).
     */
    public static FormValidation.Rule matchingEmailValidator(String expected) {
        FormValidation.Rule email = emailValidator();
        return text -> email.check(text) != 0 ? email.check(text) : matchesRule(expected).check(text);
    }

    /**
     * Exactly length characters, else the error given.
     */
    public static FormValidation.Rule length(int length, int error) {
        return text -> text.length() == length ? 0 : error;
    }

    // Enter name

    public static void setupNameInput(EditText input) {
        applyNameFormatting(input);
    }
}
