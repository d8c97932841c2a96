/*
 * Sends the de-link request off the main thread through Pending.start, then posts back to the main
 * handler to show the outcome. On success it shows the number and the profile's e-mail and starts
 * a once-a-second countdown; resend works only once that reaches zero. start must come first,
 * since send reads msisdn. confirm stops the countdown before closing the activity.
 */
package securitycheck;

import android.app.Activity;
import android.os.Handler;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.data.Pending;

import javax.inject.Inject;

import hb.TokenRepository;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * Has the backend e-mail a confirmation link for de-linking the SIM; the link opens the
 * confirmation screen. Resend is offered again after a countdown; confirm closes this screen.
 */
public class DelinkSecurityPresenter {

    static final int RESEND_SECONDS = 30;

    private final DelinkSecurityView view;
    private final Activity activity;
    private final WalletApi api;
    private final TokenRepository tokenRepository;
    private final Handler mainHandler;

    private MSISDN msisdn;
    /**
     * Zero until a send succeeds; resend is refused while it is above zero.
     */
    private int countdown;

    /**
     * Each run decrements and shows the count, then reposts itself one second later while it is
     * still above zero.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countdown--;
            view.showResendCountdown(countdown);
            view.setResendEnabled(countdown <= 0);
            if (countdown > 0) {
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    @Inject
    public DelinkSecurityPresenter(DelinkSecurityView view, Activity activity, WalletApi api,
                                   TokenRepository tokenRepository, Handler mainHandler) {
        this.view = view;
        this.activity = activity;
        this.api = api;
        this.tokenRepository = tokenRepository;
        this.mainHandler = mainHandler;
    }

    public void start(MSISDN msisdn) {
        this.msisdn = msisdn;
        send();
    }

    /**
     * Ignored before start and while the countdown runs.
     */
    public void resend() {
        if (msisdn != null && countdown <= 0) {
            send();
        }
    }

    public void confirm() {
        mainHandler.removeCallbacks(tick);
        activity.finish();
    }

    private void send() {
        view.showLoading(true);
        view.setProgressVisible(false);
        Pending.start(() -> {
            try {
                ApiClient.execute(api.requestDelink(String.valueOf(msisdn.getMsisdn())));
                mainHandler.post(() -> {
                    view.showLoading(false);
                    view.setProgressVisible(true);
                    // With no stored profile the message gets an empty e-mail.
                    String email = tokenRepository.getProfile() != null ? tokenRepository.getProfile().getEmail() : "";
                    view.showMessage(activity.getString(R.string.delink_sim_security_message, msisdn.asStringWithPlus(), email));
                    // One above RESEND_SECONDS because tick.run decrements first: 31 becomes 30 at
                    // once and reaches 0, enabling resend, 30 seconds later.
                    countdown = RESEND_SECONDS + 1;
                    tick.run();
                });
            } catch (ApiException e) {
                mainHandler.post(() -> {
                    view.showLoading(false);
                    view.setProgressVisible(true);
                    // A present error body is wrapped as a JSON ResponseBody for the view;
                    // otherwise null is passed.
                    view.showApiError(e.getCode(), e.getErrorBody() != null
                            ? ResponseBody.create(e.getErrorBody(), MediaType.get("application/json")) : null);
                });
            }
            return null;
        });
    }
}
