package postpaidresult;

import okhttp3.ResponseBody;

/**
 * The outcome screen of a move to post-paid's payment as its presenter drives it.
 */
public interface PostPaidPaymentResultView {

    void onPaymentSuccess();

    void onPaymentDeclined();

    void onPaymentInProgress();

    void onPaymentCancelled();

    /** A failed call (what was asked, the payment's reference and token when known, HTTP status and error body). */
    void onServiceError(String service, String apiName, String authToken, int errorCode, ResponseBody originalErrorBody);
}
