package retentionpayment;

import android.app.Activity;

import okhttp3.ResponseBody;
import retentionmodel.RetentionPaymentInfo;

/**
 * The retention offer's screen as its presenter drives it.
 */
public interface RetentionPaymentView {

    void showPaymentInfo(RetentionPaymentInfo paymentInfo);

    void showProcessingDialog();

    void showSuccess(String planName);

    /**
     * A backend call (system) failed; productName is the plan the offer is for.
     */
    void showApiError(String system, String message, String productName, int errorCode, ResponseBody errorBody);

    Activity hostActivity();
}
