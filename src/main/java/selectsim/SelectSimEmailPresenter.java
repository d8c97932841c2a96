/*
 * Loads the profile through the session manager and lists its numbers; picking one opens the
 * change-email step for it. Only verified numbers move on, and a failed or empty load shows an
 * empty list.
 */
package selectsim;

import android.app.Activity;

import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.ui.auth.ApiCalls;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zb.Navigator;

/**
 * Changing the e-mail address, first step: the account's numbers; a code is texted to a verified
 * one to prove the change.
 */
public class SelectSimEmailPresenter {

    private final SelectSimEmailView view;
    private final Activity activity;
    private final Navigator navigator;
    private final SessionManager sessionManager;

    @Inject
    public SelectSimEmailPresenter(SelectSimEmailView view, Activity activity, Navigator navigator,
                                   SessionManager sessionManager) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.sessionManager = sessionManager;
    }

    public void loadSims() {
        // A failed load shows an empty list rather than an error.
        ApiCalls.run(sessionManager::loadProfile, profile -> view.showSims(sims(profile)),
                error -> view.showSims(new ArrayList<>()));
    }

    public void onSimSelected(MSISDN msisdn) {
        // Taps on unverified numbers do nothing.
        if (msisdn.isVerified()) {
            navigator.openChangeEmail(activity, msisdn);
        }
    }

    private static List<MSISDN> sims(Profile profile) {
        // Copies into a new list; a null profile or a null number list gives an empty one.
        return profile != null && profile.getMsisdns() != null ? new ArrayList<>(profile.getMsisdns()) : new ArrayList<>();
    }
}
