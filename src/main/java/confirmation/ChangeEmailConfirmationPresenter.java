/*
 * Drives the change-e-mail confirmation screen: start() turns the incoming token into a link
 * through EmailChecks, shows loading, and through ApiCalls.run sends the link to the confirm call,
 * then reloads the profile before reporting. The success and error callbacks both dismiss loading
 * and show the content again, differing only in the text they set. close() finishes the activity.
 */
package confirmation;

import android.app.Activity;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.ChangeEmailConfirmData;
import com.galvador.wallet.api.model.EmailConfirmationResponse;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.ui.auth.ApiCalls;
import com.galvador.wallet.ui.auth.EmailChecks;

import javax.inject.Inject;

/**
 * Finishes changing the e-mail address with the token of the link that was e-mailed to the new
 * address; the profile is reloaded with it.
 */
public class ChangeEmailConfirmationPresenter {

    private final ChangeEmailConfirmationView view;
    private final Activity activity;
    private final WalletApi api;
    private final SessionManager sessionManager;

    @Inject
    public ChangeEmailConfirmationPresenter(ChangeEmailConfirmationView view, Activity activity, WalletApi api,
                                            SessionManager sessionManager) {
        this.view = view;
        this.activity = activity;
        this.api = api;
        this.sessionManager = sessionManager;
    }

    public void start(String token) {
        String link = EmailChecks.token(token, activity);
        // A null or blank link shows the invalid-link text at once, with no request and no loading
        // indicator.
        if (link == null || link.trim().isEmpty()) {
            view.setEmailText(activity.getString(R.string.email_confirmation_invalid));
            return;
        }
        view.setContentVisible(false);
        view.showLoading();
        ApiCalls.run(() -> {
            EmailConfirmationResponse response = ApiClient.execute(api.confirmChangeEmail(new ChangeEmailConfirmData(link.trim())));
            // Reached only when the confirm call returns normally, so a failure leaves the profile
            // unreloaded.
            sessionManager.loadProfile();
            return response;
        }, response -> {
            view.dismissLoading();
            view.setContentVisible(true);
            // A missing response or e-mail fills the placeholder with "" rather than null.
            view.setEmailText(activity.getString(R.string.change_email_confirmed,
                    response != null && response.getEmail() != null ? response.getEmail() : ""));
        }, error -> {
            view.dismissLoading();
            view.setContentVisible(true);
            // Code 400 is taken as a bad token; any other failure shows the general error.
            view.setEmailText(activity.getString(error.getCode() == 400
                    ? R.string.email_confirmation_invalid : R.string.error_general_message));
        });
    }

    public void close() {
        activity.finish();
    }
}
