/*
 * Reads the link the payer came back with, takes its reference and resultCode query parameters,
 * and picks the outcome: a cancelled, refused or declined code is shown at once, a link without a
 * reference counts as in progress, and otherwise the payment is looked up by its reference in the
 * background. stop() sets a flag that the callbacks check, so a lookup finishing after the screen
 * stops shows nothing. The dialog's positive answer opens the wallet's main screen before closing
 * this one.
 */
package postpaidresult;

import android.app.Activity;
import android.net.Uri;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.PaymentEvent;

import javax.inject.Inject;

import yg.PaymentCalls;
import zb.Navigator;

/**
 * The outcome of a move to post-paid's payment from the link the provider's page sent the payer
 * back with ("<app-scheme>://post-paid-result?reference=R[&resultCode=C]"): a cancelled or refused
 * payment is shown as such, any other as the backend knows it (paid, else still in progress).
 */
public class PostPaidPaymentResultPresenter {

    private final PostPaidPaymentResultView view;
    private final Activity activity;
    private final ApiClient apiClient;
    private final Navigator navigator;

    private boolean stopped;

    @Inject
    public PostPaidPaymentResultPresenter(PostPaidPaymentResultView view, Activity activity, ApiClient apiClient,
                                          Navigator navigator) {
        this.view = view;
        this.activity = activity;
        this.apiClient = apiClient;
        this.navigator = navigator;
    }

    public void start(String deepLink) {
        // Android's getQueryParameter throws on an opaque URI, hence the isHierarchical guards; a
        // null link becomes Uri.EMPTY, so both parameters end up null.
        Uri link = deepLink != null ? Uri.parse(deepLink) : Uri.EMPTY;
        String reference = link.isHierarchical() ? link.getQueryParameter("reference") : null;
        String resultCode = link.isHierarchical() ? link.getQueryParameter("resultCode") : null;
        // The result code is compared ignoring case and wins over the reference:
        // "...?reference=R&resultCode=Cancelled" shows the cancellation without asking the
        // backend.
        if ("cancelled".equalsIgnoreCase(resultCode)) {
            view.onPaymentCancelled();
        } else if ("refused".equalsIgnoreCase(resultCode) || "declined".equalsIgnoreCase(resultCode)) {
            view.onPaymentDeclined();
        } else if (reference == null) {
            view.onPaymentInProgress();
        } else {
            PaymentCalls.run(() -> ApiClient.execute(apiClient.api().getPayment(reference)), (PaymentEvent payment) -> {
                if (stopped) {
                    return;
                }
                // Any status other than success, whatever it is, is shown as still in progress.
                if (payment.getTransactionStatus() == PaymentEvent.TRANSACTION_STATUS_SUCCESS) {
                    view.onPaymentSuccess();
                } else {
                    view.onPaymentInProgress();
                }
            }, (status, errorBody) -> {
                if (!stopped) {
                    // The reference goes in the apiName slot and no token is passed.
                    view.onServiceError("payment-status", reference, null, status, errorBody);
                }
            });
        }
    }

    public void stop() {
        stopped = true;
    }

    /** Paid: back to the wallet. */
    public void onDialogPositive() {
        navigator.openMain(activity);
        activity.finish();
    }

    public void onDialogNegative() {
        activity.finish();
    }
}
