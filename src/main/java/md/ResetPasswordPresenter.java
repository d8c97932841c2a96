/*
 * Drives the reset-password screen. resetPassword validates the form and sends the e-mail, code
 * and new password through ApiCalls, and resendCode asks for a new code. Each call shows progress
 * and hides it again on both success and failure. After a successful reset the view shows success;
 * when the view runs the success action, the log-in screen opens with the e-mail and new password
 * and this screen closes.
 */
package md;

import android.app.Activity;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.ResetPasswordData;
import com.galvador.wallet.ui.auth.ApiCalls;

import javax.inject.Inject;

import zb.Navigator;

/**
 * Sets the new password with the code the user got by e-mail, then signs in with it from the
 * log-in screen; a wrong code is shown as an error.
 */
public class ResetPasswordPresenter {

    private final ResetPasswordView view;
    private final Activity activity;
    private final Navigator navigator;
    private final WalletApi api;

    @Inject
    public ResetPasswordPresenter(ResetPasswordView view, Activity activity, Navigator navigator, WalletApi api) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.api = api;
    }

    public void resetPassword(String email, String code, String password) {
        // Invalid input returns before progress is shown or any call is made.
        if (!view.getFormValidation().validate()) {
            return;
        }
        view.showProgress();
        ApiCalls.run(() -> ApiClient.execute(api.resetPassword(email, new ResetPasswordData(code, password))), ignored -> {
            view.hideProgress();
            // Navigation waits for the view to run this action, so the log-in screen opens only
            // then.
            view.showSuccess(() -> {
                navigator.openLogInAndSignIn(activity, email, password);
                activity.finish();
            });
        }, error -> {
            view.hideProgress();
            // A 400 is shown as a wrong-code dialog; any other status goes to the generic handler
            // with the body from ApiCalls.
            if (error.getCode() == 400) {
                view.showErrorDialog(R.string.password_reset_error_title, activity.getString(R.string.password_reset_error_code));
            } else {
                view.onHttpError(error.getCode(), ApiCalls.body(error));
            }
        });
    }

    public void cancel() {
        view.goBack();
    }

    public void resendCode(String email) {
        view.showProgress();
        ApiCalls.run(() -> ApiClient.execute(api.requestPasswordReset(email)), ignored -> {
            view.hideProgress();
            view.onResetCodeResent();
        }, error -> {
            view.hideProgress();
            view.onHttpError(error.getCode(), ApiCalls.body(error));
        });
    }
}
