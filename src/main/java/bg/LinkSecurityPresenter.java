/*
 * Presenter that asks the backend to link a number, shows the result and runs a one-second resend
 * countdown on the main Handler. start attaches the view and sends at once. Each request is
 * wrapped in Pending.start and posts its outcome back through mainHandler, where a null view
 * (after detach) makes the posted work do nothing. resend sends again only once the countdown has
 * run out, and reportProblem files a support report carrying the number and error code.
 */
package bg;

import android.app.Activity;
import android.os.Handler;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.PhoneNumberData;
import com.galvador.wallet.api.model.ReportProblemData;
import com.galvador.wallet.data.Pending;

import javax.inject.Inject;

import hb.TokenRepository;

/**
 * Asks the backend to link the number: it e-mails the account a confirmation link (which opens
 * the confirmation screen). A refused request can be reported to support; resend comes back after
 * a countdown.
 */
public class LinkSecurityPresenter {

    /**
     * Countdown length in seconds; send starts the counter one higher because tick lowers it
     * before showing it, so the first value shown is 30.
     */
    static final int RESEND_SECONDS = 30;
    /** FeedbackCategory.SIM_LINKING's position (after NONE). */
    static final int CATEGORY_SIM_LINKING = 1;

    private final Activity activity;
    private final WalletApi api;
    private final TokenRepository tokenRepository;
    private final Handler mainHandler;

    private LinkSecurityView view;
    private String phoneNumber;
    private int countdown;

    /**
     * Each run lowers the count, shows it, enables resend at zero or below and reschedules itself
     * a second later while above zero; for example, starting from 31 the view shows 30, 29 and so
     * on down to 0, and resend is enabled at 0.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Stops the chain once detach has cleared the view.
            if (view == null) {
                return;
            }
            countdown--;
            view.setResendCountdown(countdown);
            view.setResendEnabled(countdown <= 0);
            if (countdown > 0) {
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    @Inject
    public LinkSecurityPresenter(Activity activity, WalletApi api, TokenRepository tokenRepository, Handler mainHandler) {
        this.activity = activity;
        this.api = api;
        this.tokenRepository = tokenRepository;
        this.mainHandler = mainHandler;
    }

    public void start(LinkSecurityView view, String phoneNumber) {
        this.view = view;
        this.phoneNumber = phoneNumber;
        send();
    }

    public void detach() {
        // Removing the pending tick stops the countdown; clearing the view makes any late result
        // from send or reportProblem return without touching the screen.
        mainHandler.removeCallbacks(tick);
        view = null;
    }

    public void cancel() {
        if (view != null) {
            view.close();
        }
    }

    public void resend() {
        // phoneNumber is null until start, while countdown is already 0 then, so the null check is
        // what blocks resend before start.
        if (phoneNumber != null && countdown <= 0) {
            send();
        }
    }

    public void reportProblem(String phoneNumber, int errorCode) {
        view.showLoading(true);
        // An empty number is reported as null; otherwise the plus sign is stripped and the rest
        // parsed, so "+4412345" becomes 4412345, and any other non-digit makes Long.valueOf throw.
        Long number = phoneNumber.isEmpty() ? null : Long.valueOf(phoneNumber.replace("+", ""));
        String description = activity.getString(R.string.add_phone_linking_problem_description, phoneNumber, errorCode);
        Pending.start(() -> {
            try {
                ApiClient.execute(api.reportProblem(new ReportProblemData(CATEGORY_SIM_LINKING, description, number)));
                mainHandler.post(() -> {
                    if (view != null) {
                        view.showLoading(false);
                        view.showProblemReportedDialog(phoneNumber);
                    }
                });
            } catch (ApiException e) {
                mainHandler.post(() -> {
                    if (view != null) {
                        view.showLoading(false);
                        view.showErrorMessage(R.string.add_phone_linking_problem_not_sent);
                    }
                });
            }
            return null;
        });
    }

    private void send() {
        view.showLoading(true);
        Pending.start(() -> {
            try {
                ApiClient.execute(api.linkSim(new PhoneNumberData(phoneNumber)));
                mainHandler.post(() -> {
                    if (view == null) {
                        return;
                    }
                    view.showLoading(false);
                    String email = tokenRepository.getProfile() != null ? tokenRepository.getProfile().getEmail() : "";
                    view.showMessage(activity.getString(R.string.link_security_message, phoneNumber, email));
                    // Set only after a successful request, so a failure leaves the countdown as it
                    // was.
                    countdown = RESEND_SECONDS + 1;
                    tick.run();
                });
            } catch (ApiException e) {
                mainHandler.post(() -> {
                    if (view == null) {
                        return;
                    }
                    view.showLoading(false);
                    // HTTP 409 gets the already-added message and any other code the general
                    // failure text; the number and code go along, the same values reportProblem
                    // takes.
                    view.showReportErrorDialog(activity.getString(e.getCode() == 409
                            ? R.string.error_phone_number_already_added : R.string.add_phone_linking_failed),
                            phoneNumber, e.getCode());
                });
            }
            return null;
        });
    }
}
