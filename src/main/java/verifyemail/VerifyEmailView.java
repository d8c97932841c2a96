package verifyemail;

import okhttp3.ResponseBody;

/**
 * The verify-e-mail screen as its presenter drives it.
 */
public interface VerifyEmailView {

    void setSubtitle(CharSequence message);

    void setResendText(int waitSeconds);

    void showLoading(boolean show);

    void showApiError(int statusCode, ResponseBody errorBody);

    void setResendEnabled(boolean enabled);
}
