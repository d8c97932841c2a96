package com.galvador.wallet.ui.auth.createAccount;

import com.galvador.wallet.ui.base.FormContract;

import lib.toolkit.android.ui.form.FormFields;

/**
 * The legacy sign-up screen (e-mail address and password) as its presenter drives it.
 */
public interface CreateAccountView extends FormContract {

    void showGuestTopUp();

    void hideGuestTopUp();

    void showInvalidEmailError();

    void showInvalidPasswordError();

    FormFields createForm();

    void setEmail(String email);

    void runAfterAnimation(Runnable action);
}
