/*
 * Runs the screen opened from the de-link e-mail. start resolves the token and either prepares the
 * confirm action or ends at once as invalid. confirm sends the token, reloads the profile on
 * success, and ends with a done or an invalid message. finish sets the finished flag, so the same
 * button afterwards only closes the screen.
 */
package simconfirmation;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.LinkSimConfirmData;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.data.Pending;
import com.galvador.wallet.ui.auth.EmailChecks;

import javax.inject.Inject;

/**
 * Confirms a de-link with the e-mailed token. Without a token, or once done or refused, the
 * button only closes the screen.
 */
public class DelinkSimConfirmationPresenter {

    private final DelinkSimConfirmationView view;
    private final Activity activity;
    private final WalletApi api;
    private final SessionManager sessionManager;
    private final Handler mainHandler;

    private String token;
    /**
     * Once true, it is never reset, and confirm only closes the screen.
     */
    private boolean finished;

    @Inject
    public DelinkSimConfirmationPresenter(DelinkSimConfirmationView view, Activity activity, WalletApi api,
                                          SessionManager sessionManager, Handler mainHandler) {
        this.view = view;
        this.activity = activity;
        this.api = api;
        this.sessionManager = sessionManager;
        this.mainHandler = mainHandler;
    }

    public void start(String token) {
        this.token = EmailChecks.token(token, activity);
        // A null or empty resolved token ends the screen as invalid without any request.
        if (TextUtils.isEmpty(this.token)) {
            finish(R.string.delink_sim_confirmation_invalid);
        } else {
            view.setDescription(activity.getText(R.string.delink_sim_confirmation_message));
            view.setTitleRes(R.string.delink_sim_delink);
        }
    }

    public void confirm() {
        // A press after a result closes the screen instead of sending again.
        if (finished) {
            view.closeScreen();
            return;
        }
        view.showLoading();
        Pending.start(() -> {
            try {
                ApiClient.execute(api.confirmDelinkSim(new LinkSimConfirmData(token)));
                // The profile reload runs only after the confirm call returned without an
                // ApiException.
                sessionManager.loadProfile();
                mainHandler.post(() -> {
                    view.hideLoading();
                    finish(R.string.delink_sim_confirmation_done);
                });
            } catch (ApiException e) {
                mainHandler.post(() -> {
                    view.hideLoading();
                    finish(R.string.delink_sim_confirmation_invalid);
                });
            }
            return null;
        });
    }

    public void back() {
        view.closeScreen();
    }

    /**
     * The title changes to the close label to match what confirm now does.
     */
    private void finish(int message) {
        finished = true;
        view.setDescription(activity.getText(message));
        view.setTitleRes(R.string.close);
    }
}
