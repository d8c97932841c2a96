/*
 * Holds the auto-renew screen's state between attach and detach. reload fetches the bundle
 * catalogue (refreshing it when absent), the number's renewals and the saved payment methods in
 * one PaymentCalls job. show merges these into the items and a one-entry method list for the view.
 * Turning a renewal on needs a payment method; without one, the product id waits in
 * pendingProductId until onPaymentMethodSelected supplies it. A change reloads on success; on
 * failure it redraws the old state and shows an error. View updates from callbacks are dropped
 * after detach.
 */
package lh;

import android.app.Activity;
import android.content.Context;

import com.galvador.android.payments.api.PaymentContract;
import com.galvador.android.payments.api.Product;
import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.api.model.AutoRenewRequest;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.GenericPaymentMethod;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.data.ProductStore;
import com.galvador.wallet.ui.payment.paymentMethods.items.PaymentMethodItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ac.SimStore;
import config.ConfigurationManager;
import okhttp3.ResponseBody;
import shared.mobile.core.api.model.ProductCatalog;
import vd.ApiError;
import vd.ErrorFormatter;
import vd.ErrorMapper;
import yb.ConfigStore;
import yg.PaymentCalls;
import zb.Navigator;

/**
 * The auto-renew screen's presenter: lists the bundles that can renew with the number's
 * renewals, turns a renewal on (paying with the primary method, or one chosen first) and off
 * (after asking); a locked or not allowed renewal is not changed.
 */
public class AutoRenewPresenter {

    /** The request code under which the payment methods return the chosen contract. */
    public static final int REQUEST_PAYMENT_METHOD = 0;

    private final AutoRenewView view;
    private final Context context;
    private final ApiClient apiClient;
    private final ConfigStore configStore;
    private final ProductStore productStore;
    private final SimStore simStore;
    private final ConfigurationManager configurationManager;
    private final ErrorFormatter errorFormatter;
    private final Navigator navigator;
    private final Activity activity;

    /**
     * Empty until the first load; find and hasRenewalWithOtherMethod read items, so both find
     * nothing before show runs.
     */
    private List<AutoRenewItem> items = Collections.emptyList();
    private List<PaymentMethodItem> methods = Collections.emptyList();
    /**
     * The contract that renewals pay with. It is kept across reloads while it is still among the
     * saved methods, and otherwise reset to the primary one (null when there is none).
     */
    private PaymentContract method;
    /**
     * Set when a renewal is turned on, and cleared when that request succeeds or the method choice
     * is cancelled; a failed request leaves it set.
     */
    private String pendingProductId;
    private String source;
    /**
     * False after detach; callbacks check it so no dialog or list update reaches a closed screen.
     */
    private boolean attached;
    /**
     * Limits the primary-method notice to once per presenter, however many reloads follow.
     */
    private boolean primaryChangeShown;

    @Inject
    public AutoRenewPresenter(AutoRenewView view, Context context, ApiClient apiClient, ConfigStore configStore,
                              ProductStore productStore, SimStore simStore, ConfigurationManager configurationManager,
                              ErrorFormatter errorFormatter, Navigator navigator, Activity activity) {
        this.view = view;
        this.context = context;
        this.apiClient = apiClient;
        this.configStore = configStore;
        this.productStore = productStore;
        this.simStore = simStore;
        this.configurationManager = configurationManager;
        this.errorFormatter = errorFormatter;
        this.navigator = navigator;
        this.activity = activity;
    }

    public void attach() {
        attached = true;
        // Without a selected number there is nothing to list, so the screen closes before any
        // load.
        if (configStore.getSelectedMsisdn() == null) {
            view.closeScreen();
            return;
        }
        // A disabled feature still loads the list; the dialog only informs.
        if (!Configuration.getAutoRenewConfig(configurationManager.getConfiguration()).isEnabled()) {
            view.showUnavailableDialog();
        }
        reload();
    }

    public void detach() {
        attached = false;
    }

    /** Where the screen was opened from ("settings" from the menu). */
    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void restoreProductId(String productId) {
        pendingProductId = productId;
    }

    /** The bundle waiting for a payment method to renew with, or null. */
    public String getPendingProductId() {
        return pendingProductId;
    }

