/*
 * Declares what the reset-password presenter drives: validation, progress, success with a
 * follow-up action, a resent-code notice, going back and error reporting.
 */
package md;

import okhttp3.ResponseBody;
import ra.FormValidation;

/**
 * The reset-password screen as its presenter drives it.
 */
public interface ResetPasswordView {

    FormValidation getFormValidation();

    void goBack();

    void onResetCodeResent();

    void showSuccess(Runnable successAction);

    void showProgress();

    void hideProgress();

    void showErrorDialog(int title, String message);

    void onHttpError(int status, ResponseBody error);
}
