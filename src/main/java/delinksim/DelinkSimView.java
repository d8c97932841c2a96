package delinksim;

import okhttp3.ResponseBody;

/**
 * The de-link options: what the user loses with the SIM, to be acknowledged before confirming.
 */
public interface DelinkSimView {

    void setSimOptions(boolean firstSimAvailable, boolean secondSimAvailable);

    void showLoading(boolean visible);

    void showApiError(int code, ResponseBody body);

    void showErrorMessage(String description);

    void showPhoneNumber(String phoneNumber);
}
