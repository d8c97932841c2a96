/*
 * Coordinates the payment screen around the PaymentInfo given to init, which must be called before
 * start or any payment action because nearly every method reads it. start loads configuration,
 * balance, saved contracts and the auto top-up state in one background call, then builds the
 * product, method and hybrid sections. Every pay path ends in startPayment, whose answer opens the
 * provider page, goes straight to onPaid, or starts polling; onPaid then sets up auto-pay and
 * chooses the outcome shown. usedContract, pendingReference and polls are shared across these
 * steps, and most main-thread callbacks return early once destroy has set destroyed.
 */
package yg;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.galvador.android.payments.api.BillingAddress;
import com.galvador.android.payments.api.CardBrand;
import com.galvador.android.payments.api.Contract;
import com.galvador.android.payments.api.PaymentContract;
import com.galvador.android.payments.api.PaymentProduct;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.AutoRenewRequest;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.GenericPaymentMethod;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Money;
import com.galvador.wallet.api.model.PaymentEvent;
import com.galvador.wallet.api.model.PaymentRequest;
import com.galvador.wallet.api.model.PaymentStart;
import com.galvador.wallet.ui.base.BaseActivity;
import com.galvador.wallet.ui.payment.AutoTopUpOptions;
import com.galvador.wallet.ui.payment.PaymentStatusDialogFragment;
import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.AutoTopUpConfiguration;
import com.galvador.wallet.ui.payment.paymentMethods.items.CreditPaymentMethodItem;
import com.galvador.wallet.ui.view.HybridPaymentView;
import com.galvador.wallet.util.PaymentOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import bc.PaymentInfo;
import config.ConfigurationManager;
import db.BillingAddressValidator;
import di.ErrorMessage;
import hi.PaymentMethod;
import ib.BalanceStore;
import okhttp3.ResponseBody;
import payment.PaymentExpiryChecker;
import paymentinfo.PrepaidPaymentInfo;
import paymentmethods.LabelMapper;
import titles.TitleProvider;
import util.PhoneFormatter;
import zb.Navigator;
import zh.PaymentScope;

/**
 * Paying for a product: shows the product and the ways to pay (saved contracts, new methods,
 * credit, and the hybrid credit row when the credit covers part of the price), then pays with the
 * way chosen: a saved card after its security code (and a billing address when it has none), PayPal
 * and Sofort after consent on the provider's page, iDEAL on the provider's page, a new card on the
 * card screen, or credit after confirmation. A started payment is followed until the provider
 * says it is paid; what the provider's page sends back (tab result or deep link) is checked the
 * same way.
 */
@PaymentScope
public class PaymentController implements LabelMapper.Listener {

    /**
     * Request codes passed to startActivityForResult for the provider page, the billing address
     * screen, the consent screen and the auto top-up options screen.
     */
    public static final int REQUEST_PAYMENT_PAGE = 1;
    public static final int REQUEST_BILLING_ADDRESS = 2;
    public static final int REQUEST_CONSENT = 4;
    public static final int REQUEST_AUTO_TOP_UP_OPTIONS = 5;

    /** Status dialog ids: progress, paid (ends the screen), paid with a failed renewal set-up. */
    public static final int STATUS_PROGRESS = 1;
    /**
     * STATUS_PAID is the id given in showPaid to the success state that carries the renewal offer.
     */
    public static final int STATUS_PAID = 2;
    public static final int STATUS_RECURRING_FAILED = 3;

    /**
     * Polling gives up after five answers that are not paid, about a second apart. That is the
     * first check plus four retries, so roughly four seconds of waiting before showPaymentDelayed.
     */
    static final int MAX_POLLS = 5;
    static final long POLL_DELAY_MS = 1000L;