    public void reload() {
        PaymentCalls.run(() -> {
            ProductCatalog catalog = productStore.getBundleCatalog() != null
                    ? productStore.getBundleCatalog() : null;
            // The catalogue is refreshed only when the store holds none, then read again after the
            // refresh.
            if (catalog == null) {
                productStore.refresh().await();
                catalog = productStore.getBundleCatalog();
            }
            List<AutoRenewInfo> renewals = simStore.refresh().await();
            List<PaymentContract> saved = ApiClient.execute(apiClient.api().getPaymentMethods());
            // The three results travel back as an Object array in this order and are cast back by
            // index in the success callback.
            return new Object[]{catalog, renewals, saved};
        }, result -> {
            if (!attached) {
                return;
            }
            //noinspection unchecked
            show((ProductCatalog) result[0], (List<AutoRenewInfo>) result[1], (List<PaymentContract>) result[2]);
        }, (status, body) -> {
            if (attached) {
                // A failed load passes null lists to the view.
                view.updateAdapter(null, null);
            }
        });
    }

    private void show(ProductCatalog catalog, List<AutoRenewInfo> renewals, List<PaymentContract> saved) {
        List<AutoRenewItem> loaded = new ArrayList<>();
        // Renewals matched to an offered bundle are removed from left, so after the loop left
        // holds only renewals of bundles the catalogue no longer offers.
        List<AutoRenewInfo> left = new ArrayList<>(renewals);
        if (catalog != null && catalog.getAutoRenewals() != null) {
            for (shared.mobile.core.api.model.Product offered : catalog.getAutoRenewals()) {
                Product product = new Product(offered.getId(), offered.getHeadline(), offered.getPrice(), offered.getAmount());
                product.setRenewable(true);
                AutoRenewInfo info = null;
                // Every renewal is checked, so if two renewals name one product, the last one wins
                // and both leave left.
                for (AutoRenewInfo renewal : renewals) {
                    if (offered.getId().equals(renewal.getProductId())) {
                        info = renewal;
                        left.remove(renewal);
                    }
                }
                // An offered bundle without a renewal gets a placeholder from notRenewing, so
                // every item has non-null info, which find and the contract loop rely on.
                loaded.add(new AutoRenewItem(product, info != null ? info : notRenewing(product)));
            }
        }
        // renewals of bundles no longer offered still show, to be switched off
        for (AutoRenewInfo renewal : left) {
            // Uses the renewal's own product when present, else one built from its id and name
            // with no price and amount 0.
            Product product = renewal.getProduct() != null ? renewal.getProduct()
                    : new Product(renewal.getProductId(), renewal.getProductName(), null, 0);
            product.setRenewable(true);
            loaded.add(new AutoRenewItem(product, renewal));
        }
        items = loaded;
        PaymentContract primary = null;
        boolean referenced = false;
        // Example: saved contracts A (primary) and B, with one renewal referencing B, give primary
        // A and referenced true, so no notice is shown.
        for (PaymentContract contract : saved != null ? saved : Collections.<PaymentContract>emptyList()) {
            if (contract.isPrimary()) {
                primary = contract;
            }
            for (AutoRenewItem item : loaded) {
                // referenced becomes true once any saved contract is the contract reference of any
                // listed item.
                referenced |= contract.getContractId() != null
                        && contract.getContractId().equals(item.getInfo().getContractReference());
            }
        }
        // A method never chosen, or no longer among the saved ones, falls back to the primary;
        // contains compares by PaymentContract's equals.
        if (method == null || saved == null || !saved.contains(method)) {
            method = primary;
        }
        methods = method != null
                ? Collections.singletonList(new PaymentMethodItem(new GenericPaymentMethod(GenericPaymentMethod.TYPE_CONTRACT, method)))
                : Collections.emptyList();
        view.updateAdapter(items, methods);
        // a renewal pays with a method that is gone: the primary one pays from now on
        if (!referenced && primary != null && hasRenewalWithOtherMethod() && !primaryChangeShown) {
            // Set before showing, so a later reload does not show the notice again.
            primaryChangeShown = true;
            view.showPrimaryMethodChanged(primary);
        }
    }

    private boolean hasRenewalWithOtherMethod() {
        for (AutoRenewItem item : items) {
            // Any enabled renewal that names a contract counts here; whether that contract is
            // still saved was settled by referenced in show.
            if (item.isEnabled() && item.getInfo().getContractReference() != null) {
                return true;
            }
        }
        return false;
    }

    private static AutoRenewInfo notRenewing(Product product) {
        // Placeholder info for an offered bundle the number does not renew, carrying the product's
        // id, name and the product itself.
        return new AutoRenewInfo(product.getId(), product.getName(), null, false, false, false, false, true,
                null, null, product, null, null);
    }

    private AutoRenewInfo find(String productId) {
        for (AutoRenewItem item : items) {
            // Returns null for an id not listed, which canChange treats as nothing stopping the
            // change.
            if (item.getInfo().getProductId().equals(productId)) {
                return item.getInfo();
            }
        }
        return null;
    }

