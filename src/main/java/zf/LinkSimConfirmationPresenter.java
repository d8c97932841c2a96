/*
 * Drives the link-SIM confirmation screen. load cleans and stores the token from the link. confirm
 * sends that token to the API inside Pending.start and posts the outcome back through mainHandler.
 * Two flags are shared across these calls. finished turns the button into a close action once load
 * rejected the token or a request ended. loading makes back do nothing while a request runs. load
 * must run before confirm, since confirm sends whatever token load stored.
 */
package zf;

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
 * Links the SIM with the e-mailed token. Without a token, or once done or refused, the button and
 * back only close the screen; back while the request runs is ignored.
 */
public class LinkSimConfirmationPresenter {

    private final LinkSimConfirmationView view;
    private final Activity activity;
    private final WalletApi api;
    private final SessionManager sessionManager;
    private final Handler mainHandler;

    private String token;
    private boolean finished;
    private boolean loading;

    @Inject
    public LinkSimConfirmationPresenter(LinkSimConfirmationView view, Activity activity, WalletApi api,
                                        SessionManager sessionManager, Handler mainHandler) {
        this.view = view;
        this.activity = activity;
        this.api = api;
        this.sessionManager = sessionManager;
        this.mainHandler = mainHandler;
    }

    public void load(String token) {
        this.token = EmailChecks.token(token, activity);
        // An empty or null token ends the screen at once, so the button only closes it from then
        // on.
        if (TextUtils.isEmpty(this.token)) {
            finish(R.string.link_sim_confirmation_invalid);
        } else {
            view.showMessage(activity.getText(R.string.link_sim_confirmation_message));
            view.setButtonText(R.string.link_sim_confirmation_confirm);
        }
    }

    public void confirm() {
        if (finished) {
            view.close();
            return;
        }
        loading = true;
        view.showLoading();
        // Results go through mainHandler.post, so done changes the view and the flags on the
        // handler's thread rather than inside the task.
        Pending.start(() -> {
            try {
                ApiClient.execute(api.confirmLinkSim(new LinkSimConfirmData(token)));
                sessionManager.loadProfile();
                mainHandler.post(() -> done(R.string.link_sim_confirmation_done));
            } catch (ApiException e) {
                mainHandler.post(() -> done(R.string.link_sim_confirmation_invalid));
            }
            return null;
        });
    }

    public void onBackPressed() {
        if (!loading) {
            view.close();
        }
    }

    /**
     * Reached only through the posted results. It clears loading so back closes the screen again,
     * then finishes the same way a rejected token does.
     */
    private void done(int message) {
        loading = false;
        view.hideLoading();
        finish(message);
    }

    /**
     * With finished set, the next confirm call closes the screen instead of sending the token
     * again.
     */
    private void finish(int message) {
        finished = true;
        view.showMessage(activity.getText(message));
        view.setButtonText(R.string.close);
    }
}
