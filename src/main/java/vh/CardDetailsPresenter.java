/*
 * Runs a card payment for one product and what follows it. start keeps the product and any
 * recurring payment, and loads the configuration. pay sends a PaymentRequest and then either opens
 * the provider's page for 3-D Secure, whose outcome returns through onRedirectResult, or checks
 * the status at once. check turns a status into success or delay, first asking for auto-renew on a
 * renewal set-up; finishPayment may then offer auto top-up, which setAutoTopUp saves. reference
 * and contractReference from the started payment link these steps, and detached silences late
 * results.
 */
package vh;

import android.app.Activity;

import com.galvador.android.payments.api.BillingAddress;
import com.galvador.android.payments.api.PaymentContract;
import com.galvador.android.payments.api.Product;
import com.galvador.android.payments.api.RecurringPayment;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.AutoRenewRequest;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PaymentEvent;
import com.galvador.wallet.api.model.PaymentRequest;
import com.galvador.wallet.data.ProductStore;
import com.galvador.wallet.ui.payment.autoTopUp.AutoTopUpRepository;
import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.AutoTopUpConfiguration;
import com.galvador.wallet.ui.payment.cardDetails.CardDetailsView;

import java.util.List;

import javax.inject.Inject;

import ia.CardPaymentData;
import okhttp3.ResponseBody;
import shared.mobile.core.api.helpers.ProductUtils;
import shared.mobile.core.api.model.ProductCatalog;
import yb.ConfigStore;
import yg.ConfigLoader;
import yg.PaymentCalls;
import zb.Navigator;

/**
 * Paying for a product with a new card: the card and its billing address go to the payment
 * provider, which has the payer confirm it (3-D Secure) on its page; a card that is saved already
 * is paid with again only once the user says so. A card kept for later payments can start auto
 * top-up afterwards.
 */
public class CardDetailsPresenter {

    /**
     * Request code under which the provider's page is started, so its answer comes back in the
     * activity result for this code.
     */
    public static final int REQUEST_THREE_D_SECURE = 1;

    private final CardDetailsView view;
    private final Activity activity;
    private final Navigator navigator;
    private final ApiClient apiClient;
    private final ConfigStore configStore;
    private final ConfigLoader configLoader;
    private final AutoTopUpRepository autoTopUp;
    private final ProductStore productStore;

    private Product product;
    private RecurringPayment recurringPayment;
    /**
     * True when the payment sets up renewal; setOptions forces it whenever a recurring payment was
     * given.
     */
    private boolean recurringSetup;
    private boolean hybrid;
    /**
     * Fixed by each pay call; finishPayment reads it to decide whether the card was kept.
     */
    private boolean recurring;
    /**
     * Payment id from startPayment; null until a payment has started, which makes onRedirectResult
     * report a cancel.
     */
    private String reference;
    /**
     * Contract of the card kept by the payment; check, finishPayment and setAutoTopUp all need it
     * to be non-null.
     */
    private String contractReference;
    /**
     * Set once by detach and never cleared, so every later result is dropped.
     */
    private boolean detached;

