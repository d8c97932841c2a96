/*
 * Confirms an e-mail address with the token from the link. start shows progress and hands the
 * checked token to EmailConfirmer, and when that reports back it swaps the progress for the
 * message it returns.
 */
package ed;

import android.app.Activity;

import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.ui.auth.EmailChecks;
import com.galvador.wallet.ui.auth.EmailConfirmer;

import javax.inject.Inject;

/**
 * Confirms a new account's e-mail address from the link that was e-mailed to it.
 */
public class EmailConfirmationPresenter {

    private final EmailConfirmationView view;
    private final Activity activity;
    private final WalletApi api;

    @Inject
    public EmailConfirmationPresenter(EmailConfirmationView view, Activity activity, WalletApi api) {
        this.view = view;
        this.activity = activity;
        this.api = api;
    }

    public void start(String token) {
        view.showProgress();
        EmailConfirmer.confirm(activity, api, EmailChecks.token(token, activity), message -> {
            view.hideProgress();
            view.showMessage(message);
            view.makeMessageVisible();
        });
    }

    /**
     * Only closes the screen; it does not stop a confirmation already under way.
     */
    public void cancel() {
        view.close();
    }
}
