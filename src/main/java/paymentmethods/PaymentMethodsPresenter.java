/*
 * Loads the saved methods in a background call, then shows them followed by an add-card item. A
 * tap is routed by mode: add a card, edit, remove, show the SEPA mandate, or return the choice.
 * Paying a due renewal runs through payDuePayments, then the host's security-code dialog, then
 * submitCvv and DuePayments, and the outcome returns through the Listener methods here. Removal
 * outcomes arrive through LabelMapper, which start registers this presenter with. Every
 * asynchronous result is dropped once destroy has run.
 */
package paymentmethods;

import android.app.Activity;

import com.galvador.android.payments.api.Contract;
import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.api.model.GenericPaymentMethod;
import com.galvador.wallet.ui.payment.paymentMethods.items.PaymentMethodItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ac.SimStore;
import okhttp3.ResponseBody;
import payment.PaymentExpiryChecker;
import yg.ConfigLoader;
import yg.PaymentCalls;
import zb.Navigator;

/**
 * The saved payment methods, and a new card to add. Opened from the menu it manages them (a method
 * opens its page); opened by a screen that needs a method ("ex:source") the method picked goes back
 * to it (a SEPA one after its mandate, an expired card can only be removed). A renewal whose
 * payment failed is offered to be paid now.
 */
public class PaymentMethodsPresenter implements LabelMapper.Listener, DuePayments.Listener {

    /**
     * Request codes for the screens this presenter starts: REQUEST_CONFIGURE when adding a card,
     * REQUEST_EDIT when opening a saved method's page.
     */
    public static final int REQUEST_CONFIGURE = 0;
    public static final int REQUEST_WEB_AUTHORIZATION = 1;
    public static final int REQUEST_EDIT = 2;

    private final PaymentMethodsView view;
    private final DialogHost host;
    private final Activity activity;
    private final Navigator navigator;
    private final ApiClient apiClient;
    private final SimStore simStore;
    private final LabelMapper labelMapper;
    private final ConfigLoader configLoader;
    private final DuePayments duePayments;

    /**
     * Null means the methods are being managed; any other value means a method is being picked.
     */
    private String source;
    /**
     * The last loaded list, which find searches, so a due renewal whose contract is missing from
     * it cannot be paid.
     */
    private List<PaymentContract> contracts = Collections.emptyList();
    /**
     * Set by destroy and checked by every callback, because background calls can finish after the
     * screen is gone.
     */
    private boolean destroyed;

    @Inject
    public PaymentMethodsPresenter(PaymentMethodsView view, DialogHost host, Activity activity, Navigator navigator,
                                   ApiClient apiClient, SimStore simStore, LabelMapper labelMapper,
                                   ConfigLoader configLoader, DuePayments duePayments) {
        this.view = view;
        this.host = host;
        this.activity = activity;
        this.navigator = navigator;
        this.apiClient = apiClient;
        this.simStore = simStore;
        this.labelMapper = labelMapper;
        this.configLoader = configLoader;
        this.duePayments = duePayments;
    }

    private boolean isSelecting() {
        return source != null;
    }

    public void start(String source, boolean forceRefresh) {
        this.source = source;
        labelMapper.setListener(this);
        view.setHeaderText(activity.getString(isSelecting() ? R.string.payment_methods_header_select
                : R.string.payment_methods_header));
        view.setInfoText(isSelecting() ? R.string.payment_methods_info_select : R.string.payment_methods_info);
        // Due payments are offered only when managing methods, not while one is being picked.
        load(!isSelecting());
    }

    public void destroy() {
        destroyed = true;
        // Unregisters from LabelMapper so that a removal finishing later calls nothing here.
        labelMapper.setListener(null);
    }

    public void refresh(boolean force) {
        load(false);
    }

