package forgotpassword;

import okhttp3.ResponseBody;
import ra.FormValidation;

/**
 * The forgot-password screen as its presenter drives it.
 */
public interface ForgotPasswordView {

    FormValidation getFormValidation();

    void hideViews(Runnable didHide);

    void showProgress();

    void hideProgress();

    void showMessageDialog(int title, String message);

    void onHttpError(int status, ResponseBody error);
}