    private final PaymentView view;
    private final ErrorMessage host;
    private final AutoTopUpController autoTopUpController;
    private final Activity activity;
    private final Navigator navigator;
    private final ApiClient apiClient;
    private final BalanceStore balanceStore;
    private final ConfigurationManager configurationManager;
    private final LabelMapper labelMapper;
    private final TitleProvider titleProvider;
    private final ConfigLoader configLoader;
    /**
     * Used only for the delayed poll retries. destroy clears it, so no retry fires after the
     * screen is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PaymentInfo info;
    private boolean recurringSetup;
    private Balance balance;
    /**
     * Starts empty so that findContract and showMethods work before loading. start replaces it
     * with the loaded list.
     */
    private List<PaymentContract> contracts = Collections.emptyList();
    /**
     * Set before the background load. A second start therefore never loads again, even after the
     * first load failed.
     */
    private boolean loaded;
    private boolean destroyed;
    private boolean hybridEnabled;
    private boolean autoPayEnabled;
    private AutoTopUpOptions autoPayOptions;
    /**
     * The saved contract last paid with. It is null for provider-page and credit payments, which
     * makes onPaid skip the auto-pay setup and makes offerAfterPayment return false.
     */
    private PaymentContract usedContract;
    /**
     * The reference of the last started payment. It is the fallback when the provider page returns
     * without one, and it is shown with failures.
     */
    private String pendingReference;
    /**
     * The count of not-paid answers in the current poll run. It is reset to 0 before each new run.
     */
    private int polls;

    @Inject
    public PaymentController(PaymentView view, ErrorMessage host, AutoTopUpController autoTopUpController,
                             Activity activity, Navigator navigator, ApiClient apiClient, BalanceStore balanceStore,
                             ConfigurationManager configurationManager, LabelMapper labelMapper,
                             TitleProvider titleProvider, ConfigLoader configLoader) {
        this.view = view;
        this.host = host;
        this.autoTopUpController = autoTopUpController;
        this.activity = activity;
        this.navigator = navigator;
        this.apiClient = apiClient;
        this.balanceStore = balanceStore;
        this.configurationManager = configurationManager;
        this.labelMapper = labelMapper;
        this.titleProvider = titleProvider;
        this.configLoader = configLoader;
    }

    /**
     * Recurring is forced on when the info itself asks for auto-renew, and auto-pay starts on
     * exactly when recurring is on. A deep-link result is checked at once, before start has loaded
     * anything.
     */
    public void init(PaymentInfo info, boolean recurringSetup, String deeplinkResult) {
        this.info = info;
        this.recurringSetup = recurringSetup || (info != null && info.isAutoRenew());
        this.autoPayEnabled = this.recurringSetup;
        labelMapper.setListener(this);
        if (deeplinkResult != null) {
            onDeeplinkResult(deeplinkResult);
        }
    }

    /**
     * Loads the balance of the number paid for, the saved methods and the auto-pay state once, then
     * lays the screen out.
     */
    public void start() {
        if (loaded || info == null || info.getProduct() == null) {
            return;
        }
        // A failed load is not retried by calling start again; loaded stays true.
        loaded = true;
        // The four loads run in order on one background thread. balance and contracts are assigned
        // only after all four succeed, so a failure anywhere leaves their defaults in place.
        PaymentCalls.run(() -> {
            configLoader.load();
            Balance loadedBalance = ApiClient.execute(apiClient.api().getBalance(number()));
            List<PaymentContract> saved = ApiClient.execute(apiClient.api().getPaymentMethods());
            autoTopUpController.load();
            balance = loadedBalance;
            contracts = saved != null ? saved : Collections.<PaymentContract>emptyList();
            return Boolean.TRUE;
        }, done -> {
            if (!destroyed) {
                showProduct();
                showMethods();
                showHybrid();
            }
        }, this::onLoadFailed);
    }

    /**
     * Handles failures of the load, of auto top-up enabling, of auto-renew changes and of contract
     * removal. Status 0 comes from a non-HTTP failure in PaymentCalls. When the activity is not a
     * BaseActivity the error is dropped.
     */
    private void onLoadFailed(int status, ResponseBody body) {
        if (!destroyed && activity instanceof BaseActivity) {
            ((BaseActivity) activity).onHttpError(status, body);
        }
    }

    public void destroy() {
        destroyed = true;
        // Drops pending poll retries. Background calls already running still finish, and the
        // callbacks that check destroyed return early.
        handler.removeCallbacksAndMessages(null);
        // Detaches from the label mapper so contract-removal callbacks stop reaching this
        // controller.
        labelMapper.setListener(null);
    }

    private PaymentProduct product() {
        return info.getProduct();
    }

    /**
     * The MSISDN as a plain decimal string without a plus sign, for example 447481464532. It is
     * passed to the balance, payment and auto-renew calls.
     */
    private String number() {
        return String.valueOf(info.getMsisdn().getMsisdn());
    }

