package com.galvador.wallet.ui.main;

import com.galvador.android.payments.api.Product;

/**
 * The screen hosting the mobile tab: it shows the tab's refreshing in its header and switches
 * auto-renew and auto top-up for it.
 */
public interface MobileTabHost {
    void setRefreshing(boolean refreshing);

    /**
     * Turns the auto-renew of the product on or off.
     */
    void setAutoRenew(boolean enable, Product product);

    /**
     * Turns the selected number's auto top-up on or off.
     */
    void setAutoTopUp(boolean enable);
}
