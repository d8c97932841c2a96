package yg;

import com.galvador.wallet.ui.payment.PaymentStatusDialogFragment;
import com.galvador.wallet.ui.view.HybridPaymentView;

import java.util.List;

import ci.ProductInfo;
import hi.PaymentMethod;
import okhttp3.ResponseBody;

/**
 * The payment screen as its controller drives it: the product, the ways to pay, the hybrid credit
 * row and the payment's progress and outcome.
 */
public interface PaymentView {

    void showPaymentMethods(List<PaymentMethod> paymentMethods);

    void showApplyingProduct();

    /**
     * Null hides the hybrid credit row.
     */
    void setHybridPayment(HybridPaymentView.HybridPayment data);

    void showProcessing();

    void showPaymentReceipt(String contractId, String price, String currency, List<String> renewalDates);

    void showPaymentSuccess(String successMessage);

    void showRepaymentSuccess(String message);

    void showBuyForCreditConfirm(String priceLabel, String msisdn);

    void showBuyForCreditError();

    void showPaymentDelayed();

    /**
     * Asks for the security code of a saved card (length digits long).
     */
    void showCvvRequest(String message, int length, String contractId);

    void showProductInfo(ProductInfo info);

    /**
     * The payment's status with an offer to renew or top up by itself.
     */
    void showPaymentStatus(PaymentStatusDialogFragment.PaymentStatusState state);

    void onPaymentCompleted(String partnerTransactionId, String transactionId, String receiptNo,
                            boolean productFailed, boolean recurringFailed, int paymentType, ResponseBody responseBody);

    void onPaymentCanceled();
}
