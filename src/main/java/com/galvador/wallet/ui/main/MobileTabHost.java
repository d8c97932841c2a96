package com.galvador.wallet.ui.main;

import com.galvador.android.payments.api.Product;
import com.galvador.wallet.api.model.Balance;

/**
 * The screen hosting the mobile tab: it shows the tab's refreshing in its header and switches
 * auto-renew and auto top-up for it.
 */
public interface MobileTabHost {
    void setRefreshing(boolean refreshing);

    /**
     * The header shows the balance the tab loaded.
     */
    void showBalance(Balance balance);

    /**
     * Turns the auto-renew of the product on or off.
     */
    void setAutoRenew(boolean enable, Product product);

    /**
     * Turns the selected number's auto top-up on or off.
     */
    void setAutoTopUp(boolean enable);
}
