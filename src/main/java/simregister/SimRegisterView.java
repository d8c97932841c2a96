/*
 * Callbacks of the SIM registration screen: showing a profile, a postcode error, a titled error or
 * an HTTP failure, and building its form validation.
 */
package simregister;

import com.galvador.wallet.api.model.Profile;

import okhttp3.ResponseBody;
import ra.FormValidation;

/**
 * The SIM registration form.
 */
public interface SimRegisterView {

    void showProfile(Profile profile);

    FormValidation createFormValidation();

    void showPostcodeError(String errorText);

    void showError(int title, int message);

    void onHttpError(int status, ResponseBody error);
}