    private Configuration configuration() {
        return configurationManager.getConfiguration();
    }

    private void showProduct() {
        // Also rebuilt by applyAutoTopUpOptions. The auto-pay row depends on the auto top-up state
        // loaded in start, and the currency symbol is null when no balance came back.
        PrepaidPaymentInfo summary = new PrepaidPaymentInfo(product().getPrice(), PrepaidPaymentInfo.TYPE_PREPAID,
                product().getName());
        summary.setMsisdn(info.getMsisdn());
        summary.setAutoPayConfig(autoTopUpController.buildAutoPayConfig(balance != null ? balance.getSymbol() : null));
        view.showProductInfo(summary);
    }

    /**
     * Active saved contracts first (those that may repeat, when the payment repeats), then the
     * new methods and credit the configuration allows.
     */
    private void showMethods() {
        List<PaymentMethod> methods = new ArrayList<>();
        for (PaymentContract contract : contracts) {
            // When recurring is set up, a card that is active but does not allow recurring
            // payments is hidden. For a single payment the same card is shown.
            if (contract.isActive() && (!recurringSetup || contract.isRecurringAllowed())) {
                methods.add(PaymentMethod.saved(contract));
            }
        }
        Configuration.PaymentConfig purchase = configuration() != null ? configuration().getPaymentConfig() : null;
        // Without a configured list every type is allowed, in the order card, paypal, sofort,
        // ideal, credit. A configured list keeps its own order.
        List<String> allowed = purchase != null && purchase.getMethods() != null
                ? purchase.getMethods() : java.util.Arrays.asList("card", "paypal", "sofort", "ideal", "credit");
        for (String type : allowed) {
            if ("credit".equals(type)) {
                // Credit is skipped for recurring payments and when no balance is known. The item
                // carries the product amount converted with the balance's decimals, in the balance
                // currency.
                if (!recurringSetup && balance != null) {
                    methods.add(new CreditPaymentMethodItem(balance, new Money(
                            ua.MoneyFormatter.toMajorUnits(product().getAmount(), balance.getDecimals()), balance.getCurrency())));
                }
            } else if (!recurringSetup || !"ideal".equals(type)) {
                methods.add(PaymentMethod.newMethod(type));
            }
        }
        view.showPaymentMethods(methods);
    }

    /**
     * The hybrid row: offered when configured and the credit covers part, not all, of the price.
     */
    private void showHybrid() {
        Configuration.HybridPaymentConfig hybrid = Configuration.getHybridPaymentConfig(configuration());
        int credit = balance != null ? balance.getPaid() : 0;
        // Hybrid needs credit strictly above the lock amount and strictly below the price. For
        // example, with a lock of 500 and a price of 2000, a credit of 1200 shows the row, while
        // 500 or 2000 do not.
        if (hybrid.isEnabled() && !recurringSetup && credit > hybrid.getLockAmount() && credit < product().getAmount()) {
            view.setHybridPayment(new HybridPaymentView.HybridPayment(balance.getSymbol(), balance.getDecimals(),
                    credit, hybrid.getLockAmount(), product().getAmount()));
        } else {
            // Resetting the flag stops a switch that was turned on earlier from sending a hybrid
            // payment while the row is hidden.
            hybridEnabled = false;
            view.setHybridPayment(null);
        }
    }

    public void setHybridEnabled(boolean enabled) {
        this.hybridEnabled = enabled;
    }

    public void selectPaymentMethod(PaymentMethod method) {
        // Credit only asks for confirmation here; the payment itself is started by buyForCredit.
        if (method.isCredit()) {
            String price = product().getPrice();
            view.showBuyForCreditConfirm(price, PhoneFormatter.format(info.getMsisdn().asStringWithPlus()));
            return;
        }
        PaymentContract contract = method.getContract();
        String provider = contract.getProvider();
        if (method.getMethod().getType() == GenericPaymentMethod.TYPE_NEW_CARD) {
            // A new card leaves this screen for the card screen. Recurring is passed when
            // recurring is set up, or when auto-pay is on for a bundle, because && binds tighter
            // than ||. A top-up's auto top-up is not passed.
            navigator.openCardDetails(activity, product(), recurringSetup || autoPayEnabled && !autoTopUpController.isTopUp(), hybridEnabled);
            activity.finish();
        } else if (method.isSaved()) {
            paySaved(contract);
        } else if ("paypal".equals(provider)) {
            // PayPal and Sofort open the consent screen under REQUEST_CONSENT. The payment then
            // continues in onPaymentConsentGiven for PayPal or onRecurringConsentGiven for Sofort.
            activity.startActivityForResult(navigator.paymentConsentIntent(0), REQUEST_CONSENT);
        } else if ("sofort".equals(provider)) {
            activity.startActivityForResult(navigator.paymentConsentIntent(1), REQUEST_CONSENT);
        } else {
            // Any other provider, such as iDEAL, is paid on the provider's page without consent.
            payOnProviderPage(provider);
        }
    }

