package createaccount;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import androidx.core.content.ContextCompat;

import com.galvador.android.utils.country.Country;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.VerificationData;
import com.galvador.wallet.data.CountryRepository;
import com.galvador.wallet.ui.auth.ApiCalls;
import com.galvador.wallet.ui.auth.DeviceChecks;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import shared.lib.core.util.phone.PhoneUtils;
import zb.Navigator;

/**
 * Signing up, first step: the e-mail address and the phone number (its country picked from the
 * list, or the number read from this phone's SIM). The backend checks both (409 the address has
 * an account, 403 the number is not one of the network's, 400 wrong input); then the password
 * step follows.
 */
public class CreateAccountMainInfoPresenter {

    private final CreateAccountMainInfoView view;
    private final Activity activity;
    private final Navigator navigator;
    private final WalletApi api;
    private final CountryRepository countryRepository;

    private List<Country> countries;
    private String prefilledEmail;
    private String msisdn;

    @Inject
    public CreateAccountMainInfoPresenter(CreateAccountMainInfoView view, Activity activity, Navigator navigator,
                                          WalletApi api, CountryRepository countryRepository) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.api = api;
        this.countryRepository = countryRepository;
    }

    /**
     * The screen is ready, with the address it was opened with (null when none).
     */
    public void onEmailPrefilled(String email) {
        prefilledEmail = email;
        countries = countryRepository.getCountries();
        view.showCountries(countries);
        view.setCountryPosition(0);
        if (!countries.isEmpty()) {
            onCountrySelected(countries.get(0));
        }
        if (DeviceChecks.isRooted()) {
            view.showRootedDeviceWarning();
        }
        boolean snow = DeviceChecks.isSnowSeason(Calendar.getInstance());
        view.setAnimationsVisible(snow, snow);
        view.setSubmitEnabled(false);
    }

    public void onCountrySelected(Country country) {
        view.setCountryCodes(country.getIsoCode(), "+" + PhoneUtils.getDialCode(country.getIsoCode()));
    }

    /**
     * Submitting waits for a number that is valid in the picked country.
     */
    public void onPhoneNumberChanged(String countryCodeIso, String callingCodePrefix, String number) {
        msisdn = toMsisdn(countryCodeIso, number);
        view.setSubmitEnabled(msisdn != null);
    }

    public void onSubmit(String email, String phoneNumber) {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showInvalidEmailError();
            return;
        }
        if (msisdn == null) {
            return;
        }
        String number = msisdn;
        view.showProgress();
        ApiCalls.run(() -> ApiClient.execute(api.requestVerification(new VerificationData(email, number))), ignored -> {
            view.hideProgress();
            view.runWhenReady(() -> navigator.openCreatePassword(activity, email, number));
        }, error -> {
            view.hideProgress();
            view.showError(error.getCode(), ApiCalls.body(error));
        });
    }

    /**
     * Offers to fill in the number of the SIM in this phone.
     */
    public void onSecondaryAction() {
        view.showSimInAutoFillDialog();
    }

    /**
     * The phone's SIM may be read: its number fills the field, in its country.
     */
    public void onPermissionGranted() {
        String[] sim = readSim();
        if (sim == null) {
            return;
        }
        Country country = new Country(sim[0].toUpperCase(Locale.ROOT));
        int position = countries == null ? -1 : countries.indexOf(country);
        if (position < 0) {
            return;
        }
        view.setCountryPosition(position);
        onCountrySelected(country);
        try {
            Phonenumber.PhoneNumber number = PhoneNumberUtil.getInstance().parse(sim[1], country.getIsoCode());
            view.setPhoneNumber(String.valueOf(number.getNationalNumber()));
        } catch (NumberParseException e) {
            // a number the SIM gives in no known form is left for the user to type
        }
    }

    public void onLoginClicked() {
        navigator.openLogIn(activity, prefilledEmail);
    }

    /**
     * The number in international form without "+" ("447481464532"), or null when it is not valid
     * for the country.
     */
    static String toMsisdn(String countryCodeIso, String number) {
        if (countryCodeIso == null || number == null || number.trim().isEmpty()) {
            return null;
        }
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber parsed = util.parse(number, countryCodeIso.toUpperCase(Locale.ROOT));
            return util.isValidNumber(parsed)
                    ? util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164).substring(1) : null;
        } catch (NumberParseException e) {
            return null;
        }
    }

    /**
     * The SIM's country and number, or null when they can't be read.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String[] readSim() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String number = telephony != null ? telephony.getLine1Number() : null;
            String country = telephony != null ? telephony.getSimCountryIso() : null;
            return number == null || number.isEmpty() || country == null || country.isEmpty() ? null : new String[]{country, number};
        } catch (SecurityException e) {
            return null;
        }
    }
}
