/*
 * Drives the page of one saved payment method. start shows the method and, after the SIM store
 * refresh, enables removal only when nothing renews with it. renew and payDuePayments choose what
 * to pay and ask the host for the security code, which returns through submitCvv to
 * DuePayments.pay. Making the method primary and removing it first ask for confirmation on the
 * view. Results arrive through the listener methods, and each is ignored once destroy has set
 * destroyed. Successful removal, payment or primary change closes the page.
 */
package editpayment;

import com.galvador.android.payments.api.Contract;
import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.api.model.SetMethodPrimaryRequest;

import java.util.List;

import javax.inject.Inject;

import ac.SimStore;
import okhttp3.ResponseBody;
import paymentmethods.DialogHost;
import paymentmethods.DuePayments;
import paymentmethods.LabelMapper;
import yg.PaymentCalls;

/**
 * A saved payment method: renewing what it pays for now (unless a payment is due, one is already
 * being paid, or renewing is locked until a date), making it the primary one, removing it.
 */
public class EditPaymentMethodPresenter implements LabelMapper.Listener, DuePayments.Listener {

    private final EditPaymentMethodView view;
    private final DialogHost host;
    private final ApiClient apiClient;
    private final SimStore simStore;
    private final LabelMapper labelMapper;
    private final DuePayments duePayments;

    /**
     * Set by start; every later action works on the value it left.
     */
    private PaymentContract contract;
    /**
     * Set by destroy; results that arrive after it leave the view and host untouched.
     */
    private boolean destroyed;

    @Inject
    public EditPaymentMethodPresenter(EditPaymentMethodView view, DialogHost host, ApiClient apiClient, SimStore simStore,
                                      LabelMapper labelMapper, DuePayments duePayments) {
        this.view = view;
        this.host = host;
        this.apiClient = apiClient;
        this.simStore = simStore;
        this.labelMapper = labelMapper;
        this.duePayments = duePayments;
    }

    public void start(PaymentContract contract) {
        this.contract = contract;
        labelMapper.setListener(this);
        // With no method to show, the page ends before any of the view is filled.
        if (contract == null) {
            view.close();
            return;
        }
        view.showContract(contract, contract.isPrimary());
        // The method that is already primary gets no make-primary action.
        view.setPrimaryActionVisible(!contract.isPrimary());
        view.setRemoveActionVisible(true);
        // Renewals are read from DuePayments only after the SIM store refresh, so the remove
        // action keeps its state until then; a failed refresh changes nothing.
        PaymentCalls.run(() -> simStore.refresh().await(), renewals -> {
            // the method its renewals pay with is removed only after a warning
            if (!destroyed) {
                view.setRemoveActionEnabled(duePayments.renewalsOf(contract).isEmpty());
            }
        }, (status, body) -> {
        });
    }

    public void destroy() {
        destroyed = true;
        labelMapper.setListener(null);
    }

    /**
     * Renews what the method pays for now, after its security code.
     */
    public void renew() {
        // Only the first renewal is looked at; with none, the tap does nothing.
        List<AutoRenewInfo> renewals = duePayments.renewalsOf(contract);
        if (renewals.isEmpty()) {
            return;
        }
        AutoRenewInfo renewal = renewals.get(0);
        // The order decides: a due payment comes before an initiated or locked renewal, so a due
        // payment plus a locked renewal shows the due payments, not the lock date.
        if (duePayments.dueOf(contract) != null) {
            host.showDuePayments();
        } else if (renewal.isRenewalPaymentInitiated()) {
            host.showRenewInitiated();
        } else if (renewal.isLockedControl()) {
            view.showRenewLocked(renewal.getExpiryDate());
        } else {
            // The code comes back later through submitCvv with this contract.
            host.requestCvv(renewal.getProductName(), R.string.payment_renew_invoice, contract);
        }
    }

    public void payDuePayments() {
        AutoRenewInfo due = duePayments.dueOf(contract);
        if (due != null) {
            host.requestCvv(due.getProductName(), R.string.payment_due_invoice, contract);
        }
    }

    /**
     * The security code is there: the due renewal, else the first one, is paid.
     */
    public void submitCvv(PaymentContract paymentContract, String cvv) {
        // Works on the contract passed back, not the field, and pays the due renewal first, else
        // the first renewal; with neither, nothing is paid.
        AutoRenewInfo due = duePayments.dueOf(paymentContract);
        List<AutoRenewInfo> renewals = duePayments.renewalsOf(paymentContract);
        AutoRenewInfo renewal = due != null ? due : (renewals.isEmpty() ? null : renewals.get(0));
        if (renewal != null) {
            duePayments.pay(renewal, paymentContract, cvv, this);
        }
    }

    public void setAsPrimary() {
        // Only an active method can become primary; otherwise the tap is ignored.
        if (contract != null && contract.isActive()) {
            view.showSetAsPrimaryInfo();
        }
    }

    public void confirmSetAsPrimary() {
        PaymentCalls.run(() -> {
            // The reply is not used; TRUE only marks success for the next callback.
            ApiClient.execute(apiClient.api().setPrimaryMethod(new SetMethodPrimaryRequest(contract.getContractId())));
            return Boolean.TRUE;
        }, done -> {
            if (!destroyed) {
                // The contract is marked primary locally and handed to the host before the page
                // closes.
                contract.setPrimary(true);
                host.onContractChanged(contract);
                view.showContract(contract, true);
                view.setPrimaryActionVisible(false);
                view.close();
            }
        }, this::onRemoveFailed);
    }

    public void remove() {
        view.showDeleteConfirmation(contract);
    }

    public void confirmDelete() {
        // The result comes back through onContractRemoved or onRemoveFailed.
        labelMapper.remove(contract);
    }

    @Override
    public void onContractRemoved(Contract removed) {
        if (!destroyed) {
            view.close();
        }
    }

    @Override
    public void onRemoveFailed(int status, ResponseBody errorBody) {
        // Status is shown only when the host activity is a BaseFormActivity; other hosts show
        // nothing.
        if (!destroyed && host.getHostActivity() instanceof com.galvador.wallet.ui.base.BaseFormActivity) {
            ((com.galvador.wallet.ui.base.BaseFormActivity) host.getHostActivity()).showStatus(status, errorBody);
        }
    }

    @Override
    public void onPaid(AutoRenewInfo renewal) {
        if (!destroyed) {
            view.close();
        }
    }

    @Override
    public void onDelayed(AutoRenewInfo renewal) {
        if (!destroyed) {
            host.showRenewInitiated();
        }
    }

    @Override
    public void onFailed(int status, ResponseBody errorBody) {
        onRemoveFailed(status, errorBody);
    }
}
