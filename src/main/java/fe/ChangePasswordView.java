package fe;

import okhttp3.ResponseBody;
import ra.FormValidation;

/**
 * The change-password screen as its presenter drives it.
 */
public interface ChangePasswordView {

    FormValidation getFormValidation();

    void onHttpError(int statusCode, ResponseBody errorBody);

    void showProgress();

    void hideProgress();

    void closeScreen();
}