    /**
     * Checks what stops a change (locked, not allowed); the switches are redrawn as they were.
     */
    private boolean canChange(AutoRenewInfo info) {
        if (info != null && info.isLockedControl()) {
            // Redrawing first returns a switch the user flipped to its stored state before the
            // dialog shows.
            view.updateAdapter(items, methods);
            view.showLockedDialog(info.getExpiryDate());
            return false;
        }
        // Only one obstacle is reported: a locked renewal is shown before a not-allowed one.
        if (info != null && !info.isAutoRenewAllowed()) {
            view.updateAdapter(items, methods);
            view.showUnavailableDialog();
            return false;
        }
        return true;
    }

    public void enableAutoRenew(String productId) {
        if (productId == null || !canChange(find(productId))) {
            return;
        }
        pendingProductId = productId;
        // With no method yet, the view is asked to refresh the renewals; the pending id stays set
        // for onPaymentMethodSelected to resume.
        if (method == null) {
            view.refreshRenewals();
            return;
        }
        MSISDN msisdn = configStore.getSelectedMsisdn();
        String contractId = method.getContractId();
        // true marks progress for switching on, matching false in disableAutoRenew.
        view.showToggleProgress(true);
        PaymentCalls.run(() -> {
            ApiClient.execute(apiClient.api().setAutoRenew(String.valueOf(msisdn.getMsisdn()),
                    new AutoRenewRequest(productId, contractId)));
            return productId;
        }, done -> {
            // Cleared even after detach, since only onChanged checks attached.
            pendingProductId = null;
            onChanged();
        }, this::onFailed);
    }

    /**
     * Switching off asks first.
     */
    public void requestDisable(AutoRenewInfo info) {
        if (!canChange(info)) {
            return;
        }
        // Puts the switch back on until the user confirms; the confirm dialog carries the product
        // id for disableAutoRenew.
        view.updateAdapter(items, methods);
        view.showDisableConfirm(info.getProductId(), R.string.auto_renew_disable_title,
                context.getString(R.string.auto_renew_disable_message, info.getProductName()),
                R.string.auto_renew_disable_confirm, R.string.cancel);
    }

    public void disableAutoRenew(String productId) {
        MSISDN msisdn = configStore.getSelectedMsisdn();
        // Disable checks the number itself, since canChange already ran in requestDisable.
        if (productId == null || msisdn == null) {
            return;
        }
        view.showToggleProgress(false);
        PaymentCalls.run(() -> {
            ApiClient.execute(apiClient.api().cancelAutoRenew(String.valueOf(msisdn.getMsisdn()), productId));
            return productId;
        }, done -> onChanged(), this::onFailed);
    }

    private void onChanged() {
        if (attached) {
            view.dismissStatusDialog();
            // A successful change reloads everything instead of patching items, so the list shows
            // the backend's state.
            reload();
        }
    }

    private void onFailed(int status, ResponseBody body) {
        if (!attached) {
            return;
        }
        view.dismissStatusDialog();
        view.updateAdapter(items, methods);
        // 404 gets its own message; every other status is mapped by ErrorMapper and worded by
        // ErrorFormatter.
        if (status == 404) {
            view.showNotFoundError();
        } else {
            ApiError error = ErrorMapper.map(status, body);
            view.showErrorDialog(errorFormatter.title(error), errorFormatter.message(error));
        }
    }

    /**
     * The method chosen for renewals; a bundle waiting for one is turned on with it.
     */
    public void onPaymentMethodSelected(PaymentContract contract) {
        // A null contract counts as a cancelled choice, which also drops the pending bundle.
        if (contract == null) {
            onPaymentMethodCanceled();
            return;
        }
        method = contract;
        methods = Collections.singletonList(new PaymentMethodItem(new GenericPaymentMethod(GenericPaymentMethod.TYPE_CONTRACT, contract)));
        if (pendingProductId != null) {
            // Resumes the waiting enable, which runs canChange again against the current items.
            enableAutoRenew(pendingProductId);
        } else {
            view.updateAdapter(items, methods);
        }
    }

    public void onPaymentMethodCanceled() {
        pendingProductId = null;
        view.updateAdapter(items, methods);
    }

    /**
     * A bundle's details, when it has any.
     */
    public void onProductSelected(Product product) {
        if (product != null && product.getDetails() != null) {
            navigator.openInfoData(activity, product.getName(), product.getDetails());
        }
    }

    public void openPaymentMethods() {
        // The pending id travels in the intent with the "auto-renew" label, and the chosen method
        // comes back under REQUEST_PAYMENT_METHOD.
        activity.startActivityForResult(navigator.paymentMethodsIntent("auto-renew", pendingProductId), REQUEST_PAYMENT_METHOD);
    }
}
