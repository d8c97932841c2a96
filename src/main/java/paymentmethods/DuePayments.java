package paymentmethods;

import android.os.Handler;
import android.os.Looper;

import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PaymentEvent;
import com.galvador.wallet.api.model.PaymentRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ac.SimStore;
import okhttp3.ResponseBody;
import yb.ConfigStore;
import yg.PaymentCalls;

/**
 * The renewals of the selected number a saved method pays for, and paying one now: a renewal
 * whose payment failed (due), or one renewed ahead of time. The payment is followed until the
 * provider says it is paid.
 */
public class DuePayments {

    public interface Listener {
        void onPaid(AutoRenewInfo renewal);

        void onDelayed(AutoRenewInfo renewal);

        void onFailed(int status, ResponseBody errorBody);
    }

    static final int MAX_CHECKS = 5;
    static final long CHECK_DELAY_MS = 1000L;

    private final ApiClient apiClient;
    private final ConfigStore configStore;
    private final SimStore simStore;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Inject
    public DuePayments(ApiClient apiClient, ConfigStore configStore, SimStore simStore) {
        this.apiClient = apiClient;
        this.configStore = configStore;
        this.simStore = simStore;
    }

    /**
     * The renewals paying with the contract (all of them for null).
     */
    public List<AutoRenewInfo> renewalsOf(PaymentContract contract) {
        List<AutoRenewInfo> found = new ArrayList<>();
        for (AutoRenewInfo renewal : simStore.getAutoRenewals()) {
            if (contract == null || (contract.getContractId() != null
                    && contract.getContractId().equals(renewal.getContractReference()))) {
                found.add(renewal);
            }
        }
        return found;
    }

    /**
     * The first renewal with a payment due (of the contract, or of any for null); null when none.
     */
    public AutoRenewInfo dueOf(PaymentContract contract) {
        for (AutoRenewInfo renewal : renewalsOf(contract)) {
            if (renewal.isDunning()) {
                return renewal;
            }
        }
        return null;
    }

    public void pay(AutoRenewInfo renewal, PaymentContract contract, String cvv, Listener listener) {
        MSISDN msisdn = configStore.getSelectedMsisdn();
        PaymentRequest request = new PaymentRequest(renewal.getProductId(), contract.getProvider())
                .withContract(contract.getContractId(), cvv).withRecurring(true);
        PaymentCalls.run(() -> ApiClient.execute(apiClient.api().startPayment(String.valueOf(msisdn.getMsisdn()), request)),
                started -> check(started.getReference(), renewal, listener, 0), listener::onFailed);
    }

    private void check(String reference, AutoRenewInfo renewal, Listener listener, int made) {
        PaymentCalls.run(() -> ApiClient.execute(apiClient.api().getPayment(reference)), payment -> {
            if (payment.getTransactionStatus() == PaymentEvent.TRANSACTION_STATUS_SUCCESS) {
                simStore.refresh();
                listener.onPaid(renewal);
            } else if (made + 1 < MAX_CHECKS) {
                handler.postDelayed(() -> check(reference, renewal, listener, made + 1), CHECK_DELAY_MS);
            } else {
                listener.onDelayed(renewal);
            }
        }, listener::onFailed);
    }
}
