package di;

import android.app.Activity;

import com.galvador.android.payments.api.Contract;

/**
 * The payment screen as the host of what happens to its saved methods: the questions and notes
 * shown over it, and the changes it hears of.
 */
public interface ErrorMessage {

    Activity getHostActivity();

    /**
     * The method's renewal is already being paid.
     */
    void showRenewInitiated();

    /**
     * Asks before the method is removed.
     */
    void showRemoveMethodConfirm(Contract selected);

    void onContractUpdated(Contract data);

    void onPageChanged(int pageCode);
}
