/*
 * Calls the VerifyPin presenter makes on its screen; the presenter passes onPinVerified to
 * runAfterAnimation rather than calling it directly.
 */
package verifypin;

/**
 * The SMS-code screen.
 */
public interface VerifyPinView {

    void onPinVerified();

    void runAfterAnimation(Runnable callback);

    void fillPin(String pin);

    void showPhoneNumber(String phoneNumber);

    void showNumberAlreadyAddedError();

    void finishWithResult(int resultCode);

    void setCreateAccountMode(boolean showDisclaimer);

    void setupPinInput();

    void showInvalidPinError();
}
