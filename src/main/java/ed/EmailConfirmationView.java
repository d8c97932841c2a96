package ed;

/**
 * The e-mail confirmation screen (opened from the e-mailed link) as its presenter drives it.
 */
public interface EmailConfirmationView {

    void showMessage(CharSequence text);

    void makeMessageVisible();

    void close();

    void showProgress();

    void hideProgress();
}
