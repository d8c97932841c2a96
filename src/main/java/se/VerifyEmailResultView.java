package se;

/**
 * The result of confirming an existing e-mail address from its link, as the presenter drives it.
 */
public interface VerifyEmailResultView {

    void showMessage(CharSequence text);

    void closeScreen();

    void showProgress();

    void hideProgress();
}
