package od;

import ra.FormValidation;

/**
 * The verify-device code screen as its presenter drives it.
 */
public interface VerifyDeviceEnterCodeView {

    void showPhoneNumber(String phoneNumber, boolean changeSim);

    void setPin(String pin);

    FormValidation createValidator();

    void showNotSentError();

    void clearPin();

    void hideKeyboard();

    void showInvalidPinError();

    void showProgress();

    void hideProgress();
}