    /**
     * The saved methods and the renewals; offerDues: a due payment is offered to be paid.
     */
    private void load(boolean offerDues) {
        PaymentCalls.run(() -> {
            configLoader.load();
            // Waits for the SIM store refresh so the renewals are current before dueOf reads them
            // below.
            simStore.refresh().await();
            return ApiClient.execute(apiClient.api().getPaymentMethods());
        }, loaded -> {
            if (destroyed) {
                return;
            }
            // A null response is treated as no saved methods.
            contracts = loaded != null ? loaded : Collections.<PaymentContract>emptyList();
            List<PaymentMethodItem> items = new ArrayList<>();
            boolean primary = false;
            for (PaymentContract contract : contracts) {
                items.add(new PaymentMethodItem(new GenericPaymentMethod(GenericPaymentMethod.TYPE_CONTRACT, contract)));
                primary |= contract.isPrimary();
            }
            // The add-card entry always comes last, so the list always has at least one item.
            items.add(hi.PaymentMethod.newMethod("card"));
            view.showPaymentMethods(items);
            // For example, two saved methods with neither primary shows the notice, while no saved
            // methods passes 0, so no notice appears.
            view.setNoticeText(!contracts.isEmpty() && !primary ? R.string.payment_methods_notice_no_primary : 0);
            view.stopRefreshing();
            if (offerDues && duePayments.dueOf(null) != null) {
                host.showDuePayments();
            }
        }, (status, body) -> {
            if (!destroyed) {
                view.stopRefreshing();
                view.handleApiError(status, body);
            }
        });
    }

    public void onPaymentMethodSelected(PaymentMethodItem item) {
        PaymentContract contract = item.getContract();
        if (item.getMethod().isNewContract() || item.getMethod().getType() == GenericPaymentMethod.TYPE_NEW_CARD) {
            activity.startActivityForResult(navigator.zeroAuthIntent(null), REQUEST_CONFIGURE);
        } else if (!isSelecting()) {
            navigator.openEditPaymentMethod(activity, contract, REQUEST_EDIT);
        } else if (PaymentExpiryChecker.isExpired(contract) || !contract.isActive()) {
            view.showRemoveConfirmation(contract);
        } else if ("sepa".equals(contract.getProvider())) {
            String owner = contract.getAccountDetails() != null ? contract.getAccountDetails().getOwnerName() : "";
            view.showSepaMandate(contract, owner != null ? owner : "");
        } else {
            view.selectContract(contract);
        }
    }

    /**
     * A new card was saved: chosen at once when a method is being picked, else listed.
     */
    public void onContractConfigured(PaymentContract contract) {
        // While picking, a null contract falls through to a reload.
        if (isSelecting() && contract != null) {
            view.selectContract(contract);
        } else {
            load(false);
        }
    }

    public void onConfigurationCanceled() {
        view.stopRefreshing();
    }

    public void onWebAuthorizationResult(boolean authorized, String url) {
        if (authorized) {
            load(false);
        } else {
            view.onPaymentCanceled();
        }
    }

    /**
     * Pays the due renewal after its card's security code.
     */
    public void payDuePayments() {
        // Takes the first due renewal of any contract and asks for the code only if its contract
        // is in the loaded list; otherwise nothing happens.
        AutoRenewInfo due = duePayments.dueOf(null);
        PaymentContract contract = due != null ? find(due.getContractReference()) : null;
        if (contract != null) {
            host.requestCvv(due.getProductName(), R.string.payment_due_invoice, contract);
        }
    }

    private PaymentContract find(String reference) {
        for (PaymentContract contract : contracts) {
            if (contract.getContractId() != null && contract.getContractId().equals(reference)) {
                return contract;
            }
        }
        return null;
    }

    public void submitCvv(PaymentContract contract, String cvv) {
        // Looks up this contract's due renewal again; if there is none, no processing is shown and
        // nothing is paid.
        AutoRenewInfo due = duePayments.dueOf(contract);
        if (due != null) {
            view.showPaymentProcessing();
            duePayments.pay(due, contract, cvv, this);
        }
    }

    @Override
    public void onPaid(AutoRenewInfo renewal) {
        if (!destroyed) {
            view.onPaymentCompleted();
            load(false);
        }
    }

    @Override
    public void onDelayed(AutoRenewInfo renewal) {
        if (!destroyed) {
            // Reached when the payment is still not successful after DuePayments' five checks one
            // second apart; the list is not reloaded.
            view.showPaymentDelayed();
        }
    }

    @Override
    public void onFailed(int status, ResponseBody errorBody) {
        if (!destroyed) {
            view.onPaymentFailed(status, errorBody);
        }
    }

    @Override
    public void onContractRemoved(Contract contract) {
        if (!destroyed) {
            // Reloads without offering dues, so the removed method drops out of the list.
            load(false);
        }
    }

    @Override
    public void onRemoveFailed(int status, ResponseBody errorBody) {
        if (!destroyed) {
            view.handleApiError(status, errorBody);
        }
    }
}
