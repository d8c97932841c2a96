/*
 * The security-code screen as VerifyPhonePresenter drives it: where the code went, the code
 * itself, its errors, and closing with RESULT_CHANGE_NUMBER or RESULT_OK.
 */
package com.galvador.wallet.ui.linkPhone.verifyPhone;

/**
 * The legacy security-code screen.
 */
public interface VerifyPhoneView {

    void watchPinInput();

    void onSecurityCodeConfirmed();

    void showPhoneAlreadyAddedError();

    void showSecurityCode(String code);

    void showInvalidPinError();

    void showSentTo(String address);

    void setCreateAccountMode(boolean createAccountMode);

    void finishWithResult(int result);

    void runAfterAnimation(Runnable runnable);
}
