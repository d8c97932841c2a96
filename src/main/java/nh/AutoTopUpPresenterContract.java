package nh;

import android.app.Activity;

import com.galvador.android.payments.api.Contract;
import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.R;
import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;
import com.galvador.wallet.ui.payment.autoTopUp.AutoTopUpRepository;

import javax.inject.Inject;

import payment.PaymentMethods;
import yg.PaymentCalls;
import zb.Navigator;

/**
 * The auto top-up screen's presenter: loads the number's auto top-up, switches it on (paying with
 * the chosen or primary method, a SEPA account after its mandate) or off (after asking), and
 * saves changed values while it is on.
 */
public class AutoTopUpPresenterContract {

    /** The request code under which the payment methods return the chosen contract. */
    public static final int REQUEST_PAYMENT_METHOD = 1;

    private final AutoTopUpView view;
    private final AutoTopUpListener listener;
    private final AutoTopUpRepository repository;
    private final Navigator navigator;
    private final Activity activity;

    private String productId;
    private AutoTopUpCombinedInfo info;
    private Contract contract;
    private boolean savedEnabled;
    private boolean mandateAccepted;
    private boolean stopped;
    private boolean loading;
    private boolean configuratorReady;
    private int savedAmount;
    private int savedCap;
    private PaymentContract primaryTakingOver;

    @Inject
    public AutoTopUpPresenterContract(AutoTopUpView view, AutoTopUpListener listener, AutoTopUpRepository repository,
                                      Navigator navigator, Activity activity) {
        this.view = view;
        this.listener = listener;
        this.repository = repository;
        this.navigator = navigator;
        this.activity = activity;
    }

    public void start(String productId) {
        this.productId = productId;
        stopped = false;
        loading = true;
        view.showProcessing();
        PaymentCalls.run(() -> {
            AutoTopUpCombinedInfo loaded = repository.load();
            // the method it paid with is gone: the primary one takes over
            PaymentContract primary = loaded.isSwitchedOn() && loaded.getContract() == null ? repository.primaryMethod() : null;
            return new Object[]{loaded, primary};
        }, result -> {
            loading = false;
            if (stopped) {
                return;
            }
            info = (AutoTopUpCombinedInfo) result[0];
            contract = info.getContract();
            savedEnabled = info.isSwitchedOn();
            savedAmount = info.getTransactionAmount();
            savedCap = info.getCap() != null ? info.getCap().getValue() : 0;
            primaryTakingOver = (PaymentContract) result[1];
            if (configuratorReady) {
                apply();
            }
        }, (code, body) -> {
            loading = false;
            onFailed(code, body);
        });
    }

    /**
     * Shows the loaded state; the description reads the pickers, so only once they hold values.
     */
    private void apply() {
        view.hideProcessing();
        if (!info.isFeatureEnabled()) {
            view.updateState(false, false);
            view.showUnavailableError();
            return;
        }
        view.updateState(savedEnabled, false);
        if (primaryTakingOver != null) {
            contract = primaryTakingOver;
            primaryTakingOver = null;
            view.showPrimaryMethodChanged((PaymentContract) contract);
            save(true, info.getDefaultAmount(), info.getDefaultCap());
        }
    }

    public void stop() {
        stopped = true;
    }

    /**
     * The pickers hold new values (the first time: they are loaded): the state is shown, and
     * values changed while auto top-up is on are saved.
     */
    public void reload() {
        if (!configuratorReady) {
            configuratorReady = true;
            if (info != null) {
                apply();
            }
        } else if (info == null) {
            if (!loading) {
                start(productId);
            }
        } else if (savedEnabled) {
            view.refreshDescription();
        } else {
            view.updateState(false, false);
        }
    }

    /**
     * The user turned the switch: on needs a method to pay with (the payment methods are opened
     * to choose one when there is none); off asks first when auto top-up is on.
     */
    public void setAutoTopUpEnabled(boolean enabled) {
        if (info == null) {
            return;
        }
        if (enabled) {
            view.updateState(true, false);
            if (contract == null) {
                retry(REQUEST_PAYMENT_METHOD);
            }
        } else if (savedEnabled) {
            view.showDisableDialog(R.string.auto_top_up_disable_title, R.string.auto_top_up_disable_message,
                    R.string.auto_top_up_disable_confirm, R.string.cancel);
        } else {
            view.updateState(false, false);
        }
    }

    /**
     * Saves the switch with the values picked; switching on with a SEPA account asks for its
     * mandate first. Nothing is saved while no method is chosen.
     */
    public void updateAutoTopUp(boolean enabled, int amount, int cap) {
        if (info == null || (enabled && contract == null)) {
            return;
        }
        if (enabled == savedEnabled && amount == savedAmount && cap == savedCap) {
            view.updateState(enabled, false);
            return;
        }
        if (enabled && !mandateAccepted && PaymentMethods.isSepaMethod(contract.getType())) {
            String account = contract.getAccountDetails() != null && contract.getAccountDetails().getIban() != null
                    ? contract.getAccountDetails().getIban() : "";
            view.showMandateDialog(account);
            return;
        }
        save(enabled, amount, cap);
    }

    public void confirmMandate(int amount, int cap) {
        mandateAccepted = true;
        save(true, amount, cap);
    }

    private void save(boolean enabled, int amount, int cap) {
        view.showProcessing();
        String contractId = contract != null ? contract.getContractId() : null;
        PaymentCalls.run(() -> {
            repository.save(enabled, contractId, info.getThreshold(), amount, cap);
            return enabled;
        }, saved -> {
            if (stopped) {
                return;
            }
            savedEnabled = saved;
            savedAmount = amount;
            savedCap = cap;
            view.hideProcessing();
            view.updateState(saved, false);
        }, this::onFailed);
    }

    private void onFailed(int code, okhttp3.ResponseBody body) {
        if (stopped) {
            return;
        }
        view.hideProcessing();
        view.updateState(savedEnabled, false);
        listener.onError(code, body);
    }

    /**
     * The primary method that took over is not wanted: another one is chosen.
     */
    public void cancelPrimaryChange() {
        retry(REQUEST_PAYMENT_METHOD);
    }

    /**
     * Action 1 chooses the method to pay with on the payment methods screen (the contract picked
     * comes back to the screen).
     */
    public void retry(int action) {
        if (action == REQUEST_PAYMENT_METHOD) {
            activity.startActivityForResult(navigator.paymentMethodsIntent("auto-top-up", productId), REQUEST_PAYMENT_METHOD);
        }
    }

    public void setContract(PaymentContract contract) {
        this.contract = contract;
        mandateAccepted = false;
    }
}
