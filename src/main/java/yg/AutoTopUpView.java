package yg;

import com.galvador.android.payments.api.Contract;

/**
 * The payment screen's offer of auto top-up after a top-up paid with a saved method.
 */
public interface AutoTopUpView {

    void showAutoTopUpDialog(Contract activeContract);
}
