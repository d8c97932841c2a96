/*
 * The start/stop pair sets the started flag, and every result callback of load and applyVoucher
 * checks it, so outcomes that arrive after stop never reach the view. The autoRenew flag picks the
 * title, the tab set and the mode passed on to the payment. It is set before start or flipped
 * later by updateAmount. load loads the configuration, refreshes the stores and queries payments,
 * then records whether the number has ever paid. Voucher redemption takes the view through the
 * FLOW_PROGRESS, FLOW_SUCCESS and FLOW_ERROR states.
 */
package gh;

import android.app.Activity;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.galvador.android.payments.api.PaymentProduct;
import com.galvador.wallet.ProductsUpdatedEvent;
import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PaymentEvent;
import com.galvador.wallet.api.model.VoucherData;
import com.galvador.wallet.data.ProductStore;
import com.galvador.wallet.ui.payment.addCredit.AddCreditActivity;
import com.galvador.wallet.ui.payment.addCredit.AddCreditState;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ac.SimStore;
import bc.PaymentInfo;
import config.ConfigurationManager;
import ib.BalanceStore;
import ih.CreditTab;
import wd.Tab;
import yb.ConfigStore;
import yg.PaymentCalls;
import zb.Navigator;

/**
 * Add credit: loads the selected number's catalogues and auto-renewals, lays out the product tabs
 * (top-ups, bundles, and the plan page when configured; only renewable bundles when an auto-renew
 * is being set up), opens the payment of a chosen product and redeems voucher codes.
 */
public class AddCreditPresenter {

    /**
     * Status codes put into AddCreditState and read back by onFlowStatusClosed; only FLOW_SUCCESS
     * makes closing the dialog end the screen.
     */
    public static final int FLOW_PROGRESS = 1;
    public static final int FLOW_SUCCESS = 2;
    public static final int FLOW_ERROR = 3;

    private final AddCreditView view;
    private final Activity activity;
    private final Navigator navigator;
    private final ProductStore productStore;
    private final SimStore simStore;
    private final ConfigStore configStore;
    private final ConfigurationManager configurationManager;
    private final ApiClient apiClient;
    private final BalanceStore balanceStore;
    private final EventBus eventBus;
    private final yg.ConfigLoader configLoader;

    /**
     * Sets the title on start, the tabs built and the mode put into PaymentInfo; it must be set
     * before start for the title to match.
     */
    private boolean autoRenew;
    /**
     * True between start and stop; the result callbacks check it and drop their outcome once the
     * screen has stopped.
     */
    private boolean started;
    /**
     * Set by each successful load: true when the number's payment list came back null or empty.
     */
    private boolean firstTopUp;
    private int currentTab;

    /**
     * Only stores the collaborators; nothing is loaded until start.
     */
    @Inject
    public AddCreditPresenter(AddCreditView view, Activity activity, Navigator navigator, ProductStore productStore,
                              SimStore simStore, ConfigStore configStore, ConfigurationManager configurationManager,
                              ApiClient apiClient, BalanceStore balanceStore, EventBus eventBus,
                              yg.ConfigLoader configLoader) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.productStore = productStore;
        this.simStore = simStore;
        this.configStore = configStore;
        this.configurationManager = configurationManager;
        this.apiClient = apiClient;
        this.balanceStore = balanceStore;
        this.eventBus = eventBus;
        this.configLoader = configLoader;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    /**
     * The flag is raised before loading so that this load's own callbacks are not dropped;
     * load(true) also lays out the tabs.
     */
    public void start() {
        started = true;
        view.setTitleRes(autoRenew ? R.string.add_credit_title_auto_renew : R.string.add_credit_title);
        load(true);
    }

    public void stop() {
        started = false;
    }

    /**
     * Refreshes the stores and lists without rebuilding the tabs, yet still posts
     * ProductsUpdatedEvent and may show the first top-up promo.
     */
    public void reloadProducts() {
        load(false);
    }