    /**
     * A saved contract: an expired card is offered for removal, a card without a complete billing
     * address gets one first, a card is paid after its security code, anything else at once.
     */
    private void paySaved(PaymentContract contract) {
        boolean card = "card".equals(contract.getProvider());
        if (card && PaymentExpiryChecker.isExpired(contract)) {
            host.showRemoveMethodConfirm(contract);
        } else if (card && !BillingAddressValidator.isValid(contract.getBillingAddress())) {
            navigator.openAddBillingAddress(activity, contract, REQUEST_BILLING_ADDRESS);
        } else if (card && Configuration.getCardTopUpConfig(configuration()).isCvvRequired()) {
            // American Express codes have 4 digits and every other brand 3. The contract id goes
            // with the request so continuePayment can find the card again.
            int length = contract.getCardBrand() == CardBrand.AMERICAN_EXPRESS ? 4 : 3;
            view.showCvvRequest(titleProvider.titleFor(contract).getText().toString(), length, contract.getContractId());
        } else {
            pay(contract, null, null);
        }
    }

    /**
     * The saved card's security code (or the reference of its new billing address) is there: pay.
     */
    public void continuePayment(String securityCode, String contractId, Parcelable billingAddress) {
        // Looked up by id among the loaded contracts. An unknown id, for example one removed in
        // the meantime, does nothing.
        PaymentContract contract = findContract(contractId);
        if (contract != null) {
            // A billing address of any other Parcelable type is passed as null.
            pay(contract, securityCode, billingAddress instanceof BillingAddress ? (BillingAddress) billingAddress : null);
        }
    }

    private PaymentContract findContract(String contractId) {
        for (PaymentContract contract : contracts) {
            if (contract.getContractId() != null && contract.getContractId().equals(contractId)) {
                return contract;
            }
        }
        return null;
    }

    private void pay(PaymentContract contract, String securityCode, BillingAddress billingAddress) {
        // Remembered for onPaid's auto-pay setup and for the later auto top-up offer.
        usedContract = contract;
        view.showProcessing();
        // Saved-contract payments ask for recurring when it is set up or when auto-pay is on.
        // Provider-page payments use recurringSetup alone.
        PaymentRequest request = new PaymentRequest(product().getId(), contract.getProvider())
                .withContract(contract.getContractId(), securityCode)
                .withRecurring(recurringSetup || autoPayEnabled)
                .withHybrid(hybridEnabled)
                .withBillingAddress(billingAddress);
        startPayment(request);
    }

    public void onPaymentConsentGiven() {
        payOnProviderPage("paypal");
    }

    public void onRecurringConsentGiven() {
        payOnProviderPage("sofort");
    }

    private void payOnProviderPage(String provider) {
        // Cleared so the auto-pay setup and the auto top-up offer are skipped for provider-page
        // payments, whose contract is not known here.
        usedContract = null;
        view.showProcessing();
        startPayment(new PaymentRequest(product().getId(), provider).withRecurring(recurringSetup).withHybrid(hybridEnabled));
    }

    private void startPayment(PaymentRequest request) {
        PaymentCalls.run(() -> ApiClient.execute(apiClient.api().startPayment(number(), request)), started -> {
            if (destroyed) {
                return;
            }
            // Kept before branching so a returning page, or a later failure, can still name the
            // payment.
            pendingReference = started.getReference();
            // A redirect takes precedence over the status. The page is opened, and the payment is
            // checked only when its result reaches onPaymentIntentResult.
            if (started.getRedirectUrl() != null) {
                activity.startActivityForResult(navigator.paymentPageIntent(started.getRedirectUrl(), WalletScreen.PAYMENT),
                        REQUEST_PAYMENT_PAGE);
            } else if (started.getStatus() == PaymentEvent.TRANSACTION_STATUS_SUCCESS) {
                onPaid();
            } else {
                // Any other status starts a fresh poll run from zero.
                polls = 0;
                checkPayment(started.getReference());
            }
        }, this::onPaymentFailed);
    }

