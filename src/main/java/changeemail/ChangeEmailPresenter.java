/*
 * start stores the number and sends the code at once, and resendCode repeats that request. submit
 * needs a stored number and a passing validator; it then sends the number, code and new address. A
 * success opens the result screen and finishes this one. The number and the codeSent flag are the
 * only state the calls share, and error codes are turned into specific view errors.
 */
package changeemail;

import android.app.Activity;
import android.widget.Toast;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.ChangeEmailData;
import com.galvador.wallet.api.model.ChangeEmailVerifyData;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.ui.auth.ApiCalls;

import javax.inject.Inject;

import util.PhoneFormatter;
import zb.Navigator;

/**
 * Changing the e-mail address: a code is texted to the chosen number; with it and the new address
 * (typed twice) the backend e-mails a confirmation link to the new address, which finishes the
 * change.
 */
public class ChangeEmailPresenter {

    private final ChangeEmailView view;
    private final Activity activity;
    private final Navigator navigator;
    private final WalletApi api;

    /**
     * Null until start runs; while it is null, submit does nothing and sendCode shows the
     * invalid-number error.
     */
    private MSISDN msisdn;
    /**
     * False until the first successful send, so only later sends show the "code resent" toast.
     */
    private boolean codeSent;

    @Inject
    public ChangeEmailPresenter(ChangeEmailView view, Activity activity, Navigator navigator, WalletApi api) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.api = api;
    }

    public void start(MSISDN msisdn) {
        this.msisdn = msisdn;
        sendCode();
    }

    /**
     * Submitting waits for all three fields.
     */
    public void onFieldsChanged(String code, String email, String confirmation) {
        view.setSubmitEnabled(!code.isEmpty() && !email.isEmpty() && !confirmation.isEmpty());
    }

    public void submit(String code, String email) {
        // A new validator is taken from the view on each submit.
        if (msisdn == null || !view.createValidator().validate()) {
            return;
        }
        view.showProgress();
        ApiCalls.run(() -> ApiClient.execute(api.verifyChangeEmail(
                new ChangeEmailVerifyData(String.valueOf(msisdn.getMsisdn()), code, email, email))), ignored -> {
            view.hideProgress();
            // The result screen's text includes the new address.
            navigator.openChangeEmailResult(activity, activity.getString(R.string.change_email_link_sent, email));
            activity.finish();
        }, error -> {
            view.hideProgress();
            // 400 means the code was rejected and 409 that the address is taken; every other code
            // goes through showError.
            if (error.getCode() == 400) {
                view.showInvalidPinError();
            } else if (error.getCode() == 409) {
                view.showEmailInUseError();
            } else {
                showError(error);
            }
        });
    }

    /**
     * Done: back to where the change was started.
     */
    public void confirm() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public void cancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    public void resendCode() {
        sendCode();
    }

    private void sendCode() {
        if (msisdn == null) {
            view.showInvalidNumberError();
            return;
        }
        ApiCalls.run(() -> ApiClient.execute(api.changeEmail(new ChangeEmailData(String.valueOf(msisdn.getMsisdn())))), ignored -> {
            // The flag is checked before it is set, so the first success shows no toast and every
            // later one does.
            if (codeSent) {
                Toast.makeText(activity, R.string.change_email_code_resent, Toast.LENGTH_SHORT).show();
            }
            codeSent = true;
            // When the formatter returns null, the raw number with its leading plus is shown
            // instead.
            String number = PhoneFormatter.format(msisdn.asStringWithPlus());
            view.showCodeSent(number != null ? number : msisdn.asStringWithPlus(), true);
        }, this::showError);
    }

    private void showError(ApiException error) {
        // 401 and 403 map to a user error and 404 to a number error; anything else is reported as
        // the code not being sent.
        if (error.getCode() == 401 || error.getCode() == 403) {
            view.showInvalidUserError();
        } else if (error.getCode() == 404) {
            view.showInvalidNumberError();
        } else {
            view.showCodeNotSentError();
        }
    }
}
