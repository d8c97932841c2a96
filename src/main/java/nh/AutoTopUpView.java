package nh;

import com.galvador.android.payments.api.PaymentContract;

/**
 * The auto top-up screen as its presenter drives it.
 */
public interface AutoTopUpView {

    void showProcessing();

    void hideProcessing();

    /**
     * Asks to accept the SEPA mandate for the account named in the message.
     */
    void showMandateDialog(String message);

    /**
     * Asks before switching auto top-up off.
     */
    void showDisableDialog(int title, int message, int positive, int negative);

    void updateState(boolean autoTopUpEnabled, boolean processing);

    /**
     * The values changed: saves them and redraws their description.
     */
    void refreshDescription();

    /**
     * The method auto top-up paid with is gone: the primary one pays from now on.
     */
    void showPrimaryMethodChanged(PaymentContract contract);

    void showUnavailableError();
}
