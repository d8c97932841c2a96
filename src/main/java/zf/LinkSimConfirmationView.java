package zf;

/**
 * The screen the e-mailed link-SIM link opens.
 */
public interface LinkSimConfirmationView {

    void setButtonText(int textRes);

    void showMessage(CharSequence text);

    void showLoading();

    void hideLoading();

    void close();
}
