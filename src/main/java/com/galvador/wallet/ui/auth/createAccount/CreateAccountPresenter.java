/*
 * Drives the e-mail sign-up screen. onCreate prefills the address from the intent, and onStart
 * shows or hides the guest top-up entry from the configuration. createAccount checks the input
 * locally, then registers off the main thread. On success it waits for the view's animation, opens
 * log-in with the same credentials and finishes this screen; on failure it hands the HTTP status
 * and error body to the view.
 */
package com.galvador.wallet.ui.auth.createAccount;

import android.app.Activity;
import android.util.Patterns;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.RegistrationDataV2;
import com.galvador.wallet.ui.auth.ApiCalls;
import com.galvador.wallet.ui.auth.GuestTopUp;

import javax.inject.Inject;

import config.ConfigurationManager;
import gk.InputUtils;
import zb.Navigator;

/**
 * Signing up in one step with an e-mail address and a password (opened with "ex.email" to
 * prefill the address). The account is made, then signed in from the log-in screen; the backend's
 * 409 (the address has an account), 400 and 403 show as the screen's dialogs.
 */
public class CreateAccountPresenter {

    private final CreateAccountView view;
    private final Activity activity;
    private final Navigator navigator;
    private final WalletApi api;
    private final ConfigurationManager configurationManager;

    @Inject
    public CreateAccountPresenter(CreateAccountView view, Activity activity, Navigator navigator, WalletApi api,
                                  ConfigurationManager configurationManager) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.api = api;
        this.configurationManager = configurationManager;
    }

    public void onCreate() {
        String email = activity.getIntent().getStringExtra("ex.email");
        if (email != null && !email.isEmpty()) {
            view.setEmail(email);
        }
    }

    public void onStart() {
        if (GuestTopUp.url(configurationManager) != null) {
            view.showGuestTopUp();
        } else {
            view.hideGuestTopUp();
        }
    }

    public void onStop() {
    }

    public void createAccount(String email, String password) {
        // matches() needs the whole text to fit the address pattern, not just part of it.
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showInvalidEmailError();
            return;
        }
        // Any validator result other than 0 refuses the password. The address check returns first,
        // so each attempt shows at most one error.
        if (password == null || InputUtils.passwordValidator().check(password) != 0) {
            view.showInvalidPasswordError();
            return;
        }
        view.showProgress();
        // ApiCalls.run delivers both callbacks on the main thread, so they can touch the view, and
        // each branch hides the progress it showed.
        ApiCalls.run(() -> ApiClient.execute(api.register(new RegistrationDataV2(email, password, null, null))), ignored -> {
            view.hideProgress();
            // Log-in gets the password as well as the address, so it can sign in at once. This
            // screen finishes only after navigating.
            view.runAfterAnimation(() -> {
                navigator.openLogInAndSignIn(activity, email, password);
                activity.finish();
            });
        }, error -> {
            view.hideProgress();
            view.showStatus(error.getCode(), ApiCalls.body(error));
        });
    }

    public void onLoginClick(String email) {
        navigator.openLogIn(activity, email);
    }

    /**
     * The number was refused: the sign-up that asks for it takes over.
     */
    public void onEditPhoneNumber() {
        navigator.openCreateAccount(activity);
        activity.finish();
    }

    public void onGuestTopUpClick() {
        // The URL is read again on each click rather than kept from onStart; a null result means
        // no guest top-up is offered and the click does nothing.
        String url = GuestTopUp.url(configurationManager);
        if (url != null) {
            navigator.openUrl(activity, url);
        }
    }
}
