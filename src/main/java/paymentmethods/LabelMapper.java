package paymentmethods;

import com.galvador.android.payments.api.Contract;
import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.di.ActivityScope;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import yg.PaymentCalls;

/**
 * Removing a saved payment method: what to ask first, and the removal itself (its outcome goes to
 * the listener the screen sets).
 */
@ActivityScope
public class LabelMapper {

    public interface Listener {
        void onContractRemoved(Contract contract);

        void onRemoveFailed(int status, ResponseBody errorBody);
    }

    private final ApiClient apiClient;
    private Listener listener;

    @Inject
    public LabelMapper(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The question before removing: the primary method is what renewals and auto top-ups pay
     * with, so its removal says so.
     */
    public int getRemovalMessage(Contract contract) {
        return contract != null && contract.isPrimary()
                ? R.string.payment_methods_confirmation_remove_primary
                : R.string.payment_methods_confirmation_message;
    }

    public void remove(Contract contract) {
        if (contract == null || contract.getContractId() == null) {
            return;
        }
        PaymentCalls.run(() -> {
            ApiClient.execute(apiClient.api().deletePaymentMethod(contract.getContractId()));
            return contract;
        }, removed -> {
            if (listener != null) {
                listener.onContractRemoved(removed);
            }
        }, (status, body) -> {
            if (listener != null) {
                listener.onRemoveFailed(status, body);
            }
        });
    }
}
