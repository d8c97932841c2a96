package paymentmethods;

import android.app.Activity;

import com.galvador.android.payments.api.PaymentContract;

/**
 * A saved method's screen as the host of the questions about it: the card's security code for a
 * payment, a renewal already being paid, payments that are due.
 */
public interface DialogHost {

    Activity getHostActivity();

    /**
     * Asks for the card's security code to pay what is labelled (labelRes with the invoice).
     */
    void requestCvv(String invoiceNumber, int invoiceNumberLabelRes, PaymentContract contract);

    void showRenewInitiated();

    void showDuePayments();

    void onContractChanged(PaymentContract contract);
}
