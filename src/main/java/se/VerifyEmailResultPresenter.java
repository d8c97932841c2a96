/*
 * Shows progress, confirms the token from the link through EmailConfirmer with the activity and
 * API, then shows the message it hands back; onClose only asks the view to close.
 */
package se;

import android.app.Activity;

import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.ui.auth.EmailChecks;
import com.galvador.wallet.ui.auth.EmailConfirmer;

import javax.inject.Inject;

/**
 * Confirms an existing account's e-mail address from the link that was e-mailed to it.
 */
public class VerifyEmailResultPresenter {

    private final VerifyEmailResultView view;
    private final Activity activity;
    private final WalletApi api;

    @Inject
    public VerifyEmailResultPresenter(VerifyEmailResultView view, Activity activity, WalletApi api) {
        this.view = view;
        this.activity = activity;
        this.api = api;
    }

    public void verifyEmail(String token) {
        view.showProgress();
        // Progress hides only when the callback delivers a message.
        EmailConfirmer.confirm(activity, api, EmailChecks.token(token, activity), message -> {
            view.hideProgress();
            view.showMessage(message);
        });
    }

    public void onClose() {
        view.closeScreen();
    }
}
