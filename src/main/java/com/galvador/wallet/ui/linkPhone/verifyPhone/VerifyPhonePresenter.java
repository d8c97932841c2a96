/*
 * Drives the security-code screen, choosing its mode on start from whether a user is signed in. A
 * code, whether read from the SMS or typed, must be four digits and is sent one submission at a
 * time, with the outcome posted back through mainHandler. When signed in, the code confirms
 * linking the number and the profile is reloaded; otherwise the sign-up pin is verified. In
 * create-account mode, resending and changing the number both close the screen with
 * RESULT_CHANGE_NUMBER.
 */
package com.galvador.wallet.ui.linkPhone.verifyPhone;

import android.app.Activity;
import android.os.Handler;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.LinkSimConfirmData;
import com.galvador.wallet.api.model.PhoneNumberData;
import com.galvador.wallet.api.model.VerificationPin;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.data.Pending;

import javax.inject.Inject;

import hb.TokenRepository;

/**
 * Checks the security code texted to a number. Signed in, the code links the number to the
 * account; while creating an account (not signed in) it checks the sign-up code, and resending
 * or changing the number goes back to the form, which sends codes.
 */
public class VerifyPhonePresenter {

    /**
     * Result code that closes the screen so the number can be entered again.
     */
    public static final int RESULT_CHANGE_NUMBER = 100;
    static final int CODE_LENGTH = 4;

    private final VerifyPhoneView view;
    private final WalletApi api;
    private final TokenRepository tokenRepository;
    private final SessionManager sessionManager;
    private final Handler mainHandler;

    private String phoneNumber;
    private boolean createAccountMode;
    /**
     * True while a submission is in flight, which makes repeated submitCode calls no-ops; it is
     * cleared only inside the mainHandler posts.
     */
    private boolean submitting;
    /**
     * Whether the last submitted code was typed rather than taken from the SMS; isCodeConfirmed
     * returns it.
     */
    private boolean typed;

    @Inject
    public VerifyPhonePresenter(VerifyPhoneView view, WalletApi api, TokenRepository tokenRepository,
                                SessionManager sessionManager, Handler mainHandler) {
        this.view = view;
        this.api = api;
        this.tokenRepository = tokenRepository;
        this.sessionManager = sessionManager;
        this.mainHandler = mainHandler;
    }

    public void start(String phoneNumber, boolean hasPin) {
        this.phoneNumber = phoneNumber;
        createAccountMode = !tokenRepository.isLoggedIn();
        view.setCreateAccountMode(createAccountMode);
        if (phoneNumber != null) {
            view.showSentTo(phoneNumber);
        }
        // When no pin was handed in, the view is asked to watch the pin input.
        if (!hasPin) {
            view.watchPinInput();
        }
    }

    public void onViewReady() {
    }

    public void onNewPin(String pin) {
        if (pin != null) {
            view.showSecurityCode(pin);
            submitCode(pin, true);
        }
    }

    public void resendCode() {
        if (createAccountMode) {
            view.finishWithResult(RESULT_CHANGE_NUMBER);
        } else if (phoneNumber != null) {
            // When signed in, the number is sent to linkSim again through Pending, and the result
            // is not used.
            Pending.start(() -> ApiClient.execute(api.linkSim(new PhoneNumberData(phoneNumber))));
        }
    }

    public void changeNumber() {
        view.finishWithResult(RESULT_CHANGE_NUMBER);
    }

    public void submitCode(String code, boolean fromSms) {
        if (submitting) {
            return;
        }
        // Exactly CODE_LENGTH digits: "1234" passes, while "123" and "12a4" do not.
        if (code == null || code.length() != CODE_LENGTH || !code.matches("\\d+")) {
            view.showInvalidPinError();
            return;
        }
        submitting = true;
        typed = !fromSms;
        Pending.start(() -> {
            try {
                if (createAccountMode) {
                    ApiClient.execute(api.verifyPin(new VerificationPin(code)));
                } else {
                    ApiClient.execute(api.confirmLinkSim(new LinkSimConfirmData(code)));
                    // The profile is reloaded inside the same task, only after the link is
                    // confirmed.
                    sessionManager.loadProfile();
                }
                // View calls and the reset of submitting go through mainHandler, because this
                // block runs inside the Pending task.
                mainHandler.post(() -> {
                    submitting = false;
                    view.runAfterAnimation(view::onSecurityCodeConfirmed);
                });
            } catch (ApiException e) {
                mainHandler.post(() -> {
                    submitting = false;
                    // An HTTP 409 shows the already-added error; any other API error is shown as a
                    // wrong pin.
                    if (e.getCode() == 409) {
                        view.showPhoneAlreadyAddedError();
                    } else {
                        view.showInvalidPinError();
                    }
                });
            }
            return null;
        });
    }

    /**
     * A typed code is confirmed with a success dialog first; one read from the SMS is not.
     */
    public boolean isCodeConfirmed() {
        return typed;
    }

    public void confirmCode() {
        view.finishWithResult(Activity.RESULT_OK);
    }
}
