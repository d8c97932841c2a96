/*
 * Drives the enter-name screen. start() shows the stored profile with the backend's profile
 * configuration. saveDetails() checks both names through the view's form, then sends them and
 * stores the returned profile. onBackClicked() either offers sign-out or hands back to the view.
 * Asynchronous results check the view field, which detachView() clears.
 */
package we;

import android.app.Activity;
import android.text.TextUtils;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.ui.auth.ApiCalls;

import javax.inject.Inject;

import hb.TokenRepository;
import zb.Navigator;

/**
 * Asks a signed-in user without a name for one: both names are required, saved to the profile.
 * Leaving without a name offers to sign out (or to close the app).
 */
public class EnterDetailsPresenter {

    private final Activity activity;
    private final WalletApi api;
    private final TokenRepository tokenRepository;
    private final SessionManager sessionManager;
    private final Navigator navigator;

    /**
     * Not final, so detachView() can clear it; the callbacks below skip the screen once it is
     * null.
     */
    private EnterDetailsView view;

    @Inject
    public EnterDetailsPresenter(EnterDetailsView view, Activity activity, WalletApi api, TokenRepository tokenRepository,
                                 SessionManager sessionManager, Navigator navigator) {
        this.view = view;
        this.activity = activity;
        this.api = api;
        this.tokenRepository = tokenRepository;
        this.sessionManager = sessionManager;
        this.navigator = navigator;
    }

    /**
     * Shows what the profile has, the fields as the profile configuration sets them.
     */
    public void start() {
        // A failed request or a null config falls back to an empty ProfileConfig, so the profile
        // is shown either way.
        ApiCalls.run(() -> ApiClient.execute(api.getProfileConfig()), config -> {
            if (view != null) {
                view.showProfile(tokenRepository.getProfile(), null, config != null ? config : new ProfileConfig());
            }
        }, error -> {
            if (view != null) {
                view.showProfile(tokenRepository.getProfile(), null, new ProfileConfig());
            }
        });
    }

    public void saveDetails(PersonalData personalData) {
        // TextUtils.isEmpty treats null and "" as missing; a name made only of spaces passes.
        boolean firstNameValid = !TextUtils.isEmpty(personalData.getFirstName());
        boolean lastNameValid = !TextUtils.isEmpty(personalData.getLastName());
        if (!view.createFormValidation(firstNameValid, lastNameValid).validate()) {
            return;
        }
        view.showLoading(true);
        ApiCalls.run(() -> ApiClient.execute(api.updateProfile(personalData)), profile -> {
            if (view == null) {
                return;
            }
            // A null body keeps the stored profile; the screen closes in both cases.
            if (profile != null) {
                tokenRepository.setProfile(profile);
            }
            view.showLoading(false);
            view.closeScreen();
        }, error -> {
            if (view != null) {
                view.showLoading(false);
                view.onHttpError(error.getCode(), ApiCalls.body(error));
            }
        });
    }

    /**
     * Leaving without a name: the signed-in user is asked whether to sign out.
     */
    public void onBackClicked() {
        Profile profile = tokenRepository.getProfile();
        // No stored profile, or one without an e-mail address, goes straight to the view's back
        // handling.
        if (profile != null && profile.getEmail() != null) {
            view.showSignOutDialog(profile);
        } else {
            view.handleBack();
        }
    }

    public void signOut() {
        view.showLoading(true);
        // The true result only marks completion. Success opens the welcome screen, and both
        // outcomes call finishAffinity, which closes this activity and those below it in its task
        // with the same affinity.
        ApiCalls.run(() -> {
            sessionManager.logOut();
            return true;
        }, ignored -> {
            navigator.open(activity, Navigator.WELCOME, -1);
            activity.finishAffinity();
        }, error -> activity.finishAffinity());
    }

    public void detachView() {
        view = null;
    }
}
