/*
 * Screen operations the de-link presenter calls: loading and progress states, the sent-link
 * message, the resend countdown and its button, and API errors.
 */
package securitycheck;

import okhttp3.ResponseBody;

/**
 * The e-mail check before a SIM is de-linked.
 */
public interface DelinkSecurityView {

    void setProgressVisible(boolean visible);

    void showErrorDialog(String title, String message);

    void showMessage(CharSequence message);

    void showLoading(boolean visible);

    void showResendCountdown(int seconds);

    void setResendEnabled(boolean enabled);

    void showApiError(int code, ResponseBody body);
}
