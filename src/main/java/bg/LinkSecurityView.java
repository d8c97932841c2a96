/*
 * Screen operations the link-security presenter calls: messages, a loading state, the resend
 * button and its countdown, error and report dialogs, and closing.
 */
package bg;

import okhttp3.ResponseBody;

/**
 * The e-mail check before a SIM is linked.
 */
public interface LinkSecurityView {

    void showMessage(CharSequence message);

    void runAfterAnimation(Runnable runnable);

    void setResendEnabled(boolean enabled);

    void setResendCountdown(int seconds);

    void showReportErrorDialog(CharSequence message, String phoneNumber, int errorCode);

    void showProblemReportedDialog(String phoneNumber);

    void showErrorMessage(int messageRes);

    void showHttpError(int code, ResponseBody body);

    void showLoading(boolean show);

    void close();
}
