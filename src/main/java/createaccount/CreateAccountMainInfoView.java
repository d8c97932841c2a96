/*
 * The presenter drives the first sign-up screen through these calls: the country list and picked
 * country, the phone field and submit button, progress, errors, and the SIM auto-fill offer.
 */
package createaccount;

import com.galvador.android.utils.country.Country;

import java.util.List;

import core.android.lib.ui.dialog.AppDialog;
import okhttp3.ResponseBody;
import ra.FormValidation;

/**
 * The first sign-up screen (e-mail address and phone number) as its presenter drives it.
 */
public interface CreateAccountMainInfoView {

    /**
     * An index into the list given to showCountries; the presenter passes 0 at start, or the SIM
     * country's index.
     */
    void setCountryPosition(int position);

    void showSimInAutoFillDialog();

    void showRootedDeviceWarning();

    void setSubmitEnabled(boolean enabled);

    FormValidation createFormValidation();

    void setCountryCodes(String countryCodeIso, String callingCodePrefix);

    void showCountries(List<Country> countries);

    /**
     * The code and body of a failed verification request.
     */
    void showError(int code, ResponseBody error);

    /**
     * The presenter routes the move to the password step through this.
     */
    void runWhenReady(Runnable runnable);

    void setAnimationsVisible(boolean snowflakes, boolean snowman);

    void dismissDialog(AppDialog dialog);

    void setPhoneNumber(String number);

    void showInvalidEmailError();

    void showProgress();

    void hideProgress();
}
