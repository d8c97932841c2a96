package com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator;

import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;

import java.util.List;

/**
 * The amount and cap pickers of auto top-up, and the threshold they apply from.
 */
public interface AutoTopUpConfiguratorView {

    /**
     * The amounts to pick from, with the index selected first (none for -1).
     */
    void showAmounts(List<Integer> values, int defaultValue);

    void showCaps(List<Integer> values, int defaultValue);

    void showInfo(AutoTopUpCombinedInfo info);
}
