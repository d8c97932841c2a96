package com.galvador.wallet.ui.payment.cardDetails;

import android.app.Activity;

import com.galvador.android.payments.api.BillingAddress;
import com.galvador.android.payments.api.PaymentContract;
import com.galvador.android.payments.api.Product;
import com.galvador.android.ui.form.FormView;

import dh.OnPaymentStartedListener;
import ia.CardPaymentData;
import okhttp3.ResponseBody;

/**
 * The card payment screen as its presenter drives it: the product, the payment's progress and
 * outcome, the question about a card that is saved already, and the auto top-up offer.
 */
public interface CardDetailsView extends OnPaymentStartedListener {

    void showProductSummary(Product product);

    void showAutoTopUpDialog(PaymentContract configurator);

    void showProcessing();

    void showCancelled();

    void showPaymentSuccess(Product product, boolean recurring);

    void showPaymentDelayed();

    void onPaymentError(String errorCode, boolean recurring, Product product, int action, ResponseBody errorBody);

    void showAlreadyExistsDialog(CardPaymentData paymentData, BillingAddress billingAddress);

    /**
     * The user asked to keep the card for later payments.
     */
    boolean isRecurringChecked();

    FormView getFormView();

    Activity getHostActivity();
}
