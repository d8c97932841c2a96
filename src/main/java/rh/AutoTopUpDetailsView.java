package rh;

import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;

import java.util.List;

/**
 * The auto top-up amount and cap pickers as their presenter drives them.
 */
public interface AutoTopUpDetailsView {

    /**
     * The amounts to pick from, with the index selected first (none for -1).
     */
    void showAmountOptions(List<Integer> amounts, int defaultIndex);

    void showCapOptions(List<Integer> amounts, int defaultIndex);

    void showCombinedInfo(AutoTopUpCombinedInfo info);

    /**
     * The picked values go back to the screen that asked for them.
     */
    void returnResult(int amount, int threshold, int cap);
}
