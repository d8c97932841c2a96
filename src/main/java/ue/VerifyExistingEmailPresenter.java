/*
 * Drives the verify-existing-e-mail screen. Attaching a view hides its content and at once
 * requests a confirmation e-mail, and each resend repeats that request. A success shows the
 * address the mail went to and starts a countdown, after which resend is enabled again. A failure
 * re-enables resend at once and passes the error to the view. The callbacks check the view, so
 * results that arrive after detachView are ignored.
 */
package ue;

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

/**
 * Asks an existing account to confirm the e-mail address it has: a confirmation link is e-mailed
 * when the screen opens and again on request (after a wait); the user may go on to the wallet
 * meanwhile.
 */
public class VerifyExistingEmailPresenter {

    private final Activity activity;
    private final WalletApi api;
    private final TokenRepository tokenRepository;

    /**
     * This is null once detached. send() dereferences it, so resendEmail works only while a view
     * is attached.
     */
    private VerifyExistingEmailView view;

    @Inject
    public VerifyExistingEmailPresenter(Activity activity, WalletApi api, TokenRepository tokenRepository) {
        this.activity = activity;
        this.api = api;
        this.tokenRepository = tokenRepository;
    }

    public void attachView(VerifyExistingEmailView view) {
        this.view = view;
        view.setContentVisible(false);
        send();
    }

    public void detachView() {
        view = null;
    }

    public void resendEmail() {
        send();
    }

    public void onContinue() {
        activity.finish();
    }

    private void send() {
        // Resend is disabled before the request, so no second send can start until this one fails
        // or its countdown runs out.
        view.setResendEnabled(false);
        view.showLoading(true);
        ApiCalls.run(() -> ApiClient.execute(api.verifyExistingEmail()), response -> {
            if (view == null) {
                return;
            }
            view.showLoading(false);
            view.setContentVisible(true);
            Profile profile = tokenRepository.getProfile();
            // Uses the stored profile's e-mail, or an empty string when no profile is stored.
            view.setStatusText(activity.getString(R.string.verify_email_sent, profile != null ? profile.getEmail() : ""));
            new ResendTimer(new ResendTimer.Listener() {
                @Override
                public void onStarted(long seconds) {
                    // The first value is shown straight away, in the same way as every later tick.
                    onTick(seconds);
                }

                @Override
                public void onTick(long secondsLeft) {
                    if (view != null) {
                        view.setResendCountdown((int) secondsLeft);
                    }
                }

                @Override
                public void onFinished() {
                    if (view != null) {
                        view.setResendCountdown(0);
                        view.setResendEnabled(true);
                    }
                }
            }, EmailChecks.RESEND_WAIT_SECONDS);
        }, error -> {
            if (view == null) {
                return;
            }
            view.showLoading(false);
            view.setContentVisible(true);
            // After a failure resend is available at once, with no countdown.
            view.setResendEnabled(true);
            view.onError(error.getCode(), ApiCalls.body(error));
        });
    }
}
