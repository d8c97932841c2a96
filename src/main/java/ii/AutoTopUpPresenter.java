package ii;

import android.net.Uri;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.PaymentEvent;
import com.galvador.wallet.api.model.PaymentStart;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.RecurringPaymentData;
import com.galvador.wallet.ui.payment.postPaid.PostPaidCharges;

import java.util.Collections;

import javax.inject.Inject;

import bc.MigrationPayment;
import yg.PaymentCalls;
import zb.Navigator;

/**
 * The Dutch payment of a move to post-paid: shows what the move costs, starts its first payment
 * (iDEAL) at the backend, sends the payer to the provider's page and reads the payment's outcome
 * when the page (or a deep link) hands back. Payments stay unknown until the provider confirms them.
 */
public class AutoTopUpPresenter {

    private final PostPaidPaymentView view;
    private final ApiClient apiClient;
    private final Navigator navigator;

    private MigrationPayment payment;
    private PostPaidCharges charges;
    private String reference;
    private boolean paying;
    private boolean destroyed;

    @Inject
    public AutoTopUpPresenter(PostPaidPaymentView view, ApiClient apiClient, Navigator navigator) {
        this.view = view;
        this.apiClient = apiClient;
        this.navigator = navigator;
    }

    public void start(MigrationPayment payment, PersonalData personalData, String deeplinkResult) {
        this.payment = payment;
        if (payment == null) {
            view.getHostActivity().finish();
            return;
        }
        PaymentCalls.run(() -> PostPaidCharges.load(apiClient, payment), loaded -> {
            charges = loaded;
            if (!destroyed) {
                view.showCharges(loaded.toPaymentInfo(payment));
            }
        }, (status, errorBody) -> {
            if (!destroyed) {
                view.showPaymentError("charges", null, null, status, errorBody);
            }
        });
        if (deeplinkResult != null) {
            onDeeplinkResult(deeplinkResult);
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public void pay() {
        if (payment == null || paying) {
            return;
        }
        paying = true;
        view.showPaymentProcessing();
        RecurringPaymentData data = new RecurringPaymentData();
        data.setProduct(String.valueOf(payment.getBaseProductId()));
        data.setPaymentType("ideal");
        String msisdn = String.valueOf(payment.getMsisdn());
        PaymentCalls.run(() -> ApiClient.execute(apiClient.api().payUpgrade(msisdn, data)), (PaymentStart started) -> {
            paying = false;
            reference = started.getReference();
            if (destroyed) {
                return;
            }
            if (started.getRedirectUrl() == null) {
                checkPayment(reference);
            } else {
                String currency = charges != null && charges.balance != null ? charges.balance.getCurrency() : null;
                view.openPaymentPage(started.getRedirectUrl(), "+" + msisdn, currency,
                        Collections.singletonList(navigator.postPaidResultLink()));
            }
        }, (status, errorBody) -> {
            paying = false;
            if (!destroyed) {
                view.showPaymentError("payment", null, reference, status, errorBody);
            }
        });
    }

    /**
     * The provider's page handed back: with the link it reached on success, else (closed or
     * failed) null.
     */
    public void onPaymentResult(boolean success, String result) {
        if (!success) {
            view.showPaymentCancelled();
            return;
        }
        onDeeplinkResult(result);
    }

    /**
     * The result link of the provider's page ("...?reference=R&resultCode=C"): a cancelled or
     * refused payment is shown at once, any other is asked for at the backend.
     */
    public void onDeeplinkResult(String result) {
        Uri link = result != null ? Uri.parse(result) : Uri.EMPTY;
        String linkReference = link.isHierarchical() ? link.getQueryParameter("reference") : null;
        String resultCode = link.isHierarchical() ? link.getQueryParameter("resultCode") : null;
        if (linkReference != null) {
            reference = linkReference;
        }
        if ("cancelled".equalsIgnoreCase(resultCode)) {
            view.showPaymentCancelled();
        } else if ("refused".equalsIgnoreCase(resultCode) || "declined".equalsIgnoreCase(resultCode)) {
            view.showPaymentDeclined();
        } else if (reference == null) {
            view.showPaymentInProgress();
        } else {
            checkPayment(reference);
        }
    }

    private void checkPayment(String paymentReference) {
        view.showPaymentProcessing();
        PaymentCalls.run(() -> ApiClient.execute(apiClient.api().getPayment(paymentReference)), (PaymentEvent event) -> {
            if (destroyed) {
                return;
            }
            if (event.getTransactionStatus() == PaymentEvent.TRANSACTION_STATUS_SUCCESS) {
                view.showPaymentSuccess(paymentReference);
            } else {
                view.showPaymentInProgress();
            }
        }, (status, errorBody) -> {
            if (!destroyed) {
                view.showPaymentError("status", null, paymentReference, status, errorBody);
            }
        });
    }

    /** The move is paid: back to the wallet. */
    public void onSuccessDialogClosed() {
        navigator.openMain(view.getHostActivity());
        view.getHostActivity().finish();
    }

    /** A failed payment can be tried again; without its charges the screen has nothing to pay and closes. */
    public void onErrorDialogClosed() {
        if (charges == null) {
            view.getHostActivity().finish();
        }
    }
}
