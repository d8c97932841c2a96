package ii;

import android.app.Activity;

import java.util.List;

import okhttp3.ResponseBody;
import paymentinfo.PostPaidPaymentInfo;

/**
 * The Dutch payment of a move to post-paid as its presenter drives it.
 */
public interface PostPaidPaymentView {

    void showCharges(PostPaidPaymentInfo charges);

    void showPaymentProcessing();

    /** The provider's page of the payment, for the number, in the currency; it ends on one of the result links. */
    void openPaymentPage(String url, String phoneNumber, String currency, List<String> resultLinks);

    void showPaymentSuccess(String reference);

    void showPaymentDeclined();

    void showPaymentCancelled();

    void showPaymentInProgress();

    /** A failed step (what failed, the payment's id and reference when known, the HTTP status and error body). */
    void showPaymentError(String step, String id, String reference, int status, ResponseBody errorBody);

    Activity getHostActivity();
}
