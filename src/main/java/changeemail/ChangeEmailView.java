package changeemail;

import ra.FormValidation;

/**
 * The change-e-mail screen (texted code and the new address) as its presenter drives it.
 */
public interface ChangeEmailView {

    void showInvalidNumberError();

    void showCodeNotSentError();

    void showInvalidPinError();

    void showInvalidEmailError();

    void showEmailInUseError();

    void showInvalidUserError();

    void showCodeSent(String phoneNumber, boolean isCodeResend);

    void setVerificationCode(String pin);

    void setSubmitEnabled(boolean enabled);

    FormValidation createValidator();

    void showProgress();

    void hideProgress();
}
