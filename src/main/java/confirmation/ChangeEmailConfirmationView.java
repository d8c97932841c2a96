package confirmation;

/**
 * The screen the change-e-mail link opens, as its presenter drives it.
 */
public interface ChangeEmailConfirmationView {

    void setContentVisible(boolean visible);

    void showLoading();

    void dismissLoading();

    void setEmailText(CharSequence text);
}
