package lh;

import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.ui.payment.paymentMethods.items.PaymentMethodItem;

import java.util.List;

/**
 * The auto-renew screen as its presenter drives it.
 */
public interface AutoRenewView {

    /**
     * The bundles that can renew, and the method renewals pay with (empty: none saved; null: the
     * list could not be loaded).
     */
    void updateAdapter(List<AutoRenewItem> data, List<PaymentMethodItem> methods);

    void dismissStatusDialog();

    void showToggleProgress(boolean enable);

    void showUnavailableDialog();

    void showErrorDialog(CharSequence title, CharSequence text);

    void showLockedDialog(String lockedUntil);

    void showPrimaryMethodChanged(PaymentContract method);

    void showDisableConfirm(String productId, int titleRes, CharSequence content, int okRes, int cancelRes);

    void showNotFoundError();

    /**
     * Renewals need a payment method: the payment methods are opened to choose one.
     */
    void refreshRenewals();

    void closeScreen();
}