    @Inject
    public CardDetailsPresenter(CardDetailsView view, Activity activity,
                                Navigator navigator, ApiClient apiClient, ConfigStore configStore,
                                ConfigLoader configLoader, AutoTopUpRepository autoTopUp, ProductStore productStore) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.apiClient = apiClient;
        this.configStore = configStore;
        this.configLoader = configLoader;
        this.autoTopUp = autoTopUp;
        this.productStore = productStore;
    }

    public void start(Product product, RecurringPayment recurringPayment) {
        this.product = product;
        this.recurringPayment = recurringPayment;
        if (product != null) {
            view.showProductSummary(product);
        }
        // The configuration is loaded only for the load itself; both the result and any error are
        // ignored here.
        PaymentCalls.run(configLoader::load, configuration -> {
        }, (status, body) -> {
        });
    }

    /**
     * A payment that must repeat keeps the card anyway, so the option is not offered.
     */
    public void setOptions(boolean recurringSetup, boolean hybrid) {
        // For example setOptions(false, false) with a recurring payment still yields true and
        // hides the option.
        this.recurringSetup = recurringSetup || recurringPayment != null;
        this.hybrid = hybrid;
        if (this.recurringSetup) {
            view.hideRecurringOption();
        }
    }

    /**
     * Unlike setOptions, this overwrites the flag without the recurring-payment rule and without
     * touching the view.
     */
    public void setRecurringSetup(boolean recurringSetup) {
        this.recurringSetup = recurringSetup;
    }

    public void detach() {
        detached = true;
    }

    private String number() {
        // Read inside each call's work, so the number selected at the time of the call is used.
        MSISDN msisdn = configStore.getSelectedMsisdn();
        return String.valueOf(msisdn.getMsisdn());
    }

    /**
     * Pays with the card; confirmed says the user agreed to pay with a card that is saved already.
     */
    public void pay(CardPaymentData card, BillingAddress billingAddress, boolean confirmed) {
        // With no product or no card, nothing happens and no processing is shown.
        if (product == null || card == null) {
            return;
        }
        // The card is kept when renewal is being set up or the user ticked the box.
        recurring = recurringSetup || view.isRecurringChecked();
        view.showProcessing();
        PaymentRequest request = new PaymentRequest(product.getId(), "card").withCard(card, confirmed)
                .withBillingAddress(billingAddress).withRecurring(recurring).withHybrid(hybrid);
        PaymentCalls.run(() -> ApiClient.execute(apiClient.api().startPayment(number(), request)), started -> {
            if (detached) {
                return;
            }
            // Both references are stored before the redirect so that onRedirectResult and the
            // later steps can use them.
            reference = started.getReference();
            contractReference = started.getContractReference();
            // A redirect URL means the payer must confirm on the provider's page; without one, the
            // status returned now is checked.
            if (started.getRedirectUrl() != null) {
                activity.startActivityForResult(navigator.paymentPageIntent(started.getRedirectUrl(),
                        WalletScreen.BANK_CARD_DETAILS), REQUEST_THREE_D_SECURE);
            } else {
                check(started.getStatus());
            }
        }, (status, body) -> {
            if (detached) {
                return;
            }
            // 409 means the card is saved already: processing is cancelled and the dialog gets the
            // same card and address, so paying again waits for the user's agreement given through
            // pay's confirmed flag.
            if (status == 409) {
                view.showCancelled();
                view.showAlreadyExistsDialog(card, billingAddress);
            } else {
                failed(status, body);
            }
        });
    }

    private void failed(int status, ResponseBody body) {
        // The status goes as text, with false as the second argument, whereas a failed auto-renew
        // passes true; billing is reloaded afterwards.
        view.onPaymentError(String.valueOf(status), false, product, PaymentEvent.PAYMENT_TYPE_PURCHASE, body);
        view.reloadBilling();
    }

    /**
     * The provider's page came back (null: the payer left it): the payment is asked for.
     */
    public void onRedirectResult(String url) {
        // A null URL means the payer left the page, and a null reference means no payment started;
        // both show a cancel without asking the backend.
        if (url == null || reference == null) {
            view.showCancelled();
            return;
        }
        PaymentCalls.run(() -> ApiClient.execute(apiClient.api().getPayment(reference)),
                payment -> check(payment.getTransactionStatus()), this::failed);
    }

    /**
     * Guarded here too, because both pay and onRedirectResult call this from asynchronous results.
     */
    private void check(int status) {
        if (detached) {
            return;
        }
        // For example: success with a renewal set-up and a contract calls setAutoRenew, then
        // showPaymentSuccess(product, true); success otherwise shows showPaymentSuccess(product,
        // false); any other status shows the delay.
        if (status == PaymentEvent.TRANSACTION_STATUS_SUCCESS && recurringSetup && contractReference != null) {
            // a renewal set-up: the product renews with the card just kept (as PaymentController.onPaid sets it up)
            PaymentCalls.run(() -> ApiClient.execute(apiClient.api().setAutoRenew(number(),
                    new AutoRenewRequest(product.getId(), contractReference))), done -> {
                if (!detached) {
                    view.showPaymentSuccess(product, true);
                }
            }, (code, body) -> {
                if (!detached) {
                    // The payment itself succeeded here, so this error concerns only the
                    // auto-renew request.
                    view.onPaymentError(String.valueOf(code), true, product, PaymentEvent.PAYMENT_TYPE_PURCHASE, body);
                }
            });
        } else if (status == PaymentEvent.TRANSACTION_STATUS_SUCCESS) {
            view.showPaymentSuccess(product, false);
        } else {
            view.showPaymentDelayed();
        }
    }

    /**
     * The outcome was seen: a top-up paid with a card kept for later is followed by the auto
     * top-up offer when auto top-up is off, else the screen ends.
     */
    public void finishPayment() {
        // The screen ends at once when no card was kept, no contract came back, or a recurring
        // payment was paid.
        if (!recurring || contractReference == null || recurringPayment != null) {
            activity.finish();
            return;
        }
        PaymentCalls.run(() -> {
            // off is true only for a top-up product while auto top-up is disabled; when it is
            // false, the loop finds nothing and the activity finishes.
            boolean off = isTopUp() && !autoTopUp.getSettings().isEnabled();
            List<PaymentContract> methods = ApiClient.execute(apiClient.api().getPaymentMethods());
            for (PaymentContract method : methods) {
                // The kept card is found among the payment methods by its contract id, and that
                // contract goes to the auto top-up dialog.
                if (off && contractReference.equals(method.getContractId())) {
                    return method;
                }
            }
            return null;
        }, contract -> {
            if (detached) {
                return;
            }
            if (contract != null) {
                view.showAutoTopUpDialog(contract);
            } else {
                activity.finish();
            }
        }, (status, body) -> activity.finish());
    }

    private boolean isTopUp() throws Exception {
        // Uses the cached catalog, else refreshes and waits for it within this call's work.
        ProductCatalog catalog = productStore.getCatalog() != null ? productStore.getCatalog() : productStore.refresh().await();
        // A product counts as a top-up when its id matches one of the catalog's in-app products.
        for (shared.mobile.core.api.model.Product topUp : ProductUtils.getInAppProducts(catalog)) {
            if (topUp.getId().equals(product.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Auto top-up with the card just kept, with the values picked (null: not now).
     */
    public void setAutoTopUp(AutoTopUpConfiguration configuration) {
        // A null configuration ("not now") or a missing contract finishes without saving.
        if (configuration == null || contractReference == null) {
            activity.finish();
            return;
        }
        int threshold = configuration.getThreshold();
        int amount = configuration.getAmount();
        int cap = configuration.getCap();
        PaymentCalls.run(() -> {
            // Auto top-up is saved as enabled with the kept card and the picked values; the
            // activity finishes whether the save succeeds or fails.
            autoTopUp.save(true, contractReference, threshold, amount, cap);
            return Boolean.TRUE;
        }, done -> activity.finish(), (status, body) -> activity.finish());
    }
}
