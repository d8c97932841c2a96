package simconfirmation;

/**
 * The screen the e-mailed de-link link opens.
 */
public interface DelinkSimConfirmationView {

    void setTitleRes(int titleRes);

    void setDescription(CharSequence text);

    void closeScreen();

    void showLoading();

    void hideLoading();
}