    /**
     * Loads the catalogues, the auto-renewals and whether the number ever paid; the first load lays
     * out the tabs, later ones only refresh the lists.
     */
    private void load(boolean setupTabs) {
        view.showLoading();
        // The steps run in order: the configuration first, then products and SIM data, each
        // awaited before the selected number is read for the payments query.
        PaymentCalls.run(() -> {
            configLoader.load();
            productStore.refresh().await();
            simStore.refresh().await();
            MSISDN msisdn = configStore.getSelectedMsisdn();
            List<PaymentEvent> payments = ApiClient.execute(apiClient.api().getPayments(String.valueOf(msisdn.getMsisdn())));
            // Example: an empty list gives true, so the number counts as a first top-up.
            return payments == null || payments.isEmpty();
        }, noPaymentsYet -> {
            if (!started) {
                return;
            }
            firstTopUp = noPaymentsYet;
            view.hideLoading();
            if (setupTabs) {
                List<Tab> tabs = buildTabs();
                view.setupTabs(tabs);
                // Auto-renew mode builds a single tab, so the tab bar is hidden; the normal mode
                // has two or three tabs and shows it.
                view.setTabsVisible(tabs.size() > 1);
                view.selectActiveTab(tabs);
            }
            // Posted on every successful load, first or later, after any tab setup is done.
            eventBus.post(new ProductsUpdatedEvent());
            showFirstTopUpPromo();
        }, (status, body) -> {
            if (started) {
                view.hideLoading();
                view.showMessage(activity.getString(R.string.add_credit_loading_error));
            }
        });
    }

    private List<Tab> buildTabs() {
        List<Tab> tabs = new ArrayList<>();
        // Auto-renew mode gets only the data tab, wrapped as an AutoRenewTab, and returns before
        // the plan check.
        if (autoRenew) {
            tabs.add(new AddCreditActivity.AutoRenewTab(CreditTab.data()));
            return tabs;
        }
        tabs.add(CreditTab.topUp());
        tabs.add(CreditTab.data());
        Configuration.UrlConfig planAction = Configuration.getPlanActionConfig(configurationManager.getConfiguration());
        // The plan tab needs both the flag and a non-empty URL; e.g. enabled with an empty URL
        // gives just the top-up and data tabs.
        if (planAction.isEnabled() && !TextUtils.isEmpty(planAction.getUrl())) {
            tabs.add(CreditTab.plan(activity.getString(R.string.add_credit_plan_description),
                    activity.getString(R.string.add_credit_plan_button), planAction.getUrl()));
        }
        return tabs;
    }

