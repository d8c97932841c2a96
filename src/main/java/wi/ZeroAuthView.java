package wi;

import android.app.Activity;

import com.galvador.android.payments.api.BillingAddress;
import com.galvador.android.payments.api.Contract;
import com.galvador.android.payments.api.ErrorMessage;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.api.model.Balance;

import ia.CardPaymentData;
import okhttp3.ResponseBody;

/**
 * The card saving screen as its presenter drives it: the card and address forms, what it asks them
 * for, and the outcome.
 */
public interface ZeroAuthView {

    void showBalance(Balance balance);

    void showCardDetailsForm(Contract contract);

    void showBillingAddressForm(Contract contract);

    /**
     * A new card is saved (not paid with).
     */
    void showSaveMode();

    /**
     * The card form's data, then the address, for saving a new card.
     */
    void requestCardData();

    /**
     * The saved card's security code, then its address.
     */
    void requestPaymentDetails();

    /**
     * The address again after the provider refused a field of it.
     */
    void collectBillingAddress(ErrorMessage error);

    void showCardAlreadyExists(CardPaymentData cardData, BillingAddress address);

    void showProcessing();

    void showError(int code, ResponseBody errorBody);

    void resetCardDetails();

    void finishWithContract(Contract contract);

    FormView getFormView();

    Activity getHostActivity();
}
