/*
 * Drives the verify-e-mail screen: attach shows the account's address and requests the
 * confirmation mail, resendCode repeats the request, and changeEmail leaves for the change-e-mail
 * screen. Each request disables resend and shows loading. On success a ResendTimer counts the wait
 * down on the view and re-enables resend at zero, while a failure re-enables it at once and shows
 * the error. The view field is shared state: detach clears it, and the callbacks check it so that
 * late results do nothing.
 */
package verifyemail;

import android.app.Activity;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.ui.auth.ApiCalls;
import com.galvador.wallet.ui.auth.EmailChecks;

import javax.inject.Inject;

import hb.TokenRepository;
import util.ResendTimer;
import zb.Navigator;

/**
 * Asks a new account to confirm its e-mail address: a confirmation link is e-mailed when the
 * screen opens and again on request (after a wait); the address can be changed instead.
 */
public class VerifyEmailPresenter {

    private final Activity activity;
    private final Navigator navigator;
    private final WalletApi api;
    private final TokenRepository tokenRepository;

    private VerifyEmailView view;

    @Inject
    public VerifyEmailPresenter(Activity activity, Navigator navigator, WalletApi api, TokenRepository tokenRepository) {
        this.activity = activity;
        this.navigator = navigator;
        this.api = api;
        this.tokenRepository = tokenRepository;
    }

    /**
     * attach must run before resendCode, because send uses the view without checking it for null.
     */
    public void attach(VerifyEmailView view) {
        this.view = view;
        Profile profile = tokenRepository.getProfile();
        // With no stored profile, the subtitle is formatted with an empty address.
        view.setSubtitle(activity.getString(R.string.verify_email_sent, profile != null ? profile.getEmail() : ""));
        send();
    }

    public void detach() {
        view = null;
    }

    public void resendCode() {
        send();
    }

    /**
     * The address is wrong: change it (the change goes through a code texted to one of the
     * account's numbers).
     */
    public void changeEmail() {
        navigator.open(activity, Navigator.CHANGE_EMAIL, -1);
        activity.finish();
    }

    private void send() {
        // Resend stays disabled from the request until the countdown ends or the request fails.
        view.setResendEnabled(false);
        view.showLoading(true);
        ApiCalls.run(() -> ApiClient.execute(api.verifyEmail()), response -> {
            if (view == null) {
                return;
            }
            view.showLoading(false);
            // With a wait of 3, the text shows 3, then 2 and 1 a second apart, then 0 with resend
            // enabled after 3 seconds. The timer keeps running after detach, hence the null
            // checks.
            new ResendTimer(new ResendTimer.Listener() {
                @Override
                public void onStarted(long seconds) {
                    onTick(seconds);
                }

                @Override
                public void onTick(long secondsLeft) {
                    if (view != null) {
                        view.setResendText((int) secondsLeft);
                    }
                }

                @Override
                public void onFinished() {
                    if (view != null) {
                        view.setResendText(0);
                        view.setResendEnabled(true);
                    }
                }
            }, EmailChecks.RESEND_WAIT_SECONDS);
        }, error -> {
            if (view == null) {
                return;
            }
            view.showLoading(false);
            // A failed request re-enables resend at once, with no wait.
            view.setResendEnabled(true);
            view.showApiError(error.getCode(), ApiCalls.body(error));
        });
    }
}
