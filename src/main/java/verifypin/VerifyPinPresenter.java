/*
 * Verifies the phone number being linked with the texted code. start prepares the PIN input and
 * shows the number given by setPhoneNumber. verifyPin checks a code locally and then confirms it
 * with the backend, and resendPin asks the backend to text a new code. A code pushed in through
 * handlePin counts as read from SMS, which later decides shouldShowConfirmation. Results reach the
 * view through mainHandler, and the verifying flag drops new attempts while one runs.
 */
package verifypin;

import android.app.Activity;
import android.os.Handler;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.LinkSimConfirmData;
import com.galvador.wallet.api.model.PhoneNumberData;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.data.Pending;

import javax.inject.Inject;

/**
 * Verifies the number with the code texted to it (typed, read from the SMS, or handed in by a new
 * intent). A code of the wrong form is refused here without asking the backend.
 */
public class VerifyPinPresenter {

    /** The result when the user wants to change the number. */
    public static final int RESULT_CHANGE_NUMBER = 100;
    /**
     * A code must be exactly this many digits before any backend call.
     */
    static final int PIN_LENGTH = 4;

    private final VerifyPinView view;
    private final WalletApi api;
    private final SessionManager sessionManager;
    private final Handler mainHandler;

    /**
     * While this is null, start shows no number and resendPin does nothing.
     */
    private String phoneNumber;
    /**
     * True from an accepted code until its result is posted back; verifyPin calls in between
     * return without effect.
     */
    private boolean verifying;
    private boolean fromSms;

    @Inject
    public VerifyPinPresenter(VerifyPinView view, WalletApi api, SessionManager sessionManager, Handler mainHandler) {
        this.view = view;
        this.api = api;
        this.sessionManager = sessionManager;
        this.mainHandler = mainHandler;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void start() {
        view.setupPinInput();
        view.setCreateAccountMode(false);
        if (phoneNumber != null) {
            view.showPhoneNumber(phoneNumber);
        }
    }

    /**
     * A code from outside is put in the field and verified as read from SMS; null is ignored.
     */
    public void handlePin(String pin) {
        if (pin != null) {
            view.fillPin(pin);
            verifyPin(pin, true);
        }
    }

    public void verifyPin(String pin, boolean fromSms) {
        if (verifying) {
            return;
        }
        // For example "12a4" fails the digit check and "12345" fails the length, both without a
        // request.
        if (pin == null || pin.length() != PIN_LENGTH || !pin.matches("\\d+")) {
            view.showInvalidPinError();
            return;
        }
        verifying = true;
        this.fromSms = fromSms;
        Pending.start(() -> {
            try {
                ApiClient.execute(api.confirmLinkSim(new LinkSimConfirmData(pin)));
                sessionManager.loadProfile();
                mainHandler.post(() -> {
                    verifying = false;
                    view.runAfterAnimation(view::onPinVerified);
                });
            } catch (ApiException e) {
                mainHandler.post(() -> {
                    verifying = false;
                    // 409 means the number is already linked; any other ApiException shows the
                    // code as invalid.
                    if (e.getCode() == 409) {
                        view.showNumberAlreadyAddedError();
                    } else {
                        view.showInvalidPinError();
                    }
                });
            }
            return null;
        });
    }

    public void resendPin() {
        if (phoneNumber == null) {
            return;
        }
        Pending.start(() -> {
            try {
                ApiClient.execute(api.linkSim(new PhoneNumberData(phoneNumber)));
            } catch (ApiException e) {
                // Only 409 is reported; other resend failures show nothing.
                if (e.getCode() == 409) {
                    mainHandler.post(view::showNumberAlreadyAddedError);
                }
            }
            return null;
        });
    }

    public void changeNumber() {
        view.finishWithResult(RESULT_CHANGE_NUMBER);
    }

    /**
     * A code typed by the user gets the success dialog; one read from the SMS finishes at once.
     */
    public boolean shouldShowConfirmation() {
        // fromSms holds the source of the last code sent to the backend.
        return !fromSms;
    }

    public void finishVerification() {
        view.finishWithResult(Activity.RESULT_OK);
    }
}
