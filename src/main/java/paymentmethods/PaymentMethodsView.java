/*
 * Screen operations the presenter calls; every method returns nothing, so the presenter never
 * reads state back from the view.
 */
package paymentmethods;

import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.ui.payment.paymentMethods.items.PaymentMethodItem;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * The saved payment methods screen as its presenter drives it.
 */
public interface PaymentMethodsView {

    void showPaymentMethods(List<PaymentMethodItem> items);

    void stopRefreshing();

    void setHeaderText(CharSequence title);

    /**
     * The presenter passes 0 to clear the notice.
     */
    void setNoticeText(int messageRes);

    void setInfoText(int messageRes);

    /**
     * Ends the screen with the contract chosen.
     */
    void selectContract(PaymentContract contract);

    void showRemoveConfirmation(PaymentContract contract);

    /**
     * The presenter passes the account owner's name here, or an empty string.
     */
    void showSepaMandate(PaymentContract contract, String mandate);

    void showPaymentProcessing();

    void onPaymentCompleted();

    /**
     * The presenter passes the failing call's status and error body here and to handleApiError.
     */
    void onPaymentFailed(int requestCode, ResponseBody data);

    void onPaymentCanceled();

    void showPaymentDelayed();

    void handleApiError(int requestCode, ResponseBody data);
}
