package editpayment;

import com.galvador.android.payments.api.PaymentContract;

/**
 * A saved payment method's page as its presenter drives it.
 */
public interface EditPaymentMethodView {

    void showContract(PaymentContract contract, boolean primary);

    void setPrimaryActionVisible(boolean visible);

    void setRemoveActionVisible(boolean visible);

    void setRemoveActionEnabled(boolean enabled);

    void showRenewLocked(String expiryDate);

    /**
     * Asks before the method becomes the primary one.
     */
    void showSetAsPrimaryInfo();

    void showDeleteConfirmation(PaymentContract contract);

    com.galvador.android.ui.form.FormView getFormView();

    /**
     * Ends the page (the list reloads).
     */
    void close();
}