    private void onPaymentFailed(int status, ResponseBody body) {
        if (!destroyed) {
            // Shown as a failed purchase with the last known reference and the error body.
            view.onPaymentCompleted(null, pendingReference, null, true, false, PaymentEvent.PAYMENT_TYPE_PURCHASE, body);
        }
    }

    /**
     * Asks the provider's answer for the payment, again a few times while it is not paid, then
     * says it is delayed.
     */
    private void checkPayment(String reference) {
        PaymentCalls.run(() -> ApiClient.execute(apiClient.api().getPayment(reference)), payment -> {
            if (destroyed) {
                return;
            }
            if (payment.getTransactionStatus() == PaymentEvent.TRANSACTION_STATUS_SUCCESS) {
                onPaid();
            } else if (++polls < MAX_POLLS) {
                handler.postDelayed(() -> checkPayment(reference), POLL_DELAY_MS);
            } else {
                view.showPaymentDelayed();
            }
        }, this::onPaymentFailed);
    }

    /**
     * Paid: the balance is read again, a chosen auto top-up or auto-renew is set up, and the
     * outcome is shown (a bundle paid once is offered to renew itself).
     */
    private void onPaid() {
        // Read once before the background call, so the same top-up decision drives both the setup
        // and the outcome shown.
        boolean topUp = autoTopUpController.isTopUp();
        PaymentCalls.run(() -> {
            balanceStore.refresh().await();
            // Auto-pay is set up only after saved-contract payments. A top-up also needs options
            // from applyAutoTopUpOptions or onAutoPayChanged; a bundle gets auto-renew on the
            // contract just paid with.
            if (autoPayEnabled && usedContract != null) {
                if (topUp && autoPayOptions != null) {
                    autoTopUpController.enable(usedContract, autoPayOptions.getThreshold(), autoPayOptions.getAmount(),
                            autoPayOptions.getLimit());
                } else if (!topUp) {
                    ApiClient.execute(apiClient.api().setAutoRenew(number(),
                            new AutoRenewRequest(product().getId(), usedContract.getContractId())));
                }
            }
            return Boolean.TRUE;
        }, done -> showPaid(topUp, false), (status, body) -> showPaid(topUp, true));
    }

    private void showPaid(boolean topUp, boolean recurringFailed) {
        if (destroyed) {
            return;
        }
        if (recurringFailed) {
            view.onPaymentCompleted(null, pendingReference, null, false, true, PaymentEvent.PAYMENT_TYPE_PURCHASE, null);
        } else if (!topUp && !autoPayEnabled && usedContract != null && usedContract.isRecurringAllowed()
                && Configuration.getAutoRenewConfig(configuration()).isEnabled()) {
            ((BaseActivity) activity).dismissDialog("dlg.status");
            // A bundle paid once with a contract that allows recurring gets the renewal offer,
            // when auto-renew is configured. The open status dialog is dismissed first, then this
            // success state with the option and the contract is shown under STATUS_PAID.
            view.showPaymentStatus(PaymentStatusDialogFragment.PaymentStatusState.createSuccessState(STATUS_PAID)
                    .withDescription(activity.getString(R.string.payment_success_template, product().getName()))
                    .configure(new PaymentOption(activity.getString(R.string.payment_auto_renew_offer)), false, false, 1)
                    .setContract(usedContract));
        } else {
            view.showPaymentSuccess(product().getName());
        }
    }

    /**
     * The provider's page came back: with its link the payment is checked, without it the payer
     * left the page.
     */
    public void onPaymentIntentResult(boolean ok, String url) {
        if (!ok) {
            view.onPaymentCanceled();
            return;
        }
        // The reference comes from the returned URL's "reference" query parameter, else from
        // startPayment. For example, a URL ending in ?reference=abc polls abc.
        String reference = url != null ? Uri.parse(url).getQueryParameter("reference") : null;
        if (reference == null) {
            reference = pendingReference;
        }
        // With no reference at all nothing happens, and the processing state is not shown.
        if (reference != null) {
            pendingReference = reference;
            polls = 0;
            view.showProcessing();
            checkPayment(reference);
        }
    }

