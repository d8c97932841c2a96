package gh;

import android.text.Spanned;

import com.galvador.wallet.ui.payment.addCredit.AddCreditState;

import java.util.List;

import wd.Tab;

/**
 * The add-credit screen as its presenter drives it: loading, the product tabs, the voucher flow
 * status and messages.
 */
public interface AddCreditView {

    void setupTabs(List<Tab> tabs);

    void setTabsVisible(boolean visible);

    /**
     * Shows (or updates) the status dialog of a running flow, e.g. a voucher being redeemed.
     */
    void startPaymentFlow(AddCreditState flowStatus);

    void setTitleRes(int titleRes);

    /**
     * Selects the tab the screen was opened for, if any.
     */
    void selectActiveTab(List<Tab> tabs);

    void showMessage(String text);

    void hideLoading();

    void showLoading();

    void showPromoDialog(String code, Spanned message);

    boolean isPromoDialogShown();
}
