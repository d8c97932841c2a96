/*
 * Callbacks the presenter uses to show loading, the content, the sent-mail status, and the resend
 * countdown and button. Request errors arrive with their HTTP status code and body.
 */
package ue;

import okhttp3.ResponseBody;

/**
 * The verify-existing-e-mail screen as its presenter drives it.
 */
public interface VerifyExistingEmailView {

    void setStatusText(CharSequence message);

    void setResendCountdown(int seconds);

    void setResendEnabled(boolean enabled);

    void setContentVisible(boolean visible);

    void showLoading(boolean show);

    void onError(int statusCode, ResponseBody body);

    void showErrorDialog(String title, String message);
}