    public void onDeeplinkResult(String result) {
        // A deep link is handled like a successful page result whose URL it is.
        onPaymentIntentResult(true, result);
    }

    public void buyForCredit() {
        usedContract = null;
        view.showApplyingProduct();
        // A credit payment counts as paid as soon as it starts, without polling. Any failure shows
        // the credit-specific error.
        PaymentCalls.run(() -> ApiClient.execute(apiClient.api().startPayment(number(),
                new PaymentRequest(product().getId(), "credit"))), started -> {
            if (!destroyed) {
                pendingReference = started.getReference();
                onPaid();
            }
        }, (status, body) -> {
            if (!destroyed) {
                view.showBuyForCreditError();
            }
        });
    }

    public void applyAutoTopUpOptions(AutoTopUpOptions options) {
        autoPayOptions = options;
        autoTopUpController.setAutoTopUpOptions(options);
        // Redrawn only once loaded. Before that, start's own showProduct picks the options up
        // through the auto top-up controller.
        if (balance != null) {
            showProduct();
        }
    }

    public void onAutoPayChanged(boolean enabled, AutoTopUpOptions options) {
        // Read later by pay for saved-contract requests and by onPaid's auto-pay setup.
        autoPayEnabled = enabled;
        autoPayOptions = options;
    }

    public void onTopUpRequested(AutoTopUpOptions options) {
        navigator.openAutoTopUpDetails(activity, options, REQUEST_AUTO_TOP_UP_OPTIONS);
    }

    /**
     * The outcome was seen: a top-up paid with a saved method may be followed by the auto top-up
     * offer, else the screen ends.
     */
    public void onPaymentFinished() {
        // offerAfterPayment returns false when usedContract is null, so provider-page and credit
        // payments always finish here.
        if (!autoTopUpController.offerAfterPayment(usedContract)) {
            activity.finish();
        }
    }

    /**
     * The answer to the auto top-up offer: its values, or none (and whether to ask again).
     */
    public void selectMethod(AutoTopUpConfiguration configuration, boolean doNotAsk) {
        // Declined, or no saved contract: the do-not-ask choice is stored only when it is true,
        // and the screen ends.
        if (configuration == null || usedContract == null) {
            autoTopUpController.setDoNotAsk(doNotAsk);
            activity.finish();
            return;
        }
        int threshold = configuration.getThreshold();
        int amount = configuration.getAmount();
        int cap = configuration.getCap();
        // An enabling failure goes to the HTTP error handling and leaves the screen open.
        PaymentCalls.run(() -> {
            autoTopUpController.enable(usedContract, threshold, amount, cap);
            return Boolean.TRUE;
        }, done -> activity.finish(), this::onLoadFailed);
    }

    /**
     * The renewal offered with the outcome was switched on (or off again).
     */
    public void setAutoRenew(boolean enabled) {
        // Without a saved contract that was paid with, there is nothing to renew with. Success is
        // ignored, and failures go to onLoadFailed.
        if (usedContract == null) {
            return;
        }
        PaymentCalls.run(() -> {
            if (enabled) {
                ApiClient.execute(apiClient.api().setAutoRenew(number(),
                        new AutoRenewRequest(product().getId(), usedContract.getContractId())));
            } else {
                ApiClient.execute(apiClient.api().cancelAutoRenew(number(), product().getId()));
            }
            return Boolean.TRUE;
        }, done -> {
        }, this::onLoadFailed);
    }

    /**
     * Pays for the product for another of the user's numbers.
     */
    public void selectMsisdn(MSISDN msisdn) {
        // Hands the same payment info to the SIM selection screen and ends this one.
        navigator.openSelectSim(activity, info);
        activity.finish();
    }

    @Override
    public void onContractRemoved(Contract contract) {
        if (!destroyed) {
            // Copied before removing because the initial list is Collections.emptyList, which
            // cannot be changed. Removal relies on the contract's equals, then the methods are
            // rebuilt.
            contracts = new ArrayList<>(contracts);
            contracts.remove(contract);
            host.onContractUpdated(contract);
            showMethods();
        }
    }

    @Override
    public void onRemoveFailed(int status, ResponseBody errorBody) {
        // Removal failures take the same HTTP error path as loading.
        onLoadFailed(status, errorBody);
    }
}
