/*
 * Runs sign-in. logIn validates the form and calls the session manager through ApiCalls. On
 * success it may save the password in the fingerprint vault, opens the main screen and any e-mail
 * verification or name-entry screen, then closes itself with a logged-in result. Failures go to
 * onLogInError, which turns 403 bodies into device verification, plan activation or a payment
 * notice, and 400/401 into a credentials dialog. Fingerprint sign-in has two steps:
 * logInWithFingerprint stores the e-mail and shows the prompt with the vault's cipher, then
 * onBiometricAuthenticated decrypts the password and calls logIn.
 */
package login;

import android.app.Activity;

import androidx.biometric.BiometricPrompt;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.LoginActivatePlanError;
import com.galvador.wallet.api.model.LoginVerifyDeviceError;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.ui.auth.ApiCalls;
import com.galvador.wallet.ui.auth.DeviceChecks;

import java.util.Calendar;

import javax.crypto.Cipher;
import javax.inject.Inject;

import config.ConfigurationManager;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import zb.Navigator;

/**
 * Sign-in with e-mail and password or with a fingerprint. A 403 answer sends the user on to verify
 * this device or to activate the plan first; a wrong password is shown as an error.
 */
public class LogInPresenter {

    private final LogInView view;
    private final Activity activity;
    private final Navigator navigator;
    private final SessionManager sessionManager;
    private final ConfigurationManager configurationManager;
    private final FingerprintVault vault;

    /**
     * Set by logInWithFingerprint and read by onBiometricAuthenticated, so the prompt's result
     * signs in the e-mail it was started for; null until a prompt has been shown.
     */
    private String fingerprintEmail;

    @Inject
    public LogInPresenter(LogInView view, Activity activity, Navigator navigator, SessionManager sessionManager,
                          ConfigurationManager configurationManager, FingerprintVault vault) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.sessionManager = sessionManager;
        this.configurationManager = configurationManager;
        this.vault = vault;
    }

    public void init() {
        // Checked once; the result drives both the warning and the flag passed with the seasonal
        // effects.
        boolean rooted = DeviceChecks.isRooted();
        if (rooted) {
            view.showRootedWarning();
        }
        view.showSeasonalEffects(DeviceChecks.isSnowSeason(Calendar.getInstance()), rooted);
    }

    /**
     * Whether the configuration offers fingerprint sign-in (on unless it says otherwise).
     */
    public boolean isFingerprintEnabled() {
        Configuration configuration = configurationManager.getConfiguration();
        // A missing configuration or a missing biometry entry both count as enabled; only an
        // explicit disabled setting turns it off.
        return configuration == null || configuration.getBiometryLogin() == null
                || configuration.getBiometryLogin().isEnabled();
    }

    public void logIn(String email, String password) {
        // A failed validation stops here, before any progress indicator or call.
        if (!view.getFormValidation().validate()) {
            return;
        }
        view.hideKeyboard();
        view.showProgress();
        ApiCalls.run(() -> sessionManager.logIn(email, password), profile -> {
            view.hideProgress();
            if (isFingerprintEnabled()) {
                // Runs only after the server accepted the credentials, so only an accepted
                // password is saved; a fingerprint sign-in saves the same password again.
                vault.save(email, password);
            }
            navigator.openMain(activity);
            if (com.galvador.wallet.ui.auth.EmailChecks.mustVerify(profile, configurationManager)) {
                navigator.open(activity, Navigator.VERIFY_EXISTING_EMAIL, -1);
            }
            // an account without a name (a new one) is asked for it first
            if (profile != null && (android.text.TextUtils.isEmpty(profile.getFirstName())
                    || android.text.TextUtils.isEmpty(profile.getLastName()))) {
                navigator.open(activity, Navigator.ENTER_DETAILS, -1);
            }
            // a screen that opened log-in for a result (the password step of signing up) closes too
            activity.setResult(cd.CreatePasswordPresenter.RESULT_LOGGED_IN);
            // Finishing removes the log-in screen after the following screens have been started.
            activity.finish();
        }, error -> {
            view.hideProgress();
            onLogInError(email, password, error);
        });
    }

    private void onLogInError(String email, String password, ApiException error) {
        // For a 403 the body is tried first as a device-verification error, then as an activation
        // error. A 403 that matches neither falls through and reaches onHttpError.
        if (error.getCode() == 403) {
            LoginVerifyDeviceError verifyDevice = error.errorAs(LoginVerifyDeviceError.class);
            if (LoginVerifyDeviceError.Companion.isValid(verifyDevice)) {
                navigator.openVerifyDevice(activity, email, verifyDevice.getGuid(), verifyDevice.getMsisdns());
                return;
            }
            LoginActivatePlanError activatePlan = error.errorAs(LoginActivatePlanError.class);
            if (LoginActivatePlanError.isActivationRequired(activatePlan)) {
                // The password goes along to plan activation, with 1 as the request code.
                navigator.openActivatePlan(activity, email, password, activatePlan.getContractId(), 1);
                return;
            }
            if (LoginActivatePlanError.isPaymentConfirmationError(activatePlan)) {
                view.showPaymentConfirmationRequired();
                return;
            }
        }
        if (error.getCode() == 400 || error.getCode() == 401) {
            view.showErrorDialog(R.string.log_in_error_title, activity.getString(R.string.log_in_error_credentials));
            return;
        }
        // Any other status reaches the view with the error body wrapped as JSON, or null when
        // there is no body.
        view.onHttpError(error.getCode(), error.getErrorBody() == null ? null
                : ResponseBody.create(error.getErrorBody(), MediaType.get("application/json")));
    }

    /**
     * Asks for the fingerprint that unlocks the password saved for this e-mail.
     */
    public void logInWithFingerprint(String email) {
        // No cipher means nothing is saved for this e-mail or the vault could not build one;
        // either way the error shows and no prompt opens.
        Cipher cipher = vault.hasPassword(email) ? vault.decryptCipher() : null;
        if (cipher == null) {
            view.showFingerprintError();
            return;
        }
        fingerprintEmail = email;
        view.showBiometricPrompt(new BiometricPrompt.CryptoObject(cipher));
    }

    public void onBiometricAuthenticated(BiometricPrompt.CryptoObject cryptoObject) {
        // The cipher comes back in the prompt's crypto object; a missing object or cipher, or a
        // failed decryption, gives null.
        String password = cryptoObject == null || cryptoObject.getCipher() == null ? null
                : vault.decrypt(cryptoObject.getCipher());
        if (password == null || fingerprintEmail == null) {
            view.showFingerprintError();
            return;
        }
        // Takes the same path as a typed password, including form validation, progress and saving
        // to the vault.
        logIn(fingerprintEmail, password);
    }
}
