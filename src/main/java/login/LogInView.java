/*
 * Declares what the sign-in presenter drives on its screen: form validation, progress, the
 * keyboard, the biometric prompt and its error, the rooted-device warning, seasonal effects, and
 * error dialogs or HTTP error handling with the raw body.
 */
package login;

import androidx.biometric.BiometricPrompt;

import com.galvador.android.ui.form.FormView;

import okhttp3.ResponseBody;
import ra.FormValidation;

/**
 * The sign-in screen as its presenter drives it.
 */
public interface LogInView {

    FormValidation getFormValidation();

    FormView getFormView();

    void showProgress();

    void hideProgress();

    void showPaymentConfirmationRequired();

    void showSeasonalEffects(boolean showSnow, boolean isRooted);

    void showFingerprintError();

    void showRootedWarning();

    void showBiometricPrompt(BiometricPrompt.CryptoObject cryptoObject);

    void hideKeyboard();

    void showErrorDialog(int title, String message);

    void onHttpError(int status, ResponseBody error);
}