    /**
     * The configured first top-up offer, once, for a number that has never paid.
     */
    private void showFirstTopUpPromo() {
        Configuration configuration = configurationManager.getConfiguration();
        Configuration.FirstTopUpPromo promo = configuration != null ? configuration.getFirstTopUpPromo() : null;
        // All five conditions must hold; auto-renew mode never shows the promo, and the
        // isPromoDialogShown check keeps a reload from opening a second dialog over a visible one.
        if (firstTopUp && !autoRenew && promo != null && promo.isEnabled() && !view.isPromoDialogShown()) {
            // A missing message is shown as empty text.
            view.showPromoDialog(promo.getDialogTitle(),
                    HtmlCompat.fromHtml(promo.getDialogMessage() != null ? promo.getDialogMessage() : "",
                            HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
    }

    public void onTabChanged(int position) {
        currentTab = position;
    }

    /**
     * An auto-renewal that already renews for the number can't be bought again.
     */
    public boolean canSelectProduct(PaymentProduct product) {
        if (product == null) {
            return false;
        }
        // Only enabled renewals block a product: a disabled renewal for product P still lets P be
        // chosen, while an enabled one for P gives false.
        for (AutoRenewInfo renewal : simStore.getAutoRenewals()) {
            if (renewal.isEnabled() && product.getId().equals(renewal.getProductId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the payment of the product for the selected number.
     */
    public void onProductSelected(PaymentProduct product) {
        // Uses the rule of canSelectProduct, so a null product or one that is already renewing
        // gets the unavailable message instead of a payment.
        if (!canSelectProduct(product)) {
            view.showMessage(activity.getString(R.string.add_credit_product_unavailable));
            return;
        }
        // Carries the screen's current mode to the payment, along with the product and the number
        // selected now.
        navigator.openPayment(activity, new PaymentInfo(product, configStore.getSelectedMsisdn(), autoRenew));
    }

    /**
     * The product's details: its name and info text.
     */
    public void onPaymentMethodSelected(PaymentProduct product) {
        // Reuses the promo dialog to show the product's HTML info; null info is shown as empty
        // text.
        Spanned info = HtmlCompat.fromHtml(product.getInfo() != null ? product.getInfo() : "",
                HtmlCompat.FROM_HTML_MODE_COMPACT);
        view.showPromoDialog(product.getName(), info);
    }

    /**
     * The lists switch between all products and renewable ones only.
     */
    public void updateAmount(int volume, boolean autoRenew) {
        // Tabs are rebuilt only when the mode actually changes; e.g. false to true leaves one tab
        // and hides the bar. Unlike the first load, no tab is selected afterwards.
        if (this.autoRenew != autoRenew) {
            this.autoRenew = autoRenew;
            List<Tab> tabs = buildTabs();
            view.setupTabs(tabs);
            view.setTabsVisible(tabs.size() > 1);
        }
    }

    /**
     * Redeems a voucher code for the selected number; the code must be there and as long as the
     * configuration says.
     */
    public void applyVoucher(String code) {
        // Null and blank codes both become empty after trimming, and surrounding spaces never
        // count toward the length.
        String pin = code != null ? code.trim() : "";
        if (pin.isEmpty()) {
            view.showMessage(activity.getString(R.string.add_credit_voucher_empty));
            return;
        }
        Configuration configuration = configurationManager.getConfiguration();
        Configuration.VoucherTopUpConfig voucher = configuration != null ? configuration.getVoucherTopUpConfig() : null;
        // The length check applies only when the configuration and its pin length exist; e.g. with
        // pin length 12, the code " 1234 " trims to length 4, which is not 12, and the message
        // names 12.
        if (voucher != null && voucher.getPinLength() != null && pin.length() != voucher.getPinLength()) {
            view.showMessage(activity.getString(R.string.add_credit_voucher_wrong_length, voucher.getPinLength()));
            return;
        }
        // The progress state opens the flow dialog before the request is made.
        view.startPaymentFlow(new AddCreditState(FLOW_PROGRESS).withProgress()
                .withTitleRes(R.string.add_credit_voucher_redeeming));
        PaymentCalls.run(() -> {
            MSISDN msisdn = configStore.getSelectedMsisdn();
            ApiClient.execute(apiClient.api().redeemVoucher(String.valueOf(msisdn.getMsisdn()), new VoucherData(pin)));
            // The balance refresh is awaited inside the same call, so success is reported only
            // after the new balance has been fetched.
            balanceStore.refresh().await();
            // The success callback ignores this value; it only marks completion.
            return Boolean.TRUE;
        }, done -> {
            if (started) {
                view.startPaymentFlow(new AddCreditState(FLOW_SUCCESS).withIconRes(R.drawable.ic_positive)
                        .withTitleRes(R.string.add_credit_voucher_success_title)
                        .withDescriptionRes(R.string.add_credit_voucher_success_message)
                        .withButtonRes(R.string.back_to_wallet));
            }
        }, (status, body) -> {
            if (started) {
                // Status 400 is shown as an invalid code; any other status gets the general error
                // text.
                view.startPaymentFlow(new AddCreditState(FLOW_ERROR).withIconRes(R.drawable.ic_negative)
                        .withTitleRes(R.string.add_credit_voucher_error_title)
                        .withDescriptionRes(status == 400 ? R.string.add_credit_voucher_error_invalid
                                : R.string.add_credit_voucher_error_message)
                        .withButtonRes(R.string.ok));
            }
        });
    }

    /**
     * The flow's status dialog was closed: a redeemed voucher ends the screen.
     */
    public void onFlowStatusClosed(int status) {
        // Closing a progress or error status leaves the screen open, so another code can be tried.
        if (status == FLOW_SUCCESS) {
            activity.finish();
        }
    }
}
