package com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator;

/**
 * Auto top-up values as picked (minor units): the amount topped up, the monthly cap and the
 * balance threshold that triggers it.
 */
public interface AutoTopUpConfiguration {

    int getAmount();

    int getCap();

    int getThreshold();

    /**
     * Lets the values be changed, or holds them as they are.
     */
    void setEnabled(boolean enabled);
}
