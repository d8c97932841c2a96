/*
 * Validates the form, shows progress and asks the backend for a reset code for the e-mail, then
 * runs one of two follow-ups: resetPassword hides the views and moves to the reset screen, while
 * resendEmail shows a sent dialog. Both go through sendCode, which hides progress on either
 * outcome and hands failures to the view.
 */
package forgotpassword;

import android.app.Activity;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.ui.auth.ApiCalls;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import zb.Navigator;

/**
 * Asks the backend to send a reset code to the e-mail address, then goes on to enter the code and
 * the new password.
 */
public class ForgotPasswordPresenter {

    private final ForgotPasswordView view;
    private final Activity activity;
    private final Navigator navigator;
    private final WalletApi api;

    @Inject
    public ForgotPasswordPresenter(ForgotPasswordView view, Activity activity, Navigator navigator, WalletApi api) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.api = api;
    }

    public void resetPassword(String email) {
        // Navigation waits for the hideViews callback, and this activity finishes only after the
        // reset screen is opened with the same e-mail.
        sendCode(email, () -> view.hideViews(() -> {
            navigator.openResetPassword(activity, email);
            activity.finish();
        }));
    }

    public void resendEmail(String email) {
        sendCode(email, () -> view.showMessageDialog(R.string.forgot_password_sent_title,
                activity.getString(R.string.forgot_password_sent_message, email)));
    }

    private void sendCode(String email, Runnable sent) {
        // An invalid form stops here, before progress is shown or any request is made.
        if (!view.getFormValidation().validate()) {
            return;
        }
        view.showProgress();
        ApiCalls.run(() -> ApiClient.execute(api.requestPasswordReset(email)), ignored -> {
            view.hideProgress();
            sent.run();
        }, error -> {
            view.hideProgress();
            // A missing error body is passed on as null; otherwise it is rewrapped as a JSON
            // response body.
            view.onHttpError(error.getCode(), error.getErrorBody() == null ? null
                    : ResponseBody.create(error.getErrorBody(), MediaType.get("application/json")));
        });
    }
}
